/*
 * Runnable demonstration that loads the mod, places two transient blocks at x 1 and 2 and powers
 * them with a redstone block at x 0. It then advances 150 server ticks, printing the cluster's
 * positions whenever they change. Finally it inserts five diamonds from above into the first block
 * of the final cluster and prints the slot count and the leftover.
 */
package net.mcreator.tickblock;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.tickblock.init.TickblockModBlockEntities;
import net.mcreator.tickblock.init.TickblockModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;

/** Loads the mod into the host stand-in, pushes a cluster with a redstone block, then fills a slot. */
public class TickblockExample {
	public static void main(String[] args) throws Exception {
		ModLoader.load(TickblockMod.class, TickblockModBlockEntities.class);
		Level level = new Level();
		level.setBlock(new BlockPos(1, 64, 0), TickblockModBlocks.TRANSIENT_BLOCK.get().defaultBlockState(), 3);
		level.setBlock(new BlockPos(2, 64, 0), TickblockModBlocks.TRANSIENT_BLOCK.get().defaultBlockState(), 3);
		List<BlockPos> last = cluster(level);
		System.out.println("tick 0: cluster at " + last + ", redstone block placed at [0, 64, 0]");
		// The power is placed after the starting snapshot, so every printed move comes from this
		// block.
		level.setBlock(new BlockPos(0, 64, 0), Blocks.REDSTONE_BLOCK.defaultBlockState(), 3);
		for (int tick = 1; tick <= 150; tick++) {
			ModLoader.tick(1);
			List<BlockPos> now = cluster(level);
			// Printing only on change keeps the output to one line per move.
			if (!now.equals(last))
				System.out.println("tick " + tick + ": cluster at " + (last = now));
		}

		BlockPos pos = last.get(0);
		IItemHandler handler = level.getCapability(Capabilities.ItemHandler.BLOCK, pos, Direction.UP);
		// Passing false commits the insert; the returned stack is what the slot refused.
		ItemStack rest = handler.insertItem(0, new ItemStack(Items.DIAMOND, 5), false);
		System.out.println("inserted 5 diamonds into " + pos + " from above: slot 0 holds " + handler.getStackInSlot(0).getCount() + ", " + rest.getCount() + " left over");
	}

	private static List<BlockPos> cluster(Level level) {
		List<BlockPos> found = new ArrayList<>();
		// Only x 0 to 20 on y 64, z 0 is scanned, which bounds what the output can report.
		for (int x = 0; x <= 20; x++)
			if (level.getBlockState(new BlockPos(x, 64, 0)).is(TickblockModBlocks.TRANSIENT_BLOCK.get()))
				found.add(new BlockPos(x, 64, 0));
		return found;
	}
}
