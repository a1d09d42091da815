// The example host: does Forge's and the Minecraft server's part for the mod, with one player who types lines.
package example;

import com.mojang.authlib.GameProfile;
import com.valmerex.cui.CommandUIs;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import team.creative.creativecore.common.gui.GuiParent;
import team.creative.creativecore.common.gui.controls.simple.GuiButton;

public class ExampleServer {
    public final MinecraftServer server;
    public final ServerPlayer player;

    /** A server in that directory with one operator player, and the mod loaded on fresh buses. */
    public ExampleServer(File directory) {
        server = new MinecraftServer(directory);
        player = new ServerPlayer(server, new GameProfile(UUID.randomUUID(), "Player"));
        server.m_6846_().m_5749_(player.m_36316_());
        // Forge keeps one final game bus for the whole run, but each host here replaces it, so
        // listeners from an earlier start get no more events.
        MinecraftForge.EVENT_BUS = new IEventBus();
        IEventBus modBus = FMLJavaModLoadingContext.begin().getModEventBus();
        new CommandUIs();
        modBus.post(new FMLCommonSetupEvent());
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().dispatcher));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
    }

    /** {@code click <button name>} presses a button on the open screen; any other line is a command. */
    public void type(String line) {
        if (line.startsWith("click ")) {
            GuiButton button = player.screen instanceof GuiParent screen ? screen.button(line.substring(6)) : null;
            if (button == null)
                System.out.println("(no such button on the open screen)");
            else
                button.press();
        } else {
            server.m_129892_().m_82117_(player.m_20203_(), line);
        }
    }

    public void stop() {
        MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent(server));
    }

    public static void main(String[] args) throws Exception {
        ExampleServer host = new ExampleServer(new File(System.getProperty("user.dir")));
        System.out.println("Started. Type /cui commands, or click <button name>; end of input stops the server.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        int seen = 0;
        Object shown = null;
        for (String line; (line = in.readLine()) != null; ) {
            host.type(line.strip());
            while (seen < host.player.messages.size())
                System.out.println(host.player.messages.get(seen++));
            if (host.player.screen != shown) {
                shown = host.player.screen;
                System.out.print(shown == null ? "(screen closed)\n" : shown);
            }
        }
        host.stop();
        System.out.println("Stopped; cui.json saved.");
    }
}
