// Stand-in for NeoForge's class of this name, not the real host: only what tickblock calls.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
	private final Registry<R> registry;
	private final String name;

	DeferredHolder(Registry<R> registry, String name) {
		this.registry = registry;
		this.name = name;
	}

	@Override
	@SuppressWarnings("unchecked")
	public T get() {
		R value = registry.getValue(name);
		if (value == null)
			throw new NullPointerException("Trying to access unbound value: " + name);
		return (T) value;
	}
}
