// Stand-in for CreativeCore's Align.
package team.creative.creativecore.common.gui;

public enum Align {
    CENTER
}
