// Stand-in for Brigadier's literal and argument builders: one class, which is also the node of the tree.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class ArgumentBuilder<S> {
    public final String name;
    /** Null for a literal, which matches its name as a word. */
    public final StringArgumentType type;
    public final List<ArgumentBuilder<S>> children = new ArrayList<>();
    public Predicate<S> requirement = source -> true;
    public Command<S> command;

    public ArgumentBuilder(String name, StringArgumentType type) {
        this.name = name;
        this.type = type;
    }

    /** A literal added again under the same name merges into the one already there. */
    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        for (ArgumentBuilder<S> old : children) {
            if (old.type == null && child.type == null && old.name.equals(child.name)) {
                child.children.forEach(old::then);
                if (child.command != null)
                    old.command = child.command;
                return this;
            }
        }
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }
}
