// Stand-in for CreativeCore's GuiScrollY.
package team.creative.creativecore.common.gui.controls.parent;

import team.creative.creativecore.common.gui.GuiControl;
import team.creative.creativecore.common.gui.GuiParent;
import team.creative.creativecore.common.gui.flow.GuiFlow;

public class GuiScrollY extends GuiParent {
    public GuiScrollY(String name) {
        super(name, GuiFlow.STACK_Y);
    }

    /** A layout hint, which only a renderer would read. */
    public GuiControl setExpandable() {
        return this;
    }
}
