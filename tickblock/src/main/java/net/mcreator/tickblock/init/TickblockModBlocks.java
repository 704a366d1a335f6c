/*
 * Deferred block register for the mod's namespace; the TickblockMod constructor attaches it to the
 * mod event bus, after which TRANSIENT_BLOCK resolves to the single TransientBlockBlock under
 * transient_block.
 */
package net.mcreator.tickblock.init;

import net.mcreator.tickblock.TickblockMod;
import net.mcreator.tickblock.block.TransientBlockBlock;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class TickblockModBlocks {
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(BuiltInRegistries.BLOCK, TickblockMod.MODID);
	public static final DeferredHolder<Block, Block> TRANSIENT_BLOCK = REGISTRY.register("transient_block", TransientBlockBlock::new);
}
