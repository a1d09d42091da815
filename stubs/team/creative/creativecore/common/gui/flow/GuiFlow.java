// Stand-in for CreativeCore's GuiFlow.
package team.creative.creativecore.common.gui.flow;

public enum GuiFlow {
    STACK_X, STACK_Y
}
