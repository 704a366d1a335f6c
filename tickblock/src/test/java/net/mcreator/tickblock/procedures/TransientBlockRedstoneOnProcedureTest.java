/*
 * Exercises the redstone procedure only through placed blocks, dropped items and ticks. A powered
 * cluster of transient blocks steps one block every four ticks and carries its items, riders and
 * glued neighbours. It pushes blocks ahead, and it reacts to lapis, redstone dust, a clock or any
 * other item lying on it.
 */
package net.mcreator.tickblock.procedures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.tickblock.TickblockMod;
import net.mcreator.tickblock.init.TickblockModBlockEntities;
import net.mcreator.tickblock.init.TickblockModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RepeaterBlock;
import net.neoforged.fml.ModLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Each test builds in its own z lane, since the procedure keeps its state by position. */
class TransientBlockRedstoneOnProcedureTest {
	private final Level level = new Level();

	@BeforeAll
	static void load() throws Exception {
		ModLoader.load(TickblockMod.class, TickblockModBlockEntities.class);
	}

	private void set(Block block, int x, int y, int z) {
		// Flag 3 notifies neighbours and clients, which is how a placed or removed redstone block
		// reaches neighborChanged.
		level.setBlock(new BlockPos(x, y, z), block.defaultBlockState(), 3);
	}

	private boolean is(Block block, int x, int y, int z) {
		return level.getBlockState(new BlockPos(x, y, z)).is(block);
	}

	/** True when the transient blocks of a row along x start at x and nothing stands on either side. */
	private boolean rowAt(int x, int length, int y, int z) {
		Block block = TickblockModBlocks.TRANSIENT_BLOCK.get();
		for (int i = 0; i < length; i++)
			if (!is(block, x + i, y, z))
				return false;
		// The side checks make a longer row, or one shifted by a block, fail.
		return !is(block, x - 1, y, z) && !is(block, x + length, y, z);
	}

	/** A row of two transient blocks at x 1 and 2. */
	private void row(int z) {
		set(TickblockModBlocks.TRANSIENT_BLOCK.get(), 1, 64, z);
		set(TickblockModBlocks.TRANSIENT_BLOCK.get(), 2, 64, z);
	}

	/** An item dropped on the block at x 1. */
	private ItemEntity drop(int z, Item item, int count) {
		ItemEntity drop = new ItemEntity(level, 1.5, 65, z + 0.5, new ItemStack(item, count));
		level.addFreshEntity(drop);
		return drop;
	}

	@Test
	void pushMovesTheClusterWithItsItemsEveryFourTicksWhilePowered() {
		row(0);
		((Container) level.getBlockEntity(new BlockPos(1, 64, 0))).setItem(0, new ItemStack(Items.DIAMOND, 5));
		set(Blocks.REDSTONE_BLOCK, 0, 64, 0);
		// Three ticks are one short of a step, so the row has not moved yet.
		ModLoader.tick(3);
		assertTrue(rowAt(1, 2, 64, 0));
		ModLoader.tick(1);
		assertTrue(rowAt(2, 2, 64, 0));
		// The five diamonds set at x 1 now sit in the entity at x 2.
		assertEquals(5, ((Container) level.getBlockEntity(new BlockPos(2, 64, 0))).getItem(0).getCount());
		ModLoader.tick(4);
		assertTrue(rowAt(3, 2, 64, 0));
		set(Blocks.AIR, 0, 64, 0);
		// With the redstone block gone, twenty ticks bring no further step.
		ModLoader.tick(20);
		assertTrue(rowAt(3, 2, 64, 0));
	}

