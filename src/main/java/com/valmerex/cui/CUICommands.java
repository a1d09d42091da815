/*
 * Builds the /cui command tree and carries out each subcommand against the shared UI store in
 * CommandUIs.DATA_MANAGER. All six subcommands are gated by isOp and read their arguments by the
 * names given at registration. Each returns 1 on success, or 0 after telling the player what was
 * missing. The add and remove subcommands edit stored UIs and buttons in memory, while show packs
 * one stored UI into a CompoundTag and passes it to GUICUI.GUI.open for the calling player.
 */
package com.valmerex.cui;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class CUICommands {
    /**
     * Argument names registered here must match the names each handler reads. word() takes one
     * token without spaces, string() also accepts quoted text, and greedyString() takes the rest
     * of the line, so it must come last; for example, /cui addButton shop "Buy item" say hi gives
     * uiName shop, buttonName Buy item and command say hi.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("cui")
            .then(Commands.m_82127_("show")
                .requires(CUICommands::isOp)
                .then(Commands.m_82129_("uiName", StringArgumentType.word())
                    .executes(CUICommands::show)))
            .then(Commands.m_82127_("hide")
                .requires(CUICommands::isOp)
                .executes(CUICommands::hide)
            )
            .then(Commands.m_82127_("addUi")
                .requires(CUICommands::isOp)
                .then(Commands.m_82129_("name", StringArgumentType.word())
                .then(Commands.m_82129_("title", StringArgumentType.string())
                    .executes(CUICommands::addUi))))
            .then(Commands.m_82127_("removeUi")
                .requires(CUICommands::isOp)
                .then(Commands.m_82129_("name", StringArgumentType.word())
                    .executes(CUICommands::removeUi)))
            .then(Commands.m_82127_("addButton")
                .requires(CUICommands::isOp)
                .then(Commands.m_82129_("uiName", StringArgumentType.word())
                .then(Commands.m_82129_("buttonName", StringArgumentType.string())
                .then(Commands.m_82129_("command", StringArgumentType.greedyString())
                    .executes(CUICommands::addButton)))))
            .then(Commands.m_82127_("removeButton")
                .requires(CUICommands::isOp)
                .then(Commands.m_82129_("uiName", StringArgumentType.word())
                .then(Commands.m_82129_("buttonName", StringArgumentType.string())
                    .executes(CUICommands::removeButton))))
        );
    }

    /**
     * Checks the UI first and then the button, and replies with whichever was missing; on success
     * it removes the button and sends no message.
     */
    private static int removeButton(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        String uiName = StringArgumentType.getString(context, "uiName");
        String buttonName = StringArgumentType.getString(context, "buttonName");
        if (!CommandUIs.DATA_MANAGER.hasUI(uiName)) {
            context.getSource().m_81375_().m_213846_(Component.m_237113_("UI not found"));
            return 0;
        }
        DataManager.UI ui = CommandUIs.DATA_MANAGER.getUI(uiName);
        if (!ui.hasButton(buttonName)) {
            context.getSource().m_81375_().m_213846_(Component.m_237113_("Button not found"));
            return 0;
        }
        ui.removeButton(buttonName);
        return 1;
    }


    /**
     * Takes no argument, acts only on the calling player and always returns 1.
     */
    private static int hide(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer player = context.getSource().m_81375_();
        player.m_6915_();
        return 1;
    }

    /**
     * The UI must exist, but the button name need not be new: UI.addButton puts into a map, so a
     * button with the same name gets its command replaced and the reply is still "Button added".
     */
    private static int addButton(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        String uiName = StringArgumentType.getString(context, "uiName");
        String buttonName = StringArgumentType.getString(context, "buttonName");
        String command = StringArgumentType.getString(context, "command");
        if (!CommandUIs.DATA_MANAGER.hasUI(uiName)) {
            context.getSource().m_81375_().m_213846_(Component.m_237113_("UI not found"));
            return 0;
        }
        DataManager.UI ui = CommandUIs.DATA_MANAGER.getUI(uiName);
        ui.addButton(buttonName, command);
        context.getSource().m_81375_().m_213846_(Component.m_237113_("Button added"));
        return 1;
    }


    /**
     * On success the UI and all its buttons leave the store, and no reply is sent.
     */
    private static int removeUi(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        String name = StringArgumentType.getString(context, "name");
        if (!CommandUIs.DATA_MANAGER.hasUI(name)) {
            context.getSource().m_81375_().m_213846_(Component.m_237113_("UI not found"));
            return 0;
        }

        CommandUIs.DATA_MANAGER.removeUI(name);
        return 1;
    }

    private static int addUi(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        String name = StringArgumentType.getString(context, "name");
        String title = StringArgumentType.getString(context, "title");

        // Duplicate names are refused here because the store does not check for them, and getUI
        // would only ever find the first of two UIs with the same name.
        if (CommandUIs.DATA_MANAGER.hasUI(name)) {
            context.getSource().m_81375_().m_213846_(Component.m_237113_("UI already exists"));
            return 0;
        }
        CommandUIs.DATA_MANAGER.addUI(new DataManager.UI(name, title));
        context.getSource().m_81375_().m_213846_(Component.m_237113_("UI added"));

        return 1;
    }

    /**
     * Tests the looked-up UI for null instead of calling hasUI first, so the list is scanned only
     * once.
     */
    private static int show(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        String uiName = StringArgumentType.getString(context, "uiName");
        ServerPlayer player = context.getSource().m_81375_();
        DataManager.UI ui = CommandUIs.DATA_MANAGER.getUI(uiName);
        if (ui == null) {
            player.m_213846_(Component.m_237113_("UI not found"));
            return 0;
        }

        CompoundTag data = new CompoundTag();
        data.m_128359_("uiName", uiName);
        data.m_128359_("title", ui.title);

        ListTag buttons = new ListTag();

        // Builds one tag per button, keyed name and command; the list follows HashMap iteration
        // order, not the order in which buttons were added.
        ui.buttons.forEach((name, command) -> {
            CompoundTag button = new CompoundTag();
            button.m_128359_("name", name);
            button.m_128359_("command", command);
            buttons.add(button);
        });

        data.m_128365_("buttons", buttons);

        GUICUI.GUI.open(data, player);
        return 1;
    }

    /**
     * Every subcommand uses this in requires, so a source that fails the check with the value 2
     * cannot run any of them.
     */
    public static boolean isOp(CommandSourceStack source) {
        return source.m_6761_(2);
    }
}
