// Stand-in for Brigadier's CommandDispatcher: a tree of literals and arguments that parses and runs a line.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> literal) {
        root.then(literal);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S> node = root;
        String rest = input;
        while (!rest.isEmpty()) {
            ArgumentBuilder<S> next = null;
            for (ArgumentBuilder<S> child : node.children) {
                if (!child.requirement.test(source))
                    continue;
                int taken;
                if (child.type == null) {
                    taken = rest.startsWith(child.name) ? child.name.length() : -1;
                } else {
                    StringBuilder value = new StringBuilder();
                    taken = child.type.parse(rest, value);
                    context.putArgument(child.name, value.toString());
                }
                // an argument or literal ends at a space or at the end of the line
                if (taken > 0 && (taken == rest.length() || rest.charAt(taken) == ' ')) {
                    next = child;
                    rest = rest.substring(taken);
                    break;
                }
            }
            // Here the first child that takes a word wins, in the order added; real Brigadier
            // parses every matching branch and keeps the best result.
            if (next == null)
                throw new CommandSyntaxException("Unknown command: " + input);
            node = next;
            if (rest.startsWith(" "))
                rest = rest.substring(1);
        }
        if (node.command == null)
            throw new CommandSyntaxException("Incomplete command: " + input);
        return node.command.run(context);
    }
}