	@Test
	void repeaterDelayAddsToEachStepAndALegEndsAfterFifteen() {
		set(TickblockModBlocks.TRANSIENT_BLOCK.get(), 1, 64, 10);
		set(Blocks.REDSTONE_BLOCK, -1, 64, 10);
		level.setBlock(new BlockPos(0, 64, 10), Blocks.REPEATER.defaultBlockState().setValue(RepeaterBlock.DELAY, 3), 3);
		// A delay-3 repeater adds three ticks to the four of a step: no move after 6 ticks, the
		// first at tick 7.
		ModLoader.tick(6);
		assertTrue(rowAt(1, 1, 64, 10));
		ModLoader.tick(1);
		assertTrue(rowAt(2, 1, 64, 10));
		// Twenty more steps of seven ticks would pass x 16, but the block stops there after
		// fifteen moves from x 1.
		ModLoader.tick(7 * 20);
		assertTrue(rowAt(16, 1, 64, 10));
	}

	@Test
	void horizontalFaceNeedsEveryBlockPoweredVerticalFaceOne() {
		for (int x = 1; x <= 3; x++)
			set(TickblockModBlocks.TRANSIENT_BLOCK.get(), x, 64, 20);
		set(Blocks.REDSTONE_BLOCK, 0, 64, 20);
		// The redstone block touches only the end block at x 1, so in eight ticks the row stays.
		ModLoader.tick(8);
		assertTrue(rowAt(1, 3, 64, 20));
		set(Blocks.AIR, 0, 64, 20);
		set(Blocks.REDSTONE_BLOCK, 2, 63, 20);
		ModLoader.tick(4);
		// Power from below at the middle block alone lifts all three by one.
		assertTrue(rowAt(1, 3, 65, 20));
	}

	@Test
	void blocksAheadArePushedUntilAnImmovableBlockOrTheWorldsEdge() {
		set(TickblockModBlocks.TRANSIENT_BLOCK.get(), 1, 64, 30);
		set(Blocks.STONE, 3, 64, 30);
		set(Blocks.OBSIDIAN, 6, 64, 30);
		set(Blocks.REDSTONE_BLOCK, 0, 64, 30);
		set(TickblockModBlocks.TRANSIENT_BLOCK.get(), 1, 318, 32);
		set(Blocks.REDSTONE_BLOCK, 1, 317, 32);
		// Lane 30: the block moves from 1 to 4 while pushing the stone from 3 to 5, then stops
		// against the obsidian at 6. Lane 32: the block starts at y 318, rises once to 319 and
		// stays there.
		ModLoader.tick(40);
		assertTrue(rowAt(4, 1, 64, 30));
		assertTrue(is(Blocks.STONE, 5, 64, 30) && is(Blocks.OBSIDIAN, 6, 64, 30));
		assertTrue(is(TickblockModBlocks.TRANSIENT_BLOCK.get(), 1, 319, 32));
	}

	@Test
	void breakingABlockOfTheClusterStopsIt() {
		row(40);
		set(Blocks.REDSTONE_BLOCK, 0, 64, 40);
		ModLoader.tick(4);
		set(Blocks.AIR, 3, 64, 40);
		ModLoader.tick(20);
		assertTrue(rowAt(2, 1, 64, 40));
	}

	@Test
	void glueDragsItsNeighboursButNotTerracottaOrAir() {
		set(TickblockModBlocks.TRANSIENT_BLOCK.get(), 1, 64, 50);
		set(Blocks.SLIME_BLOCK, 2, 64, 50);
		set(Blocks.STONE, 2, 65, 50);
		set(Blocks.STONE, 4, 64, 50);
		set(Blocks.RED_TERRACOTTA, 2, 63, 50);
		set(Blocks.REDSTONE_BLOCK, 0, 64, 50);
		// In one step the block moves to 2, the slime to 3, and the stone above the slime follows
		// it. The stone at 4 was not adjacent before the move, and the terracotta below is left
		// behind.
		ModLoader.tick(4);
		assertTrue(rowAt(2, 1, 64, 50));
		assertTrue(is(Blocks.SLIME_BLOCK, 3, 64, 50) && is(Blocks.STONE, 3, 65, 50) && is(Blocks.AIR, 2, 65, 50));
		assertTrue(is(Blocks.RED_TERRACOTTA, 2, 63, 50) && is(Blocks.STONE, 4, 64, 50));
	}

