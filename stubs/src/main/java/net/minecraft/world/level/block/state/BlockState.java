// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class BlockState {
    /**
     * Always true here; Minecraft's asks the block whether it can stay at that spot.
     */
    public boolean canSurvive(Level level, BlockPos pos) { return true; }
}
