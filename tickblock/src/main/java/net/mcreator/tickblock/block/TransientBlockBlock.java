/*
 * Block with its own block entity that runs TransientBlockRedstoneOnProcedure at its coordinates
 * when two things hold: a neighbour other than a block of this same type changes, and the position
 * receives any redstone signal.
 */
package net.mcreator.tickblock.block;

import net.mcreator.tickblock.block.entity.TransientBlockBlockEntity;
import net.mcreator.tickblock.procedures.TransientBlockRedstoneOnProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class TransientBlockBlock extends Block implements EntityBlock {
	@Override
	public void neighborChanged(BlockState blockstate, Level world, BlockPos pos, Block neighborBlock, boolean moving) {
		// Keeps the standard neighbour handling ahead of the procedure call.
		super.neighborChanged(blockstate, world, pos, neighborBlock, moving);
		int x = pos.getX();
		int y = pos.getY();
		int z = pos.getZ();
		// A transient neighbour that changed is its cluster moving or breaking, not new power.
		if (neighborBlock != this && world.getBestNeighborSignal(pos) > 0) {
			TransientBlockRedstoneOnProcedure.execute(world, x, y, z);
		}
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		// Each placed block gets a fresh entity holding its own item slots.
		return new TransientBlockBlockEntity(pos, state);
	}
}
