// Stand-in for Minecraft's ClientPacketListener.
package net.minecraft.client.multiplayer;

import java.util.Map;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Only a map lookup; no channel negotiation takes place.
 */
public record ClientPacketListener(Entity player, Map<CustomPacketPayload.Type<?>, PayloadRegistrar.Channel> channels) {
    public boolean hasChannel(CustomPacketPayload.Type<?> type) { return channels.containsKey(type); }
}
