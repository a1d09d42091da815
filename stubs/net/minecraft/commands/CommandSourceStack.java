// Stand-in for Minecraft's CommandSourceStack: a player running a command at a permission level.
package net.minecraft.commands;

import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;
    private final int permissionLevel;

    public CommandSourceStack(ServerPlayer player, int permissionLevel) {
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public ServerPlayer m_81375_() {
        return player;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }
}
