// Stand-in for CreativeCore's GuiCreator: screens registered by name, opened for a player.
package team.creative.creativecore.common.gui.handler;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;

import team.creative.creativecore.common.gui.GuiLayer;

public class GuiCreator {
    private static final Map<String, GuiCreator> REGISTRY = new HashMap<>();
    private String name;

    public static GuiCreator register(String name, GuiCreator creator) {
        creator.name = name;
        REGISTRY.put(name, creator);
        return creator;
    }

    public String getName() {
        return name;
    }

    public static class GuiCreatorBasic extends GuiCreator {
        private final BiFunction<CompoundTag, ServerPlayer, GuiLayer> function;

        public GuiCreatorBasic(BiFunction<CompoundTag, ServerPlayer, GuiLayer> function) {
            this.function = function;
        }

        /**
         * The server side is built here; the client side, as the client would build it, from the
         * creator registered under this name and the same data.
         */
        public void open(CompoundTag nbt, ServerPlayer player) {
            GuiLayer server = function.apply(nbt, player);
            server.attach(player, null);
            GuiLayer client = ((GuiCreatorBasic) REGISTRY.get(getName())).function.apply(nbt, player);
            client.attach(player, server);
            client.create();
            player.screen = client;
        }
    }
}
