// Stand-in for CreativeCore's GuiControl. No renderer: a control is printed as one line of text.
package team.creative.creativecore.common.gui;

import net.minecraft.network.chat.Component;

public class GuiControl {
    public final String name;
    protected Component title;

    public GuiControl(String name) {
        this.name = name;
    }

    public GuiControl setTitle(Component title) {
        this.title = title;
        return this;
    }

    /** A layout hint, which only a renderer would read. */
    public GuiControl setAlign(Align align) {
        return this;
    }

    /** A layout hint, which only a renderer would read. */
    public GuiControl setExpandableX() {
        return this;
    }

    public void print(StringBuilder out, String indent) {
        out.append(indent).append(title == null ? name : title.getString()).append('\n');
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder();
        print(out, "");
        return out.toString();
    }
}
