// Stand-in for Brigadier's StringArgumentType: one word, a word or a quoted string, or the rest of the line.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringArgumentType {
    private enum Kind { WORD, STRING, GREEDY }

    private final Kind kind;

    private StringArgumentType(Kind kind) {
        this.kind = kind;
    }

    public static StringArgumentType word() {
        return new StringArgumentType(Kind.WORD);
    }

    public static StringArgumentType string() {
        return new StringArgumentType(Kind.STRING);
    }

    public static StringArgumentType greedyString() {
        return new StringArgumentType(Kind.GREEDY);
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    /**
     * Reads this argument from the start of input into value; returns how many characters it took.
     */
    public int parse(String input, StringBuilder value) throws CommandSyntaxException {
        if (kind == Kind.GREEDY) {
            value.append(input);
            return input.length();
        }
        if (kind == Kind.STRING && input.startsWith("\"")) {
            for (int i = 1; i < input.length(); i++) {
                char c = input.charAt(i);
                if (c == '"')
                    return i + 1;
                if (c == '\\' && i + 1 < input.length())
                    c = input.charAt(++i);
                value.append(c);
            }
            throw new CommandSyntaxException("Unclosed quoted string");
        }
        int end = input.indexOf(' ');
        value.append(end < 0 ? input : input.substring(0, end));
        return value.length();
    }
}
