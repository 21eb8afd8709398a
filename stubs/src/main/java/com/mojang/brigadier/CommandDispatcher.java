// Stand-in for Brigadier's CommandDispatcher: not the real library, only what the mod and its stand-in host use.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) { roots.add(command); }

    /** Walks the tree word by word and runs the command of the node where the input ends. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S, ?>> children = roots;
        ArgumentBuilder<S, ?> node = null;
        for (String word : input.trim().split("\\s+")) {
            node = child(children, word, arguments);
            children = node.children;
        }
        if (node.command == null) throw new CommandSyntaxException("Incomplete command: /" + input.trim());
        return node.command.run(new CommandContext<>(source, arguments));
    }

    // A literal matches by its name; otherwise an argument takes the word if its type parses it.
    private ArgumentBuilder<S, ?> child(List<ArgumentBuilder<S, ?>> children, String word, Map<String, Object> arguments)
            throws CommandSyntaxException {
        for (ArgumentBuilder<S, ?> child : children) {
            if (child instanceof LiteralArgumentBuilder<?> literal && literal.literal.equals(word)) return child;
        }
        // Only the first argument child is tried, and its parse error ends the command. Brigadier
        // tries every child that fits.
        for (ArgumentBuilder<S, ?> child : children) {
            if (child instanceof RequiredArgumentBuilder<?, ?> argument) {
                arguments.put(argument.name, argument.type.parse(word));
                return child;
            }
        }
        throw new CommandSyntaxException("Unknown command at '" + word + "'");
    }
}
