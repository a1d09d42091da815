// Stand-in for the Minecraft server: its directory, its players and its commands.
package net.minecraft.server;

import java.io.File;

import net.minecraft.commands.Commands;
import net.minecraft.server.players.PlayerList;

/**
 * Concrete here, with a one-argument constructor; Minecraft's server class is abstract.
 */
public class MinecraftServer {
    private final File directory;
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands();

    public MinecraftServer(File directory) {
        this.directory = directory;
    }

    public File m_6237_() {
        return directory;
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public Commands m_129892_() {
        return commands;
    }
}
