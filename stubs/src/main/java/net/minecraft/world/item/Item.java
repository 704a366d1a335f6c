// Stand-in for Minecraft's class of this name, not the real host: only what tickblock calls.
package net.minecraft.world.item;

public class Item {
}
