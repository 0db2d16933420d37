/*
 * While the client hide toggle is on, this removes Cobblemon entities from both Level.getEntities
 * overloads on client-side levels. Code that finds nearby entities through these calls then no
 * longer sees them. Each hook runs at RETURN and leaves the result alone when there is nothing to
 * remove; otherwise it swaps in a filtered copy. The two handlers follow the same steps: one
 * covers the overload that excludes an Entity, the other the generic overload with a type test.
 */
package com.syranix.mixin;

import com.syranix.SyraNix;
import com.syranix.client.ClientVeilState;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Level.class)
public abstract class ClientLevelCollisionMixin {

    @Inject(method = "getEntities(Lnet/minecraft/world/entity/Entity;Lnet/minecraft/world/phys/AABB;Ljava/util/function/Predicate;)Ljava/util/List;",
            at = @At("RETURN"),
            cancellable = true)
    private void syranix$excludePokemon(Entity except, AABB box, Predicate<? super Entity> predicate, CallbackInfoReturnable<List<Entity>> cir) {
        // The mixin applies to every Level and the flag is static. This check keeps server-side
        // levels in the same process, such as an integrated server, unfiltered.
        if (!ClientVeilState.isHidden() || !((Level) (Object) this).isClientSide()) {
            return;
        }
        List<Entity> original = cir.getReturnValue();
        if (original == null || original.isEmpty()) {
            return;
        }
        // Scanning first avoids allocating a copy on the common path where no Cobblemon entity is
        // present.
        if (original.stream().noneMatch(SyraNix::isCobblemonEntity)) {
            return;
        }
        // The copy is filtered rather than the returned list, which may not allow removal. For
        // example, three entities with one in the cobblemon namespace come back as a new
        // two-element list.
        List<Entity> filtered = new ArrayList<>(original);
        filtered.removeIf(SyraNix::isCobblemonEntity);
        cir.setReturnValue(filtered);
    }

    @Inject(method = "getEntities(Lnet/minecraft/world/level/entity/EntityTypeTest;Lnet/minecraft/world/phys/AABB;Ljava/util/function/Predicate;)Ljava/util/List;",
            at = @At("RETURN"),
            cancellable = true)
    private <T extends Entity> void syranix$excludeTypedPokemon(EntityTypeTest<Entity, T> typeTest, AABB box, Predicate<? super T> predicate, CallbackInfoReturnable<List<T>> cir) {
        if (!ClientVeilState.isHidden() || !((Level) (Object) this).isClientSide()) {
            return;
        }
        List<T> original = cir.getReturnValue();
        if (original == null || original.isEmpty()) {
            return;
        }
        if (original.stream().noneMatch(SyraNix::isCobblemonEntity)) {
            return;
        }
        // The copy keeps the element type T, so it still fits the caller's List<T> after
        // filtering.
        List<T> filtered = new ArrayList<>(original);
        filtered.removeIf(SyraNix::isCobblemonEntity);
        cir.setReturnValue(filtered);
    }
}
