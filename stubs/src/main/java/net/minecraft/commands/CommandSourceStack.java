// Stand-in for Minecraft's CommandSourceStack.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public record CommandSourceStack(Consumer<Component> chat) {
    /**
     * Ignores the flag here; Minecraft's also relays the message to operators when the flag is
     * true.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcast) { chat.accept(message.get()); }
}
