// Stand-in for Minecraft's class of this name, not the real host: only what tickblock calls.
package net.minecraft.world.item;

public class Items {
	public static final Item LAPIS_LAZULI = new Item();
	public static final Item REDSTONE = new Item();
	public static final Item CLOCK = new Item();
	public static final Item DIAMOND = new Item();
}
