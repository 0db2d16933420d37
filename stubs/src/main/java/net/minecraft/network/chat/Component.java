// Stand-in for Minecraft's chat Component.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Component(String text, ChatFormatting colour) {
    public static Component literal(String text) {
        return new Component(text, null);
    }

    /**
     * Returns a new component here; Minecraft's mutable component restyles itself and returns
     * itself.
     */
    public Component withStyle(ChatFormatting colour) {
        return new Component(text, colour);
    }
}
