/*
 * Lets a block placement succeed on the client when vanilla BlockItem.canPlace said no, but only
 * while the hide toggle is on. It runs after canPlace returns, redoes the remaining checks itself,
 * and swaps in a collision context that does not depend on an entity.
 */
package com.syranix.mixin;

import com.syranix.client.ClientVeilState;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BlockItem.class)
public abstract class ClientBlockItemPlacementMixin {

    @Shadow
    protected abstract boolean mustSurvive();

    @Inject(method = "canPlace(Lnet/minecraft/world/item/context/BlockPlaceContext;Lnet/minecraft/world/level/block/state/BlockState;)Z",
            at = @At("RETURN"),
            cancellable = true)
    private void syranix$tryIgnoringPokemonOnClient(BlockPlaceContext ctx, BlockState state, CallbackInfoReturnable<Boolean> cir) {
        // A true result is kept as it is; only a false one is reconsidered.
        if (cir.getReturnValue()) {
            return;
        }
        if (!ClientVeilState.isHidden()) {
            return;
        }

        var level = ctx.getLevel();
        if (!level.isClientSide()) {
            return;
        }

        // A missing player, or a context that itself refuses placement, keeps the false result.
        if (ctx.getPlayer() == null || !ctx.canPlace()) {
            return;
        }

        var pos = ctx.getClickedPos();
        if (!level.getWorldBorder().isWithinBounds(pos)) {
            return;
        }

        // Blocks that must survive are still rejected where their state cannot survive at that
        // position.
        if (this.mustSurvive() && !state.canSurvive(level, pos)) {
            return;
        }

        // Re-check obstruction with an empty collision context so hidden entities don't block placement
        if (level.isUnobstructed(state, pos, CollisionContext.empty())) {
            // Only when the relaxed check passes is the result turned to true; otherwise the
            // original false stands.
            cir.setReturnValue(true);
        }
    }
}
