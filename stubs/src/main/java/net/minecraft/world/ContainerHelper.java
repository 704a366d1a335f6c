// Stand-in for Minecraft's class of this name, not the real host: only what tickblock calls.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class ContainerHelper {
	/** Keeps a copy of every slot under "Items". */
	public static CompoundTag saveAllItems(CompoundTag tag, NonNullList<ItemStack> items) {
		List<ItemStack> copies = new ArrayList<>();
		for (ItemStack stack : items)
			copies.add(stack.copy());
		// Minecraft's version writes only non-empty slots, each with its slot number.
		tag.put("Items", copies);
		return tag;
	}

	public static void loadAllItems(CompoundTag tag, NonNullList<ItemStack> items) {
		if (tag.get("Items") instanceof List<?> saved)
			for (int slot = 0; slot < saved.size() && slot < items.size(); slot++)
				items.set(slot, ((ItemStack) saved.get(slot)).copy());
	}
}
