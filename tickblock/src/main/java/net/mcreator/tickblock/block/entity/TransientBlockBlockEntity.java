/*
 * Item storage for the transient block: nine slots that persist through NBT save and load via
 * ContainerHelper. They are exposed as a sided container where every face reaches every slot, and
 * both inserting and extracting are always allowed.
 */
package net.mcreator.tickblock.block.entity;

import java.util.stream.IntStream;

import net.mcreator.tickblock.init.TickblockModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class TransientBlockBlockEntity extends BlockEntity implements WorldlyContainer {
	/**
	 * Fixed at nine slots; empty slots hold ItemStack.EMPTY rather than null, and this size also
	 * sets the slot range of every face.
	 */
	private final NonNullList<ItemStack> stacks = NonNullList.withSize(9, ItemStack.EMPTY);

	public TransientBlockBlockEntity(BlockPos position, BlockState state) {
		super(TickblockModBlockEntities.TRANSIENT_BLOCK.get(), position, state);
	}

	@Override
	public void loadAdditional(CompoundTag compound) {
		super.loadAdditional(compound);
		// Fills the existing list in place, so its size of nine is kept.
		ContainerHelper.loadAllItems(compound, this.stacks);
	}

	@Override
	public void saveAdditional(CompoundTag compound) {
		super.saveAdditional(compound);
		ContainerHelper.saveAllItems(compound, this.stacks);
	}

	@Override
	public int getContainerSize() {
		return stacks.size();
	}

	@Override
	public ItemStack getItem(int index) {
		return stacks.get(index);
	}

	@Override
	public void setItem(int index, ItemStack stack) {
		stacks.set(index, stack);
	}

	@Override
	public int[] getSlotsForFace(Direction side) {
		// For any side this yields slots 0 through 8.
		return IntStream.range(0, this.getContainerSize()).toArray();
	}

	@Override
	public boolean canPlaceItemThroughFace(int index, ItemStack stack, Direction direction) {
		return true;
	}

	@Override
	public boolean canTakeItemThroughFace(int index, ItemStack stack, Direction direction) {
		return true;
	}
}
