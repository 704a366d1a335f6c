// Stand-in for Minecraft's class of this name, not the real host: only what tickblock calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/** Passes on full power, to every side, while a neighbour gives it a signal. */
public class RepeaterBlock extends Block {
	public static final IntegerProperty DELAY = IntegerProperty.create("delay", 1, 4);

	@Override
	public int getSignal(BlockState state, Level world, BlockPos pos, Direction direction) {
		// Minecraft's repeater instead powers only the side it faces, after a delay.
		return world.getBestNeighborSignal(pos) > 0 ? 15 : 0;
	}
}
