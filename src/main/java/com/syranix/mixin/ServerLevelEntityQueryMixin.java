/*
 * Server-side counterpart of the client filter. On levels that are not client-side, both
 * getEntities overloads drop Cobblemon entities, but only while ServerPlacementScope.isActive() is
 * true, a check that takes no player argument. Filtering happens after the query returns and works
 * on a copy. Queries made while the scope is inactive see every entity.
 */
package com.syranix.mixin;

import com.syranix.SyraNix;
import com.syranix.server.ServerPlacementScope;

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

/**
 * Filters Cobblemon entities from Level.getEntities() results on the server
 * while a placement scope is active.
 */
@Mixin(Level.class)
public abstract class ServerLevelEntityQueryMixin {

    @Inject(method = "getEntities(Lnet/minecraft/world/entity/Entity;Lnet/minecraft/world/phys/AABB;Ljava/util/function/Predicate;)Ljava/util/List;",
            at = @At("RETURN"),
            cancellable = true)
    private void syranix$filterPokemon(Entity except, AABB box, Predicate<? super Entity> predicate, CallbackInfoReturnable<List<Entity>> cir) {
        // This is the inverse of the client-side test: client levels are skipped, so the scope
        // flag never changes client queries, even in a shared process.
        if (!ServerPlacementScope.isActive() || ((Level) (Object) this).isClientSide()) {
            return;
        }
        List<Entity> entities = cir.getReturnValue();
        // A null result, or a list with no Cobblemon entities, is returned unchanged. noneMatch is
        // true for an empty list, so no separate empty check is needed.
        if (entities == null || entities.stream().noneMatch(SyraNix::isCobblemonEntity)) {
            return;
        }
        // With the scope active, a query returning two Cobblemon entities and one other entity
        // comes back as a one-element copy.
        ArrayList<Entity> filtered = new ArrayList<>(entities);
        filtered.removeIf(SyraNix::isCobblemonEntity);
        cir.setReturnValue(filtered);
    }

    @Inject(method = "getEntities(Lnet/minecraft/world/level/entity/EntityTypeTest;Lnet/minecraft/world/phys/AABB;Ljava/util/function/Predicate;)Ljava/util/List;",
            at = @At("RETURN"),
            cancellable = true)
    private <T extends Entity> void syranix$filterTypedPokemon(EntityTypeTest<Entity, T> test, AABB box, Predicate<? super T> predicate, CallbackInfoReturnable<List<T>> cir) {
        if (!ServerPlacementScope.isActive() || ((Level) (Object) this).isClientSide()) {
            return;
        }
        List<T> entities = cir.getReturnValue();
        // The type test has already narrowed this list to T, and the Cobblemon check is applied on
        // top of that.
        if (entities == null || entities.stream().noneMatch(SyraNix::isCobblemonEntity)) {
            return;
        }
        ArrayList<T> filtered = new ArrayList<>(entities);
        filtered.removeIf(SyraNix::isCobblemonEntity);
        cir.setReturnValue(filtered);
    }
}
