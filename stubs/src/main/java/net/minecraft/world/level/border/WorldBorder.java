// Stand-in for Minecraft's WorldBorder, too far off to matter here.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

public class WorldBorder {
    public boolean isWithinBounds(BlockPos pos) { return true; }
}
