/*
 * Registers the mod's blocks and block entities on the mod event bus and subscribes the instance
 * to the game bus. There, each post server tick drives a shared delayed-work queue:
 * queueServerWork stores an action with a tick count, and tick decrements every entry, runs those
 * that reach zero, then drops them.
 */
package net.mcreator.tickblock;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.mcreator.tickblock.init.TickblockModBlockEntities;
import net.mcreator.tickblock.init.TickblockModBlocks;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@Mod("tickblock")
public class TickblockMod {
	public static final String MODID = "tickblock";

	public TickblockMod(IEventBus modEventBus) {
		NeoForge.EVENT_BUS.register(this);
		TickblockModBlocks.REGISTRY.register(modEventBus);
		TickblockModBlockEntities.REGISTRY.register(modEventBus);
	}

	/**
	 * Static and concurrent so any caller can queue work; each entry pairs an action with its
	 * remaining ticks.
	 */
	private static final Collection<Map.Entry<Runnable, Integer>> workQueue = new ConcurrentLinkedQueue<>();

	public static void queueServerWork(int tick, Runnable action) {
		workQueue.add(new AbstractMap.SimpleEntry<>(action, tick));
	}

	@SubscribeEvent
	public void tick(ServerTickEvent.Post event) {
		// Work queued while this runs is not counted down until the next tick.
		List<Map.Entry<Runnable, Integer>> actions = new ArrayList<>();
		workQueue.forEach(work -> {
			// An entry queued with 2 reaches 1 on the first tick, then 0 on the second, and so
			// runs then.
			work.setValue(work.getValue() - 1);
			if (work.getValue() == 0)
				actions.add(work);
		});
		actions.forEach(work -> work.getKey().run());
		workQueue.removeAll(actions);
	}
}
