// Stand-in for Brigadier's CommandDispatcher.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> commands = new HashMap<>();

    public void register(LiteralArgumentBuilder<S> command) { commands.put(command.literal(), command); }

    /** Runs a registered literal; an unknown one is refused. */
    public int execute(String input, S source) {
        if (!commands.containsKey(input)) {
            throw new IllegalArgumentException("Unknown command: " + input);
        }
        return commands.get(input).command().applyAsInt(new CommandContext<>(source));
    }
}
