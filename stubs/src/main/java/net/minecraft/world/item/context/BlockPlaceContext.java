// Stand-in for Minecraft's BlockPlaceContext, in a world of air.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public record BlockPlaceContext(Level getLevel, Entity getPlayer, BlockPos getClickedPos) {
    public boolean canPlace() { return true; }
}
