/*
 * Acts as the mod's entry class. The constructor hooks setup on the mod bus and registers this
 * instance on the Forge bus for the three event handlers. UI data is loaded when the server starts
 * and saved when it stops, so edits made in between live only in memory until shutdown.
 */
package com.valmerex.market;

import com.valmerex.cui.GUICUI;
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
    // Define mod id in a common place for everything to reference
    public static final String MODID = "cui";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * The single store shared by the commands, the GUI's click handler and Gson's instance creator
     * in DataManager.
     */
    public static final DataManager DATA_MANAGER = new DataManager();

    public CommandUIs() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Register the setup method for modloading
        modEventBus.addListener(this::setup);

        MinecraftForge.EVENT_BUS.register(this);
    }

    private void setup(final FMLCommonSetupEvent event) {
        // Touch the GUI creator so its static registration runs during setup
        GUICUI.GUI.getName();
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        // Command registration happens on each RegisterCommandsEvent, which passes the dispatcher
        // the tree is built into.
        CUICommands.register(event.getDispatcher());
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent e) {
        // Loading runs before commands are used, so lookups find the saved UIs.
        DATA_MANAGER.load(e.getServer());
    }

    @SubscribeEvent
    public void onServerStopping(ServerStoppingEvent e) {
        // A crash that skips this event loses every change made since start.
        DATA_MANAGER.save(e.getServer());
    }
}
