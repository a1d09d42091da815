// Stand-in for CreativeCore's GuiLayer: a screen, built once for the server side and once for the client side.
package team.creative.creativecore.common.gui;

import net.minecraft.server.level.ServerPlayer;

import team.creative.creativecore.common.gui.flow.GuiFlow;
import team.creative.creativecore.common.gui.sync.GuiSyncHolder;

public abstract class GuiLayer extends GuiParent {
    private final GuiSyncHolder syncHolder = new GuiSyncHolder();
    private ServerPlayer player;
    private boolean client;

    public GuiLayer(String name, int width, int height) {
        super(name, GuiFlow.STACK_Y);
    }

    /** Given the server-side layer of the same screen, this one is the client side. */
    public void attach(ServerPlayer player, GuiLayer server) {
        this.player = player;
        this.client = server != null;
        if (client)
            syncHolder.remote = server.syncHolder;
    }

    public GuiSyncHolder getSyncHolder() {
        return syncHolder;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    public boolean isClient() {
        return client;
    }

    public abstract void create();
}
