/*
 * Bootstraps the mod. It registers a client-to-server payload that carries a player's hidden flag
 * into ServerVeilState and hooks ServerVeilState into player logout. On the client dist only, it
 * also wires up ClientVeilState's listeners. isCobblemonEntity is the test every mixin here uses
 * to pick the entities to drop.
 */
package com.syranix;

import com.syranix.client.ClientVeilState;
import com.syranix.network.HiddenStatePayload;
import com.syranix.server.ServerVeilState;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@Mod(SyraNix.MODID)
public final class SyraNix {

    public static final String MODID = "syranix";

    public SyraNix(IEventBus modBus) {
        modBus.addListener(SyraNix::registerPayloads);
        NeoForge.EVENT_BUS.addListener(ServerVeilState::onPlayerLogout);

        // ClientVeilState uses Minecraft client classes, so this dist check keeps its listeners
        // off a dedicated server.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            ClientVeilState.register();
        }
    }

    public static boolean isCobblemonEntity(Entity entity) {
        if (entity == null) {
            return false;
        }
        // Matches on the entity type's registry namespace, so every type registered under
        // "cobblemon" counts. A type with no key gives null and therefore false.
        ResourceLocation key = BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType());
        return key != null && "cobblemon".equals(key.getNamespace());
    }

    private static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // Protocol version "1" marked optional lets peers without this channel still connect. The
        // client checks for the channel before sending, in hasServerSupport.
        PayloadRegistrar registrar = event.registrar("1").optional();
        registrar.playToServer(
                HiddenStatePayload.TYPE,
                HiddenStatePayload.STREAM_CODEC,
                (payload, context) -> {
                    // Payloads whose context player is not a ServerPlayer are ignored, so no state
                    // is stored for them.
                    if (context.player() instanceof ServerPlayer player) {
                        ServerVeilState.setHidden(player, payload.hidden());
                    }
                }
        );
    }
}
