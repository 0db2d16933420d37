// Stand-in for Minecraft's AABB: here every box is one whole block.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public record AABB(BlockPos block) {
    public boolean intersects(AABB other) { return equals(other); }
}
