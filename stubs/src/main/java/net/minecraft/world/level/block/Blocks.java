// Stand-in for Minecraft's class of this name, not the real host: only what tickblock calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class Blocks {
	/**
	 * AIR, SLIME_BLOCK, HONEY_BLOCK, RESPAWN_ANCHOR, the portal blocks and MOVING_PISTON are plain
	 * Blocks here, without the behaviour of Minecraft's own classes for them.
	 */
	public static final Block AIR = new Block();
	public static final Block STONE = new Block();
	public static final Block SLIME_BLOCK = new Block();
	public static final Block HONEY_BLOCK = new Block();
	public static final Block TERRACOTTA = new Block();
	public static final Block WHITE_TERRACOTTA = new Block();
	public static final Block ORANGE_TERRACOTTA = new Block();
	public static final Block MAGENTA_TERRACOTTA = new Block();
	public static final Block LIGHT_BLUE_TERRACOTTA = new Block();
	public static final Block YELLOW_TERRACOTTA = new Block();
	public static final Block LIME_TERRACOTTA = new Block();
	public static final Block PINK_TERRACOTTA = new Block();
	public static final Block GRAY_TERRACOTTA = new Block();
	public static final Block LIGHT_GRAY_TERRACOTTA = new Block();
	public static final Block CYAN_TERRACOTTA = new Block();
	public static final Block PURPLE_TERRACOTTA = new Block();
	public static final Block BLUE_TERRACOTTA = new Block();
	public static final Block BROWN_TERRACOTTA = new Block();
	public static final Block GREEN_TERRACOTTA = new Block();
	public static final Block RED_TERRACOTTA = new Block();
	public static final Block BLACK_TERRACOTTA = new Block();
	public static final Block BEDROCK = new Block();
	public static final Block OBSIDIAN = new Block();
	public static final Block CRYING_OBSIDIAN = new Block();
	public static final Block REINFORCED_DEEPSLATE = new Block();
	public static final Block RESPAWN_ANCHOR = new Block();
	public static final Block END_PORTAL_FRAME = new Block();
	public static final Block END_PORTAL = new Block();
	public static final Block NETHER_PORTAL = new Block();
	public static final Block MOVING_PISTON = new Block();
	public static final Block REPEATER = new RepeaterBlock();
	public static final Block REDSTONE_BLOCK = new Block() {
		@Override
		public int getSignal(BlockState state, Level world, BlockPos pos, Direction direction) {
			return 15;
		}
	};
}