	@Test
	void groundedRidersThatAreNoPassengersMoveAlong() {
		set(TickblockModBlocks.TRANSIENT_BLOCK.get(), 1, 64, 60);
		// Three entities on top of the block: one grounded, one airborne, and one grounded but
		// riding the airborne one.
		Entity rider = new Entity(), flying = new Entity(), passenger = new Entity();
		for (Entity entity : new Entity[]{rider, flying, passenger}) {
			entity.setPos(1.5, 65, 60.5);
			entity.setOnGround(entity != flying);
			entity.fallDistance = 3;
			level.addFreshEntity(entity);
		}
		passenger.startRiding(flying);
		set(Blocks.REDSTONE_BLOCK, 0, 64, 60);
		ModLoader.tick(4);
		// Only the grounded entity that rides nothing moves one block along x, and its fall
		// distance is cleared.
		assertEquals(2.5, rider.position().x);
		assertEquals(0, rider.fallDistance);
		assertEquals(1.5, flying.position().x);
		assertEquals(1.5, passenger.position().x);
	}

	@Test
	void lapisIsUsedUpAndBringsTheClusterBackOnce() {
		row(70);
		ItemEntity lapis = drop(70, Items.LAPIS_LAZULI, 2);
		set(Blocks.REDSTONE_BLOCK, 0, 64, 70);
		ModLoader.tick(8);
		assertTrue(rowAt(3, 2, 64, 70));
		// One of the two lapis is consumed.
		assertEquals(1, lapis.getItem().getCount());
		set(Blocks.AIR, 0, 64, 70);
		ModLoader.tick(12);
		// Within twelve unpowered ticks the row walks back two steps to x 1; twenty more ticks
		// show it returns only once.
		assertTrue(rowAt(1, 2, 64, 70));
		ModLoader.tick(20);
		assertTrue(rowAt(1, 2, 64, 70));
	}

	@Test
	void redstoneDustBringsTheClusterBackAndKeepsItsMode() {
		set(TickblockModBlocks.TRANSIENT_BLOCK.get(), 1, 64, 80);
		ItemEntity dust = drop(80, Items.REDSTONE, 1);
		// The same single dust serves two push-and-return cycles and is removed by the end.
		for (int power = 0; power < 2; power++) {
			set(Blocks.REDSTONE_BLOCK, 0, 64, 80);
			ModLoader.tick(8);
			assertTrue(rowAt(3, 1, 64, 80));
			set(Blocks.AIR, 0, 64, 80);
			ModLoader.tick(20);
			assertTrue(rowAt(1, 1, 64, 80));
		}
		assertTrue(dust.isRemoved());
	}

	@Test
	void clockSendsTheClusterBackAndForthWhilePowered() {
		row(90);
		drop(90, Items.CLOCK, 1);
		set(Blocks.REDSTONE_BLOCK, 0, 64, 90);
		// Sixty ticks are fifteen steps, x 1 to 16.
		ModLoader.tick(60);
		assertTrue(rowAt(16, 2, 64, 90));
		// Still powered, the row walks back to x 1 within 64 ticks, then sets off forward again.
		ModLoader.tick(64);
		assertTrue(rowAt(1, 2, 64, 90));
		ModLoader.tick(4);
		assertTrue(rowAt(2, 2, 64, 90));
		set(Blocks.AIR, 0, 64, 90);
	}

	@Test
	void anOrdinaryItemIsLeftLyingAndTheClusterStops() {
		row(100);
		ItemEntity diamond = drop(100, Items.DIAMOND, 1);
		set(Blocks.REDSTONE_BLOCK, 0, 64, 100);
		// With an item other than lapis, dust or a clock, the row stays at x 3 after power ends
		// and the diamond lies untouched.
		ModLoader.tick(8);
		set(Blocks.AIR, 0, 64, 100);
		ModLoader.tick(20);
		assertTrue(rowAt(3, 2, 64, 100));
		assertEquals(1, diamond.getItem().getCount());
		assertFalse(diamond.isRemoved());
	}
}
