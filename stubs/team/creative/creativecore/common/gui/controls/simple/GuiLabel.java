// Stand-in for CreativeCore's GuiLabel.
package team.creative.creativecore.common.gui.controls.simple;

import team.creative.creativecore.common.gui.GuiControl;

public class GuiLabel extends GuiControl {
    public GuiLabel(String name) {
        super(name);
    }
}
