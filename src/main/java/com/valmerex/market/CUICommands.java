/*
 * Registers the /cui command tree and runs each branch against the shared CommandUIs.DATA_MANAGER.
 * Every branch requires permission level 4 through isOp. addUi, removeUi, addButton and
 * removeButton change only the in-memory UIs, which are written to disk when the server stops.
 * show packs one UI into the tag layout GUICUI's constructor reads and opens it for the executing
 * player. Each handler returns 1 on success and 0 on failure, usually with a chat message to the
 * source's player.
 */
package com.valmerex.market;

import com.valmerex.cui.GUICUI;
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
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Names use word, so they cannot contain spaces; title and buttonName use string, so they
        // may be quoted with spaces; command is greedy and takes the rest of the line, so it must
        // be the last argument.
        dispatcher.register(Commands.m_82127_("cui")
                .then(Commands.m_82127_("show").requires(CUICommands::isOp)
                        .then(Commands.m_82129_("uiName", StringArgumentType.word()).executes(CUICommands::show))
                )
                .then(Commands.m_82127_("hide").requires(CUICommands::isOp)
                        .executes(CUICommands::hide))
                .then(Commands.m_82127_("addUi").requires(CUICommands::isOp)
                        .then(Commands.m_82129_("name", StringArgumentType.word())
                                .then(Commands.m_82129_("title", StringArgumentType.string())
                                        .executes(CUICommands::addUi))))
                .then(Commands.m_82127_("removeUi").requires(CUICommands::isOp)
                        .then(Commands.m_82129_("name", StringArgumentType.word()).executes(CUICommands::removeUi)))
                .then(Commands.m_82127_("addButton").requires(CUICommands::isOp)
                        .then(Commands.m_82129_("uiName", StringArgumentType.word())
                                .then(Commands.m_82129_("buttonName", StringArgumentType.string())
                                        .then(Commands.m_82129_("command", StringArgumentType.greedyString())
                                                .executes(CUICommands::addButton)))))
                .then(Commands.m_82127_("removeButton").requires(CUICommands::isOp)
                        .then(Commands.m_82129_("uiName", StringArgumentType.word())
                                .then(Commands.m_82129_("buttonName", StringArgumentType.string())
                                        .executes(CUICommands::removeButton))))
        );
    }

    private static int removeButton(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        String uiName = StringArgumentType.getString(ctx, "uiName");
        String buttonName = StringArgumentType.getString(ctx, "buttonName");
        if (!CommandUIs.DATA_MANAGER.hasUI(uiName)) {
            ctx.getSource().m_81375_().m_213846_(Component.m_237113_("UI not found"));
            return 0;
        }
        DataManager.UI ui = CommandUIs.DATA_MANAGER.getUI(uiName);
        // A removed button disappears from screens opened later; open screens ignore its clicks
        // because SYNC checks the stored UI.
        if (!ui.hasButton(buttonName)) {
            ctx.getSource().m_81375_().m_213846_(Component.m_237113_("Button not found"));
            return 0;
        }
        ui.removeButton(buttonName);
        return 1;
    }

    private static int hide(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer player = ctx.getSource().m_81375_();
        player.m_6915_();
        return 1;
    }

    private static int addButton(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        String uiName = StringArgumentType.getString(ctx, "uiName");
        String buttonName = StringArgumentType.getString(ctx, "buttonName");
        String command = StringArgumentType.getString(ctx, "command");
        if (!CommandUIs.DATA_MANAGER.hasUI(uiName)) {
            ctx.getSource().m_81375_().m_213846_(Component.m_237113_("UI not found"));
            return 0;
        }
        DataManager.UI ui = CommandUIs.DATA_MANAGER.getUI(uiName);
        // put replaces an existing button of the same name, so this branch also edits a button's
        // command.
        ui.buttons.put(buttonName, command);
        ctx.getSource().m_81375_().m_213846_(Component.m_237113_("Button added"));
        return 1;
    }

    private static int removeUi(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        String name = StringArgumentType.getString(ctx, "name");
        if (!CommandUIs.DATA_MANAGER.hasUI(name)) {
            ctx.getSource().m_81375_().m_213846_(Component.m_237113_("UI not found"));
            return 0;
        }
        CommandUIs.DATA_MANAGER.removeUI(name);
        return 1;
    }

    private static int addUi(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        String name = StringArgumentType.getString(ctx, "name");
        String title = StringArgumentType.getString(ctx, "title");
        // Duplicate names are refused because getUI returns only the first match, which would hide
        // a second UI with the same name.
        if (CommandUIs.DATA_MANAGER.hasUI(name)) {
            ctx.getSource().m_81375_().m_213846_(Component.m_237113_("UI already exists"));
            return 0;
        }
        CommandUIs.DATA_MANAGER.addUI(new DataManager.UI(name, title));
        ctx.getSource().m_81375_().m_213846_(Component.m_237113_("UI added"));
        return 1;
    }

    private static int show(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        String uiName = StringArgumentType.getString(ctx, "uiName");
        ServerPlayer player = ctx.getSource().m_81375_();
        // A null result means no UI by that name; this is the same test hasUI makes.
        DataManager.UI ui = CommandUIs.DATA_MANAGER.getUI(uiName);
        if (ui == null) {
            player.m_213846_(Component.m_237113_("UI not found"));
            return 0;
        }
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("uiName", uiName);
        tag.m_128359_("title", ui.title);

        ListTag buttons = new ListTag();
        // The button order in the tag follows HashMap iteration, which is also the order the
        // screen shows.
        ui.buttons.forEach((buttonName, command) -> {
            CompoundTag buttonTag = new CompoundTag();
            buttonTag.m_128359_("name", buttonName);
            buttonTag.m_128359_("command", command);
            buttons.add(buttonTag);
        });
        tag.m_128365_("buttons", buttons);

        // The same tag is rebuilt into a GUICUI on both sides, and the server copy is what SYNC
        // checks clicks against.
        GUICUI.GUI.open(tag, player);

        return 1;
    }

    public static boolean isOp(CommandSourceStack source) {
        // Level 4 is the highest vanilla permission level, so lower-level operators cannot use any
        // /cui branch.
        return source.m_6761_(4);
    }
}
