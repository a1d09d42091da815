// Stand-in for CreativeCore's GuiSyncLocal: sent from the client-side layer, a value reaches the server-side one.
package team.creative.creativecore.common.gui.sync;

public class GuiSyncLocal<T> {
    private final GuiSyncHolder holder;
    private final String name;

    GuiSyncLocal(GuiSyncHolder holder, String name) {
        this.holder = holder;
        this.name = name;
    }

    public void send(T value) {
        holder.remote.receive(name, value);
    }
}
