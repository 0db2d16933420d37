// Stand-in for Brigadier's CommandDispatcher.
package com.mojang.brigadier;

import java.util.HashMap;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

public class CommandDispatcher<S> extends HashMap<String, LiteralArgumentBuilder<S>> {
    public void register(LiteralArgumentBuilder<S> command) { put(command.literal(), command); }

    /**
     * Input must equal a registered literal or this throws NullPointerException; Brigadier parses
     * the input and throws CommandSyntaxException.
     */
    public int execute(String input, S source) { return get(input).command().applyAsInt(new CommandContext<>(source)); }
}
