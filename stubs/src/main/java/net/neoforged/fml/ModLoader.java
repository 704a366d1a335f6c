// Stand-in for the host's part of loading a mod and ticking the server, not NeoForge's loader.
package net.neoforged.fml;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class ModLoader {
	private static boolean loaded;

	/**
	 * Once per JVM: constructs the @Mod classes with a mod bus, registers the @EventBusSubscriber
	 * classes on it and posts RegisterCapabilitiesEvent.
	 */
	public static synchronized void load(Class<?>... classes) throws ReflectiveOperationException {
		if (loaded)
			return;
		loaded = true;
		IEventBus modBus = BusBuilder.builder().build();
		for (Class<?> type : classes)
			if (type.isAnnotationPresent(Mod.class))
				type.getConstructor(IEventBus.class).newInstance(modBus);
		for (Class<?> type : classes)
			if (type.isAnnotationPresent(EventBusSubscriber.class))
				modBus.register(type);
		modBus.post(new RegisterCapabilitiesEvent());
	}

	public static void tick(int ticks) {
		// Only Post is posted; a real server also posts Pre and ticks its levels.
		for (int i = 0; i < ticks; i++)
			NeoForge.EVENT_BUS.post(new ServerTickEvent.Post());
	}
}
