// Stand-in for NeoForge's PayloadRegistrar.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record PayloadRegistrar(String version, boolean isOptional) {
    /** The channels that the server side registered, by payload type. */
    public static final Map<CustomPacketPayload.Type<?>, Channel<?>> SERVERBOUND = new HashMap<>();

    public PayloadRegistrar optional() { return new PayloadRegistrar(version, true); }

    public <T extends CustomPacketPayload> void playToServer(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
        SERVERBOUND.put(type, new Channel<>(this, codec, handler));
    }

    public record Channel<T>(PayloadRegistrar registrar, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
        /** Encodes the payload, decodes it again and hands that to the handler. */
        @SuppressWarnings("unchecked")
        public void deliver(CustomPacketPayload payload, IPayloadContext context) {
            RegistryFriendlyByteBuf wire = new RegistryFriendlyByteBuf();
            codec.encode(wire, (T) payload);
            handler.accept(codec.decode(wire), context);
        }
    }
}
