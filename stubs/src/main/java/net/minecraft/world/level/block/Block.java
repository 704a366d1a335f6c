// Stand-in for Minecraft's class of this name, not the real host: only what tickblock calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
	private final BlockState defaultState = new BlockState(this);

	public BlockState defaultBlockState() {
		return defaultState;
	}

	public void neighborChanged(BlockState state, Level world, BlockPos pos, Block neighborBlock, boolean moving) {
	}

	public int getSignal(BlockState state, Level world, BlockPos pos, Direction direction) {
		return 0;
	}
}
