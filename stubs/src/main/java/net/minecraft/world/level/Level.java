// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;

public class Level {
    public final List<Entity> entities = new ArrayList<>();
    private final boolean clientSide;

    public Level(boolean clientSide) { this.clientSide = clientSide; }

    public boolean isClientSide() { return clientSide; }

    public WorldBorder getWorldBorder() { return new WorldBorder(); }

    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> predicate) {
        return entities.stream().filter(e -> e != except && box.intersects(e.getBoundingBox()) && predicate.test(e)).toList();
    }

    public <T extends Entity> List<T> getEntities(EntityTypeTest<Entity, T> test, AABB box, Predicate<? super T> predicate) {
        return entities.stream().map(test::tryCast).filter(e -> e != null && box.intersects(e.getBoundingBox()) && predicate.test(e)).toList();
    }

    /**
     * Any entity in the block obstructs here, whatever the state or context; Minecraft's tests the
     * state's collision shape and counts only entities that block building.
     */
    public boolean isUnobstructed(BlockState state, BlockPos pos, CollisionContext context) {
        return getEntities((Entity) null, new AABB(pos), e -> true).isEmpty();
    }
}
