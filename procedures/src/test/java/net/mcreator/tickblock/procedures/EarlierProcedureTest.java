/*
 * Drives the mod's transient blocks in a fresh Level by placing redstone, slime, stone and lapis
 * item entities, then advancing server ticks through ModLoader. ModLoader.load must run first,
 * because it constructs the mod and registers its subscribers, once per JVM. Positions are checked
 * at y 64 with rowAt. Tick counts are split so that a move on the eighth tick can be told apart
 * from one on the seventh.
 */
package net.mcreator.tickblock.procedures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.tickblock.TickblockMod;
import net.mcreator.tickblock.init.TickblockModBlockEntities;
import net.mcreator.tickblock.init.TickblockModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.ModLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The block, loaded as in tickblock, drives this part's own procedure. */
class EarlierProcedureTest {
	/**
	 * A fresh Level for each test, since JUnit makes a new instance per test method by default.
	 */
	private final Level level = new Level();

	@BeforeAll
	static void load() throws Exception {
		ModLoader.load(TickblockMod.class, TickblockModBlockEntities.class);
	}

	private void set(Block block, int x, int z) {
		// Flag 3 includes bit 1, so the neighbours are notified; the redstone is placed last so
		// that its change reaches the block already at x 1.
		level.setBlock(new BlockPos(x, 64, z), block.defaultBlockState(), 3);
	}

	/** True when the transient blocks of a row along x start at x and nothing stands on either side. */
	private boolean rowAt(int x, int length, int z) {
		// For rowAt(1, 2, 0), x 0 and x 3 must not be transient, and x 1 and x 2 must be.
		for (int i = -1; i <= length; i++)
			if (level.getBlockState(new BlockPos(x + i, 64, z)).is(TickblockModBlocks.TRANSIENT_BLOCK.get()) != (i >= 0 && i < length))
				return false;
		return true;
	}

	@Test
	void lapisArmedClusterStepsEveryEightTicksAndReturnsWhenPowerGoes() {
		// z 0: a row with lapis, z 10: a row without, z 20: a single block with lapis
		for (int z : new int[]{0, 10, 20}) {
			set(TickblockModBlocks.TRANSIENT_BLOCK.get(), 1, z);
			if (z != 20)
				set(TickblockModBlocks.TRANSIENT_BLOCK.get(), 2, z);
			if (z != 10)
				level.addFreshEntity(new ItemEntity(level, 1.5, 65, z + 0.5, new ItemStack(Items.LAPIS_LAZULI, 1)));
			set(Blocks.REDSTONE_BLOCK, 0, z);
		}
		// Seven ticks leave everything in place; the eighth moves each cluster one block toward
		// +x.
		ModLoader.tick(7);
		assertTrue(rowAt(1, 2, 0) && rowAt(1, 2, 10) && rowAt(1, 1, 20));
		ModLoader.tick(1);
		assertTrue(rowAt(2, 2, 0) && rowAt(2, 2, 10) && rowAt(2, 1, 20));

		for (int z : new int[]{0, 10, 20})
			set(Blocks.AIR, 0, z);
		ModLoader.tick(16);
		assertTrue(rowAt(1, 2, 0) && rowAt(1, 1, 20), "with lapis it returns");
		assertTrue(rowAt(2, 2, 10), "without lapis it stops");
		ModLoader.tick(32);
		assertTrue(rowAt(1, 2, 0) && rowAt(2, 2, 10) && rowAt(1, 1, 20));
	}

	@Test
	void aPushCarriesItemsButNoAirBesideSlime() {
		set(TickblockModBlocks.TRANSIENT_BLOCK.get(), 1, 30);
		((Container) level.getBlockEntity(new BlockPos(1, 64, 30))).setItem(0, new ItemStack(Items.DIAMOND, 5));
		set(Blocks.SLIME_BLOCK, 2, 30);
		set(Blocks.STONE, 4, 30);
		set(Blocks.REDSTONE_BLOCK, 0, 30);
		// One step carries the diamonds to x 2 and pushes the slime against the stone.
		ModLoader.tick(8);
		assertTrue(rowAt(2, 1, 30));
		assertEquals(5, ((Container) level.getBlockEntity(new BlockPos(2, 64, 30))).getItem(0).getCount());
		assertTrue(level.getBlockState(new BlockPos(3, 64, 30)).is(Blocks.SLIME_BLOCK) && level.getBlockState(new BlockPos(4, 64, 30)).is(Blocks.STONE));
	}
}
