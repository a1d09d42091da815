// Stand-in for CreativeCore's GuiButton: printed as [title]; press() is a click with the left mouse button.
package team.creative.creativecore.common.gui.controls.simple;

import java.util.function.Consumer;

import team.creative.creativecore.common.gui.GuiControl;

public class GuiButton extends GuiControl {
    private final Consumer<Integer> pressed;

    public GuiButton(String name, Consumer<Integer> pressed) {
        super(name);
        this.pressed = pressed;
    }

    public void press() {
        pressed.accept(0);
    }

    @Override
    public void print(StringBuilder out, String indent) {
        out.append(indent).append('[').append(title.getString()).append("]\n");
    }
}
