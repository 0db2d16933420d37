// Stand-in for NeoForge's PayloadRegistrar.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** A handler gets the connection that the payload came over as its context. */
public record PayloadRegistrar(String version, boolean isOptional) {
    public static final Map<CustomPacketPayload.Type<?>, Channel> SERVERBOUND = new HashMap<>();

    public record Channel(PayloadRegistrar registrar, BiConsumer<CustomPacketPayload, ClientPacketListener> handler) {
    }

    public PayloadRegistrar optional() { return new PayloadRegistrar(version, true); }

    @SuppressWarnings("unchecked")
    public <T extends CustomPacketPayload> void playToServer(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, BiConsumer<T, ClientPacketListener> handler) {
        SERVERBOUND.put(type, new Channel(this, (payload, context) -> {
            // Each dispatch round-trips the payload through a fresh buffer, so the handler gets a
            // decoded copy, not the object sent.
            RegistryFriendlyByteBuf wire = new RegistryFriendlyByteBuf();
            codec.encoder().accept(wire, (T) payload);
            handler.accept(codec.decoder().apply(wire), context);
        }));
    }
}
