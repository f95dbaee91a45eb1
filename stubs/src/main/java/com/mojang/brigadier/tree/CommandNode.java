// Replacement of brigadier's CommandNode: a literal, or an argument when type is not null.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import java.util.List;
import java.util.function.Predicate;

public record CommandNode<S>(String name, ArgumentType<?> type, Predicate<S> requirement, Command<S> command,
        List<CommandNode<S>> children) {
}
