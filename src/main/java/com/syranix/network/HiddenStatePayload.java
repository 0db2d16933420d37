/*
 * Carries one hidden flag as a custom network payload, identified by its own type id and encoded
 * by its stream codec as a single boolean.
 */
package com.syranix.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record HiddenStatePayload(boolean hidden) implements CustomPacketPayload {
    public static final Type<HiddenStatePayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("syranix", "hidden_state"));
    /**
     * On write the composite codec emits the hidden field with the boolean codec; on read it
     * decodes that boolean and passes it to the record constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, HiddenStatePayload> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.BOOL, HiddenStatePayload::hidden,
        HiddenStatePayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
