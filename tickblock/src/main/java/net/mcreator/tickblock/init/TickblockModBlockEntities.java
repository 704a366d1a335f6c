/*
 * Registers the block entity type for the transient block under the "tickblock" namespace and
 * exposes it as an item handler when capabilities are registered. TRANSIENT_BLOCK resolves only
 * after REGISTRY's entries are registered. The capability provider reuses the block entity's own
 * sided slots through SidedInvWrapper.
 */
package net.mcreator.tickblock.init;

import net.mcreator.tickblock.block.entity.TransientBlockBlockEntity;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.items.wrapper.SidedInvWrapper;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@EventBusSubscriber
public class TickblockModBlockEntities {
	public static final DeferredRegister<BlockEntityType<?>> REGISTRY = DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "tickblock");
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<TransientBlockBlockEntity>> TRANSIENT_BLOCK = register("transient_block", TickblockModBlocks.TRANSIENT_BLOCK,
			TransientBlockBlockEntity::new);

	private static <T extends BlockEntity> DeferredHolder<BlockEntityType<?>, BlockEntityType<T>> register(String registryname, DeferredHolder<Block, Block> block,
			BlockEntityType.BlockEntitySupplier<T> supplier) {
		// The supplier is lazy, so block.get() is read only when the registry fires. The type is
		// bound to that single block.
		return REGISTRY.register(registryname, () -> new BlockEntityType<>(supplier, block.get()));
	}

	@SubscribeEvent
	public static void registerCapabilities(RegisterCapabilitiesEvent event) {
		// The cast requires TransientBlockBlockEntity to implement WorldlyContainer. The wrapper
		// then limits slot access to what that container allows for the queried side.
		event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, TRANSIENT_BLOCK.get(), (blockEntity, side) -> new SidedInvWrapper((WorldlyContainer) blockEntity, side));
	}
}
