// Stand-in for NeoForge's class of this name, not the real host: only what tickblock calls.
package net.neoforged.neoforge.items.wrapper;

import net.minecraft.core.Direction;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;

/** The slots of the container that one face offers; stacks hold up to 64. */
public class SidedInvWrapper implements IItemHandler {
	protected final WorldlyContainer inv;
	protected final Direction side;

	public SidedInvWrapper(WorldlyContainer inv, Direction side) {
		this.inv = inv;
		this.side = side;
	}

	@Override
	public int getSlots() {
		return inv.getSlotsForFace(side).length;
	}

	@Override
	public ItemStack getStackInSlot(int slot) {
		return inv.getItem(inv.getSlotsForFace(side)[slot]);
	}

	@Override
	public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
		int index = inv.getSlotsForFace(side)[slot];
		ItemStack existing = inv.getItem(index);
		if (stack.isEmpty() || !inv.canPlaceItemThroughFace(index, stack, side) || !existing.isEmpty() && existing.getItem() != stack.getItem())
			return stack;
		// Fixed at 64; NeoForge uses the item's max stack size and the container's limit.
		int moved = Math.min(stack.getCount(), 64 - existing.getCount());
		// Growing an existing stack skips setItem; NeoForge's wrapper writes the slot through
		// setItem.
		if (!simulate) {
			if (existing.isEmpty())
				inv.setItem(index, stack.copy().split(moved));
			else
				existing.grow(moved);
		}
		ItemStack rest = stack.copy();
		rest.shrink(moved);
		return rest.isEmpty() ? ItemStack.EMPTY : rest;
	}

	@Override
	public ItemStack extractItem(int slot, int amount, boolean simulate) {
		int index = inv.getSlotsForFace(side)[slot];
		ItemStack existing = inv.getItem(index);
		if (existing.isEmpty() || !inv.canTakeItemThroughFace(index, existing, side))
			return ItemStack.EMPTY;
		if (simulate)
			return existing.copy().split(amount);
		ItemStack taken = existing.split(amount);
		if (existing.isEmpty())
			inv.setItem(index, ItemStack.EMPTY);
		return taken;
	}
}
