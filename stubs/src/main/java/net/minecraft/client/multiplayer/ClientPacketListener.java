// Stand-in for Minecraft's ClientPacketListener.
package net.minecraft.client.multiplayer;

import java.util.Map;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public record ClientPacketListener(ServerPlayer player, Map<CustomPacketPayload.Type<?>, PayloadRegistrar.Channel<?>> channels) {
    public boolean hasChannel(CustomPacketPayload.Type<?> type) {
        return channels.containsKey(type);
    }
}
