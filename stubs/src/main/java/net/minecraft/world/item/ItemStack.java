// Stand-in for Minecraft's class of this name, not the real host: only what tickblock calls.
package net.minecraft.world.item;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null, 0);
	private final Item item;
	private int count;

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
	}

	public Item getItem() {
		return item;
	}

	public int getCount() {
		return isEmpty() ? 0 : count;
	}

	public boolean isEmpty() {
		return item == null || count <= 0;
	}

	public void shrink(int amount) {
		count -= amount;
	}

	public void grow(int amount) {
		count += amount;
	}

	public ItemStack split(int amount) {
		int taken = Math.min(amount, getCount());
		shrink(taken);
		return new ItemStack(item, taken);
	}

	public ItemStack copy() {
		// An empty stack copies as a new empty one; Minecraft's copy returns EMPTY.
		return new ItemStack(item, count);
	}
}
