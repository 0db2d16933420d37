/*
 * Wraps BlockItem.canPlace so that the static flag in ServerPlacementScope is set for the length
 * of a check made for a hidden ServerPlayer, and code reached from inside the check can read
 * isActive. The HEAD hook sets the flag and the RETURN hook clears it.
 */
package com.syranix.mixin;

import com.syranix.server.ServerPlacementScope;
import com.syranix.server.ServerVeilState;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Opens ServerPlacementScope around canPlace for a ServerPlayer held hidden.
 */
@Mixin(BlockItem.class)
public abstract class ServerBlockItemPlacementMixin {

    @Inject(method = "canPlace(Lnet/minecraft/world/item/context/BlockPlaceContext;Lnet/minecraft/world/level/block/state/BlockState;)Z",
            at = @At("HEAD"))
    private void syranix$openScope(BlockPlaceContext ctx, BlockState state, CallbackInfoReturnable<Boolean> cir) {
        // A null player, or one that is not a ServerPlayer as on the client, leaves the flag
        // unset.
        if (ctx.getPlayer() instanceof ServerPlayer player && ServerVeilState.isHidden(player)) {
            ServerPlacementScope.open();
        }
    }

    @Inject(method = "canPlace(Lnet/minecraft/world/item/context/BlockPlaceContext;Lnet/minecraft/world/level/block/state/BlockState;)Z",
            at = @At("RETURN"))
    private void syranix$closeScope(BlockPlaceContext ctx, BlockState state, CallbackInfoReturnable<Boolean> cir) {
        // Clears with no condition, because clearing a flag that was never set changes nothing.
        ServerPlacementScope.close();
    }
}
