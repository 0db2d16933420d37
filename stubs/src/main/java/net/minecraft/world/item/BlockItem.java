// Stand-in for Minecraft's BlockItem.
package net.minecraft.world.item;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;

public class BlockItem {
    /**
     * Only checks here; Minecraft's place also sets the block and returns an InteractionResult.
     */
    public boolean place(BlockPlaceContext context) { return context.canPlace() && canPlace(context, new BlockState()); }

    protected boolean mustSurvive() { return true; }

    protected boolean canPlace(BlockPlaceContext context, BlockState state) {
        return (!mustSurvive() || state.canSurvive(context.getLevel(), context.getClickedPos()))
                && context.getLevel().isUnobstructed(state, context.getClickedPos(), CollisionContext.empty());
    }
}
