// Stand-in for Minecraft's ServerPlayer: keeps its chat messages and its open screen for the host to show.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public class ServerPlayer {
    public final List<String> messages = new ArrayList<>();
    /** The open screen (a GUI layer), null when none is open. */
    public Object screen;
    private final MinecraftServer server;
    private final GameProfile profile;

    public ServerPlayer(MinecraftServer server, GameProfile profile) {
        this.server = server;
        this.profile = profile;
    }

    public void m_213846_(Component message) {
        messages.add(message.getString());
    }

    public void m_6915_() {
        screen = null;
    }

    public MinecraftServer m_20194_() {
        return server;
    }

    public GameProfile m_36316_() {
        return profile;
    }

    /** An operator has permission level 4, any other player 0. */
    public CommandSourceStack m_20203_() {
        return new CommandSourceStack(this, server.m_6846_().m_11303_(profile) ? 4 : 0);
    }
}
