/*
 * Checks three things. Loading the mod must register the transient block and its block entity
 * type. The delayed-work queue must run actions on the expected tick, including work queued from
 * inside an action. The block's item handler capability must fill and drain its nine slots from
 * any face.
 */
package net.mcreator.tickblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.tickblock.block.entity.TransientBlockBlockEntity;
import net.mcreator.tickblock.init.TickblockModBlockEntities;
import net.mcreator.tickblock.init.TickblockModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TickblockModTest {
	/**
	 * JUnit makes a new instance per test, so each test gets its own level.
	 */
	private final Level level = new Level();
	private final BlockPos pos = new BlockPos(0, 64, 0);

	/**
	 * Loads the mod once for the whole class, before any level is built.
	 */
	@BeforeAll
	static void load() throws Exception {
		ModLoader.load(TickblockMod.class, TickblockModBlockEntities.class);
	}

	@Test
	void loadRegistersTheBlockAndRunsQueuedWorkOnItsTick() {
		Block block = BuiltInRegistries.BLOCK.getValue("tickblock:transient_block");
		BlockEntityType<?> type = BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue("tickblock:transient_block");
		assertSame(TickblockModBlocks.TRANSIENT_BLOCK.get(), block);
		assertSame(TickblockModBlockEntities.TRANSIENT_BLOCK.get(), type);
		assertTrue(type.isValid(block.defaultBlockState()));
		level.setBlock(pos, block.defaultBlockState(), 3);
		// Placing the block must create an entity of the registered type.
		assertSame(type, level.getBlockEntity(pos).getType());

		List<String> done = new ArrayList<>();
		// Traced: tick one takes the outer entry from 2 to 1; tick two takes it to 0 and runs it.
		// That run queues the inner entry with 1 after the count-down has finished, so the inner
		// entry is only decremented and run on tick three.
		TickblockMod.queueServerWork(2, () -> {
			done.add("first");
			TickblockMod.queueServerWork(1, () -> done.add("second"));
		});
		ModLoader.tick(1);
		assertEquals(List.of(), done);
		ModLoader.tick(1);
		assertEquals(List.of("first"), done);
		ModLoader.tick(1);
		assertEquals(List.of("first", "second"), done);
	}

	@Test
	void itemHandlerOnEveryFaceFillsAndEmptiesTheSlots() {
		level.setBlock(pos, TickblockModBlocks.TRANSIENT_BLOCK.get().defaultBlockState(), 3);
		for (Direction side : Direction.values())
			assertNotNull(level.getCapability(Capabilities.ItemHandler.BLOCK, pos, side));
		IItemHandler north = level.getCapability(Capabilities.ItemHandler.BLOCK, pos, Direction.NORTH);
		IItemHandler up = level.getCapability(Capabilities.ItemHandler.BLOCK, pos, Direction.UP);
		assertEquals(9, north.getSlots());

		// The simulated insert accepts all 40 but leaves the slot empty.
		assertTrue(north.insertItem(0, new ItemStack(Items.DIAMOND, 40), true).isEmpty());
		assertTrue(north.getStackInSlot(0).isEmpty());
		assertTrue(north.insertItem(0, new ItemStack(Items.DIAMOND, 40), false).isEmpty());
		// 40 already in slot 0 plus 40 more exceeds the stack limit of 64, so 16 come back.
		assertEquals(16, north.insertItem(0, new ItemStack(Items.DIAMOND, 40), false).getCount());
		assertEquals(64, ((TransientBlockBlockEntity) level.getBlockEntity(pos)).getItem(0).getCount());

		// The top face reaches the same slot; the simulated extract leaves all 64 in place.
		assertEquals(10, up.extractItem(0, 10, true).getCount());
		assertEquals(64, north.getStackInSlot(0).getCount());
		assertEquals(10, up.extractItem(0, 10, false).getCount());
		assertEquals(54, north.getStackInSlot(0).getCount());
	}
}
