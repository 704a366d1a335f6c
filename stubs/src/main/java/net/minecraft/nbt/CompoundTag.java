// Stand-in for Minecraft's class of this name, not the real host: it keeps values as they are, with no NBT encoding.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
	private final Map<String, Object> values = new HashMap<>();

	/**
	 * Takes any object; Minecraft's put takes only Tag values.
	 */
	public void put(String key, Object value) {
		values.put(key, value);
	}

	public Object get(String key) {
		return values.get(key);
	}
}
