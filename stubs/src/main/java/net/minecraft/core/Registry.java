// Stand-in for Minecraft's class of this name, not the real host: only what tickblock calls.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

public class Registry<T> {
	private final Map<String, T> entries = new HashMap<>();

	public static <T> T register(Registry<? super T> registry, String name, T value) {
		// A repeated name overwrites the earlier entry; Minecraft's registries reject duplicates.
		registry.entries.put(name, value);
		return value;
	}

	public T getValue(String name) {
		return entries.get(name);
	}
}
