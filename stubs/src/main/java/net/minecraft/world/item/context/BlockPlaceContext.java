// Stand-in for Minecraft's BlockPlaceContext.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public record BlockPlaceContext(Level getLevel, Entity getPlayer, BlockPos getClickedPos) {
    /** Only an empty position can be replaced. */
    public boolean canPlace() { return !getLevel.blocks.containsKey(getClickedPos); }
}
