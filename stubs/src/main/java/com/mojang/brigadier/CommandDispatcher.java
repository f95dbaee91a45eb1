// Replacement of brigadier's CommandDispatcher: runs a typed line word by word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final List<CommandNode<S>> roots = new ArrayList<>();

    /**
     * Brigadier merges a literal registered twice into one child of its root, but this stub adds a
     * second root, and a matching word then goes to the later one.
     */
    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        roots.add(node);
        return node;
    }

    /**
     * Each word goes to a child whose requirement holds: a literal of that name first, else an argument that
     * parses it. The last node reached must have a command.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        CommandSyntaxException unknown = new CommandSyntaxException("Unknown or incomplete command: " + input);
        Map<String, Object> arguments = new HashMap<>();
        List<CommandNode<S>> children = roots;
        Command<S> command = null;
        for (String word : input.trim().isEmpty() ? new String[0] : input.trim().split("\\s+")) {
            CommandNode<S> next = null;
            CommandSyntaxException parseError = null;
            for (CommandNode<S> child : children) {
                if (child.type() == null && child.name().equals(word) && child.requirement().test(source)) next = child;
            }
            for (CommandNode<S> child : children) {
                if (next != null || child.type() == null || !child.requirement().test(source)) continue;
                try {
                    arguments.put(child.name(), child.type().parse(word));
                    next = child;
                } catch (CommandSyntaxException e) {
                    parseError = e;
                }
            }
            if (next == null) throw parseError != null ? parseError : unknown;
            children = next.children();
            command = next.command();
        }
        if (command == null) throw unknown;
        return command.run(new CommandContext<>(source, arguments));
    }
}
