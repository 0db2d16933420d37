/*
 * Holds the client's hide toggle and acts on it. The /hidecobblemon client command flips the flag.
 * Both the command and each login push the current value to the server, but only when the server
 * has the payload channel. While the flag is on, sounds whose ID namespace is "cobblemon" are
 * dropped, and the mixins read isHidden() to filter entities and relax block placement. The flag
 * is static and nothing here resets it, so it carries across disconnects and later logins.
 */
package com.syranix.client;

import com.syranix.network.HiddenStatePayload;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;
import net.neoforged.neoforge.client.event.sound.PlaySoundEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.PacketDistributor;

public final class ClientVeilState {

    private static boolean hidden = false;

    private ClientVeilState() {
    }

    public static boolean isHidden() {
        return hidden;
    }

    public static void register() {
        NeoForge.EVENT_BUS.addListener(ClientVeilState::onSound);
        NeoForge.EVENT_BUS.addListener(ClientVeilState::onCommands);
        NeoForge.EVENT_BUS.addListener(ClientVeilState::onLogin);
    }

    /**
     * getConnection() is null while not connected. hasChannel is false when the server never
     * registered the payload, which the optional registration allows.
     */
    private static boolean hasServerSupport() {
        ClientPacketListener listener = Minecraft.getInstance().getConnection();
        return listener != null && listener.hasChannel(HiddenStatePayload.TYPE);
    }

    private static void sendStateIfSupported() {
        if (hasServerSupport()) {
            PacketDistributor.sendToServer(new HiddenStatePayload(hidden));
        }
    }

    /**
     * Resending on login tells a newly joined server about a flag toggled earlier, e.g. while in
     * another world.
     */
    private static void onLogin(ClientPlayerNetworkEvent.LoggingIn event) {
        sendStateIfSupported();
    }

    private static void onCommands(RegisterClientCommandsEvent event) {
        event.getDispatcher().register(Commands.literal("hidecobblemon")
                .executes(ctx -> {
                    // The flag flips before sending, so the server gets the new value. For
                    // example, false becomes true, true is sent, and the yellow "Pokemon hidden"
                    // message is shown.
                    hidden = !hidden;
                    sendStateIfSupported();
                    String message = hidden ? "Pokemon hidden" : "Pokemon visible";
                    ctx.getSource().sendSuccess(
                            () -> Component.literal(message)
                                    .withStyle(hidden ? ChatFormatting.YELLOW : ChatFormatting.GREEN),
                            false
                    );
                    // Returning 1 reports the command as successful to Brigadier.
                    return 1;
                }));
    }

    private static void onSound(PlaySoundEvent event) {
        if (!hidden || event.getSound() == null) {
            return;
        }

        ResourceLocation location = event.getSound().getLocation();
        if (location != null && "cobblemon".equals(location.getNamespace())) {
            // Replacing the sound with null cancels playback of that sound.
            event.setSound(null);
        }
    }
}
