// Stand-in for NeoForge's class of this name, not the real host: only what tickblock calls.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
	private final Registry<T> registry;
	private final String namespace;
	private final Map<String, Supplier<? extends T>> entries = new LinkedHashMap<>();

	private DeferredRegister(Registry<T> registry, String namespace) {
		this.registry = registry;
		this.namespace = namespace;
	}

	public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) {
		return new DeferredRegister<>(registry, namespace);
	}

	public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
		String id = namespace + ":" + name;
		// Duplicates overwrite here; NeoForge throws on them.
		entries.put(id, supplier);
		return new DeferredHolder<>(registry, id);
	}

	/** Builds each entry in the order it was added and puts it into the registry. */
	public void register(IEventBus bus) {
		// Builds now; NeoForge builds entries later, when its RegisterEvent fires.
		entries.forEach((name, supplier) -> Registry.register(registry, name, supplier.get()));
	}
}
