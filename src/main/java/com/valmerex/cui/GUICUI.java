/*
 * Builds a server-opened screen from an NBT compound holding a UI name, a title and a list of
 * name/command buttons. The constructor copies that data on both sides, but create builds the
 * title label and scrolling button list only on the client. Each button click sends the UI name
 * and button name through SYNC to the server-side handler. That handler checks them against this
 * layer's copy and the stored UI before running the command.
 */
package com.valmerex.cui;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

import team.creative.creativecore.common.gui.Align;
import team.creative.creativecore.common.gui.GuiLayer;
import team.creative.creativecore.common.gui.GuiParent;
import team.creative.creativecore.common.gui.controls.parent.GuiScrollY;
import team.creative.creativecore.common.gui.controls.simple.GuiButton;
import team.creative.creativecore.common.gui.controls.simple.GuiLabel;
import team.creative.creativecore.common.gui.flow.GuiFlow;
import team.creative.creativecore.common.gui.handler.GuiCreator;
import team.creative.creativecore.common.gui.sync.GuiSyncLocal;

public class GUICUI extends GuiLayer {
    /**
     * Registered under "cui"; the creator ignores the player and builds the layer only from the
     * data tag that CUICommands.show sends.
     */
    public static final GuiCreator.GuiCreatorBasic GUI = (GuiCreator.GuiCreatorBasic) GuiCreator.register(
            "cui",
            new GuiCreator.GuiCreatorBasic((data, player) -> new GUICUI(data)));
    public static final ResourceLocation TEXTURE_MAIN = new ResourceLocation("market:textures/gui/main.png");
    // Server side: runs the clicked button's command with temporary operator rights, for a button
    // shown on this screen that its UI still has
    public final GuiSyncLocal<CompoundTag> SYNC = getSyncHolder().register("sync", syncNbt -> {
        // A click is dropped if the UI was removed, renamed or lost the button after the screen
        // opened, so stale screens cannot run deleted buttons.
        String uiName = syncNbt.m_128461_("uiName");
        String buttonName = syncNbt.m_128461_("button");
        DataManager.UI ui = CommandUIs.DATA_MANAGER.getUI(uiName);
        if (!uiName.equals(GUICUI.this.uiName) || !GUICUI.this.buttons.containsKey(buttonName) || ui == null || !ui.hasButton(buttonName)) {
            return;
        }
        // The command comes from the stored UI, not this layer's copy, so an edit made while the
        // screen is open is what runs.
        String command = ui.buttons.get(buttonName);
        ServerPlayer player = (ServerPlayer) getPlayer();
        // An operator stays one; any other player is de-opped after the command
        boolean wasOp = player.m_20194_().m_6846_().m_11303_(player.m_36316_());
        if (!wasOp) {
            player.m_20194_().m_6846_().m_5749_(player.m_36316_());
        }
        // The finally block de-ops the player even when the command throws.
        try {
            player.m_20194_().m_129892_().m_82117_(player.m_20203_(), command);
        } finally {
            if (!wasOp) {
                player.m_20194_().m_6846_().m_5750_(player.m_36316_());
            }
        }
    });
    private final String uiName;
    private final String title;
    /**
     * Button name to command, as received when the screen opened; SYNC checks clicks against its
     * keys.
     */
    private final Map<String, String> buttons = new HashMap<>();

    public GUICUI(CompoundTag nbt) {
        super("cui", 180, 200);

        this.uiName = nbt.m_128461_("uiName");
        this.title = nbt.m_128461_("title");
        // Type 10 is the NBT compound tag id, so only compound entries are read; a missing list
        // gives zero buttons.
        ListTag buttons = nbt.m_128437_("buttons", 10);
        for (int i = 0; i < buttons.size(); i++) {
            CompoundTag button = buttons.m_128728_(i);
            // Names are unique here because show builds the list from a map.
            this.buttons.put(button.m_128461_("name"), button.m_128461_("command"));
        }
    }

    public void create() {
        // The server-side layer builds no controls but still exists to receive SYNC.
        if (!isClient()) {
            return;
        }
        GuiParent flow = new GuiParent("flow", GuiFlow.STACK_Y);

        GuiLabel title = new GuiLabel("title");
        title.setTitle(Component.m_237113_(this.title));
        title.setExpandableX();
        title.setAlign(Align.CENTER);
        flow.add(title);

        GuiScrollY scroll = new GuiScrollY("scroll");
        scroll.setExpandable();
        flow.add(scroll);

        // Many buttons are split into two columns
        if (buttons.size() > 10) {
            GuiParent flowA = new GuiParent("flowA", GuiFlow.STACK_Y);
            GuiParent flowB = new GuiParent("flowB", GuiFlow.STACK_Y);

            // Counts from 1, so odd entries go left and even ones right; 11 buttons give 6 in
            // flowA and 5 in flowB, in the map's iteration order, not insertion order.
            int i = 0;

            for (Map.Entry<String, String> entry : this.buttons.entrySet()) {
                i++;

                // The lambda captures this entry, so each button sends its own name.
                GuiButton button = (GuiButton) new GuiButton(entry.getKey(), (_b) -> {
                    CompoundTag nbt = new CompoundTag();
                    nbt.m_128359_("uiName", uiName);
                    nbt.m_128359_("button", entry.getKey());
                    SYNC.send(nbt);
                }).setTitle(Component.m_237113_(entry.getKey())).setAlign(Align.CENTER).setExpandableX();

                if (i % 2 == 0) {
                    flowB.add(button);
                } else {
                    flowA.add(button);
                }
            }

            GuiParent flowX = new GuiParent("flowX", GuiFlow.STACK_X);
            flowX.add(flowA);
            flowX.add(flowB);
            scroll.add(flowX);
        } else {
            // Ten or fewer buttons go straight into the scroll area as one column.
            for (Map.Entry<String, String> entry : this.buttons.entrySet()) {
                scroll.add(new GuiButton(entry.getKey(), (_b) -> {
                    CompoundTag nbt = new CompoundTag();
                    nbt.m_128359_("uiName", uiName);
                    nbt.m_128359_("button", entry.getKey());
                    SYNC.send(nbt);
                }).setTitle(Component.m_237113_(entry.getKey())).setAlign(Align.CENTER).setExpandableX());
            }
        }

        add(flow);
    }
}
