package net.mcreator.tickblock.procedures;

import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.tickblock.TickblockMod;
import net.mcreator.tickblock.init.TickblockModBlockEntities;
import net.mcreator.tickblock.init.TickblockModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.ModLoader;
import org.junit.jupiter.api.Test;

/** The block, loaded as in 001_tickblock, drives this part's own procedure. */
class EarlierProcedureTest {
	private final Level level = new Level();

	private void set(Block block, int x, int z) {
		level.setBlock(new BlockPos(x, 64, z), block.defaultBlockState(), 3);
	}

	private boolean rowAt(int x, int z) {
		Block block = TickblockModBlocks.TRANSIENT_BLOCK.get();
		return !level.getBlockState(new BlockPos(x - 1, 64, z)).is(block) && level.getBlockState(new BlockPos(x, 64, z)).is(block)
				&& level.getBlockState(new BlockPos(x + 1, 64, z)).is(block) && !level.getBlockState(new BlockPos(x + 2, 64, z)).is(block);
	}

	@Test
	void lapisArmedClusterStepsEveryEightTicksAndReturnsWhenPowerGoes() throws Exception {
		ModLoader.load(TickblockMod.class, TickblockModBlockEntities.class);
		for (int z : new int[]{0, 10}) {
			set(TickblockModBlocks.TRANSIENT_BLOCK.get(), 1, z);
			set(TickblockModBlocks.TRANSIENT_BLOCK.get(), 2, z);
		}
		ItemEntity lapis = new ItemEntity(level, 1.5, 65, 0.5, new ItemStack(Items.LAPIS_LAZULI, 1));
		level.addFreshEntity(lapis);
		set(Blocks.REDSTONE_BLOCK, 0, 0);
		set(Blocks.REDSTONE_BLOCK, 0, 10);
		ModLoader.tick(7);
		assertTrue(rowAt(1, 0) && rowAt(1, 10));
		ModLoader.tick(1);
		assertTrue(rowAt(2, 0) && rowAt(2, 10));
		assertTrue(lapis.isRemoved());

		set(Blocks.AIR, 0, 0);
		set(Blocks.AIR, 0, 10);
		ModLoader.tick(16);
		assertTrue(rowAt(1, 0), "with lapis it returns");
		assertTrue(rowAt(2, 10), "without lapis it stops");
		ModLoader.tick(32);
		assertTrue(rowAt(1, 0) && rowAt(2, 10));
	}
}
