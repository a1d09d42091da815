/*
 * Mod entry point that owns the shared DataManager and ties it, and the /cui commands, to server
 * events. The constructor listens for common setup on the mod bus and registers this object on the
 * Forge bus. There its handlers register the commands, load the UI store as the server starts and
 * save it as the server stops.
 */
package com.valmerex.cui;

import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(CommandUIs.MODID)
public class CommandUIs {

    public static final String MODID = "cui";
    public static final Logger LOGGER = LogUtils.getLogger();
    public static final DataManager DATA_MANAGER = new DataManager();

    public CommandUIs() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        bus.addListener(this::setup);

        MinecraftForge.EVENT_BUS.register(this);
    }

    private void setup(FMLCommonSetupEvent e) {
        // Touches the GUI so that GUICUI is loaded during common setup
        GUICUI.GUI.getName();
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        CUICommands.register(event.getDispatcher());
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent e) {
        // Loading replaces whatever the store held before, so each server start begins from the
        // contents of cui.json.
        DATA_MANAGER.load(e.getServer());
    }

    @SubscribeEvent
    public void onServerStopping(ServerStoppingEvent e) {
        // Edits that commands make in memory are written to cui.json here.
        DATA_MANAGER.save(e.getServer());
    }
}
