// Stand-in for CreativeCore's GuiParent: controls in order, printed indented below the parent's name.
package team.creative.creativecore.common.gui;

import java.util.ArrayList;
import java.util.List;

import team.creative.creativecore.common.gui.controls.simple.GuiButton;
import team.creative.creativecore.common.gui.flow.GuiFlow;

public class GuiParent extends GuiControl {
    private final List<GuiControl> controls = new ArrayList<>();

    public GuiParent(String name, GuiFlow flow) {
        super(name);
    }

    public void add(GuiControl control) {
        controls.add(control);
    }

    /** The first button of that name in this parent or below it, or null. */
    public GuiButton button(String name) {
        for (GuiControl control : controls) {
            if (control instanceof GuiButton button && button.name.equals(name))
                return button;
            GuiButton found = control instanceof GuiParent parent ? parent.button(name) : null;
            if (found != null)
                return found;
        }
        return null;
    }

    @Override
    public void print(StringBuilder out, String indent) {
        super.print(out, indent);
        for (GuiControl control : controls)
            control.print(out, indent + "  ");
    }
}
