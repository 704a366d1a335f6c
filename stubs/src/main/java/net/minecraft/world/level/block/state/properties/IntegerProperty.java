// Stand-in for Minecraft's class of this name, not the real host: only what tickblock calls.
package net.minecraft.world.level.block.state.properties;

public class IntegerProperty {
	public final int min;

	private IntegerProperty(int min) {
		this.min = min;
	}

	public static IntegerProperty create(String name, int min, int max) {
		// name and max are discarded here.
		return new IntegerProperty(min);
	}
}
