/*
 * Moves a face-connected group of transient blocks one block per scheduled step, away from the
 * side that powers it, and pushes, glues and carries blocks, block entity data and standing
 * entities along with it. execute finds the group and picks the powering face, then queues a
 * stepper Runnable that requeues itself through queueServerWork until power is lost, the step
 * budget runs out or a move fails. Items dropped on the block arm a travel mode, which is kept in
 * the static STATES list and matched by overlapping positions. That mode decides whether and how
 * the group returns to its recorded origin.
 */
package net.mcreator.tickblock.procedures;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.mcreator.tickblock.TickblockMod;
import net.mcreator.tickblock.init.TickblockModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RepeaterBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class TransientBlockRedstoneOnProcedure {

	/**
	 * This is the base wait between steps, and a repeater source adds its delay on top, e.g. delay
	 * 3 gives 4+3=7 ticks per step.
	 */
	private static final int BASE_FORWARD_DELAY_TICKS = 4;

	/**
	 * Each leg gets this many steps, and the budget is reset when the group turns back and when
	 * LOOP restarts.
	 */
	private static final int MAX_TRAVEL_STEPS = 15;

	/**
	 * NONE travels out and stops. The other three modes turn back on power loss, an empty budget
	 * or a blocked move. At the origin LOOP restarts if still powered, REPEAT keeps its record,
	 * and RETURN_ONCE drops it.
	 */
	private enum TravelMode {
		NONE, RETURN_ONCE, REPEAT, LOOP
	}

	/**
	 * Static, so records are shared by every group and world handled in this class.
	 */
	private static final List<ClusterState> STATES = new ArrayList<>();

	private static final class ClusterState {
		/**
		 * Positions of the group when the mode was armed, used only for overlap lookups; it is not
		 * shifted as the group moves.
		 */
		final Set<BlockPos> key;
		/**
		 * The group counts as home only when its positions equal this set exactly.
		 */
		final Set<BlockPos> origin;
		TravelMode mode;

		ClusterState(Set<BlockPos> key, Set<BlockPos> origin, TravelMode mode) {
			this.key = key;
			this.origin = origin;
			this.mode = mode;
		}
	}

	public static void execute(LevelAccessor world, double x, double y, double z) {
		if (!(world instanceof Level level))
			return;
		if (level.isClientSide())
			return;

		BlockPos origin = BlockPos.containing(x, y, z);
		// When the block here is no longer transient, any record covering this position is
		// dropped.
		if (world.getBlockState(origin).getBlock() != TickblockModBlocks.TRANSIENT_BLOCK.get()) {
			STATES.removeIf(cs -> cs.key.contains(origin));
			return;
		}

		// Runs first so that a mode armed by items is already in STATES when the state is looked
		// up below.
		consumeTriggerItemsAndArmModes(level, origin);

		Set<BlockPos> cluster = findCluster(world, origin, 512);
		if (cluster.isEmpty())
			return;

		ClusterState state = findStateForCluster(cluster);

		Direction chosenFace = null;
		Map<BlockPos, BlockPos> sourceMap = null;
		// The first face in this fixed order that powers the group wins, and the group moves the
		// opposite way, e.g. power from the north pushes it south.
		for (Direction face : new Direction[]{Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST, Direction.DOWN, Direction.UP}) {
			Map<BlockPos, BlockPos> sources = buildSourceMap(world, cluster, face);
			if (sources != null) {
				chosenFace = face;
				sourceMap = sources;
				break;
			}
		}
		if (chosenFace == null)
			return;

		final Direction moveDir = chosenFace.getOpposite();
		final Direction chosenFaceFinal = chosenFace;
		final Map<BlockPos, BlockPos> fixedSourcesFinal = sourceMap;
		final Set<BlockPos> movingCluster = new HashSet<>(cluster);
		// A one-element array lets the anonymous Runnable change the count across both legs.
		final int[] stepsLeft = new int[]{MAX_TRAVEL_STEPS};

		int extraDelay = 0;
		// The longest repeater delay among the sources sets the pace, e.g. repeaters at 1 and 4
		// give 4+4=8 ticks per step.
		for (BlockPos src : fixedSourcesFinal.values()) {
			extraDelay = Math.max(extraDelay, getExtraDelayTicks(world, src));
		}
		final int baseDelay = BASE_FORWARD_DELAY_TICKS + extraDelay;

		// Read once, so arming a new mode during travel changes the record but not this run.
		final TravelMode travelMode = (state != null) ? state.mode : TravelMode.NONE;

		Runnable stepper = new Runnable() {
			// Per-run flag that is false on the outward leg and true while heading back.
			boolean returning = false;

			@Override
			public void run() {
				if (level.isClientSide())
					return;

				// If any tracked block was removed or replaced, the run ends.
				for (BlockPos p : movingCluster)
					if (!isTransient(world, p)) {
						cleanupIfReturnOnce(cluster);
						return;
					}

				// Checked at the original source positions, which stay fixed while the group moves
				// away.
				boolean powered = allSourcesStillPowered(level, fixedSourcesFinal, chosenFaceFinal);

				// NONE never turns back, while the other modes refill the budget for the return
				// leg.
				final Runnable enterReturning = () -> {
					if (travelMode != TravelMode.NONE) {
						returning = true;
						stepsLeft[0] = MAX_TRAVEL_STEPS;
					}
				};

				if (!returning) {
					if (!powered) {
						if (travelMode == TravelMode.RETURN_ONCE || travelMode == TravelMode.REPEAT || travelMode == TravelMode.LOOP) {
							enterReturning.run();
							TickblockMod.queueServerWork(baseDelay, this);
						} else {
							cleanupIfReturnOnce(movingCluster);
						}
						return;
					}

					if (stepsLeft[0] <= 0) {
						if (travelMode == TravelMode.LOOP || travelMode == TravelMode.RETURN_ONCE || travelMode == TravelMode.REPEAT) {
							enterReturning.run();
							TickblockMod.queueServerWork(baseDelay, this);
						} else {
							cleanupIfReturnOnce(movingCluster);
						}
						return;
					}

					// A failed push turns the group back in every mode except NONE, where the run
					// simply ends.
					if (!attemptMoveAndCarry(world, movingCluster, moveDir)) {
						if (travelMode == TravelMode.LOOP || travelMode == TravelMode.RETURN_ONCE || travelMode == TravelMode.REPEAT) {
							enterReturning.run();
							TickblockMod.queueServerWork(baseDelay, this);
						}
						return;
					}
					stepsLeft[0]--;

				} else {
					// The return leg moves toward the power face, the reverse of moveDir.
					if (!attemptMoveAndCarry(world, movingCluster, chosenFaceFinal)) {
						cleanupIfReturnOnce(cluster);
						return;
					}
					stepsLeft[0]--;

					// Found after the move by overlap with the stored key, so a cluster that has just
					// come back onto its origin finds it.
					ClusterState liveState = findStateForCluster(movingCluster);
					Set<BlockPos> origins = (liveState != null) ? liveState.origin : null;
					// Exact set equality means a group that went out five steps matches on its
					// fifth return step.
					if (origins != null && positionsMatch(movingCluster, origins)) {
						// Back at the origin: LOOP starts again while powered, REPEAT stops here
						if (travelMode == TravelMode.LOOP) {
							// Without power, LOOP stays at the origin with its record kept, and a
							// later execute call starts it again.
							if (powered) {
								returning = false;
								stepsLeft[0] = MAX_TRAVEL_STEPS;
								TickblockMod.queueServerWork(baseDelay, this);
							}
							return;
						} else if (travelMode == TravelMode.REPEAT) {
							return;
						} else {
							cleanupIfReturnOnce(movingCluster);
							return;
						}
					}

					// If the budget is spent before reaching the origin, the return ends.
					if (stepsLeft[0] <= 0) {
						cleanupIfReturnOnce(cluster);
						return;
					}
				}

				// A successful step requeues the same Runnable, so returning and stepsLeft carry
				// over.
				TickblockMod.queueServerWork(baseDelay, this);
			}
		};

		TickblockMod.queueServerWork(baseDelay, stepper);
	}

	private static void consumeTriggerItemsAndArmModes(Level level, BlockPos origin) {
		// Items within half a block of the cell are checked. Each lapis, redstone or clock entity
		// loses one item, and the last match in list order sets the mode, e.g. lapis then clock
		// gives LOOP.
		List<ItemEntity> items = level.getEntitiesOfClass(ItemEntity.class, new AABB(origin).inflate(0.5), e -> true);
		if (items.isEmpty())
			return;

		Set<BlockPos> clusterInit = findCluster(level, origin, 512);
		ClusterState state = findStateForCluster(clusterInit);
		TravelMode mode = (state != null) ? state.mode : TravelMode.NONE;
		// Without a record, home defaults to the current group.
		Set<BlockPos> originSet = (state != null) ? state.origin : new HashSet<>(clusterInit);

		boolean changed = false;
		for (ItemEntity ent : items) {
			Item it = ent.getItem().getItem();
			if (it == Items.LAPIS_LAZULI) {
				shrinkOne(ent);
				mode = TravelMode.RETURN_ONCE;
				// Arming resets home to where the group is now.
				originSet = new HashSet<>(clusterInit);
				changed = true;
			} else if (it == Items.REDSTONE) {
				shrinkOne(ent);
				mode = TravelMode.REPEAT;
				originSet = new HashSet<>(clusterInit);
				changed = true;
			} else if (it == Items.CLOCK) {
				shrinkOne(ent);
				mode = TravelMode.LOOP;
				originSet = new HashSet<>(clusterInit);
				changed = true;
			}
		}
		if (changed)
			upsertState(clusterInit, originSet, mode);
	}

	/**
	 * The entity is discarded once its stack is empty.
	 */
	private static void shrinkOne(ItemEntity ent) {
		ent.getItem().shrink(1);
		if (ent.getItem().isEmpty())
			ent.discard();
	}

	/**
	 * Linear scan that returns the first record sharing any position with the group, so
	 * overlapping records resolve by list order.
	 */
	private static ClusterState findStateForCluster(Set<BlockPos> cluster) {
		for (ClusterState cs : STATES)
			for (BlockPos p : cluster)
				if (cs.key.contains(p))
					return cs;
		return null;
	}

	/**
	 * Updates the matching record in place, or adds a new one; both paths copy the given sets, so
	 * later changes to the caller's sets do not reach STATES.
	 */
	private static void upsertState(Set<BlockPos> key, Set<BlockPos> origin, TravelMode mode) {
		ClusterState existing = findStateForCluster(key);
		if (existing != null) {
			existing.key.clear();
			existing.key.addAll(key);
			existing.origin.clear();
			existing.origin.addAll(origin);
			existing.mode = mode;
		} else {
			STATES.add(new ClusterState(new HashSet<>(key), new HashSet<>(origin), mode));
		}
	}

	/**
	 * Only RETURN_ONCE records are dropped, so REPEAT and LOOP records outlive a run.
	 */
	private static void cleanupIfReturnOnce(Set<BlockPos> cluster) {
		ClusterState cs = findStateForCluster(cluster);
		if (cs != null && cs.mode == TravelMode.RETURN_ONCE)
			STATES.remove(cs);
	}

	private static boolean isTransient(LevelAccessor world, BlockPos pos) {
		return world.getBlockState(pos).getBlock() == TickblockModBlocks.TRANSIENT_BLOCK.get();
	}

	private static boolean isTransientState(BlockState st) {
		return st.getBlock() == TickblockModBlocks.TRANSIENT_BLOCK.get();
	}

	private static boolean isGlue(BlockState st) {
		return st.is(Blocks.SLIME_BLOCK) || st.is(Blocks.HONEY_BLOCK);
	}

	private static boolean isTerracotta(BlockState st) {
		return st.is(Blocks.TERRACOTTA) || st.is(Blocks.WHITE_TERRACOTTA) || st.is(Blocks.ORANGE_TERRACOTTA) || st.is(Blocks.MAGENTA_TERRACOTTA) || st.is(Blocks.LIGHT_BLUE_TERRACOTTA)
				|| st.is(Blocks.YELLOW_TERRACOTTA) || st.is(Blocks.LIME_TERRACOTTA) || st.is(Blocks.PINK_TERRACOTTA) || st.is(Blocks.GRAY_TERRACOTTA) || st.is(Blocks.LIGHT_GRAY_TERRACOTTA)
				|| st.is(Blocks.CYAN_TERRACOTTA) || st.is(Blocks.PURPLE_TERRACOTTA) || st.is(Blocks.BLUE_TERRACOTTA) || st.is(Blocks.BROWN_TERRACOTTA) || st.is(Blocks.GREEN_TERRACOTTA)
				|| st.is(Blocks.RED_TERRACOTTA) || st.is(Blocks.BLACK_TERRACOTTA);
	}

	private static boolean isImmovable(BlockState st) {
		return st.is(Blocks.BEDROCK) || st.is(Blocks.OBSIDIAN) || st.is(Blocks.CRYING_OBSIDIAN) || st.is(Blocks.REINFORCED_DEEPSLATE) || st.is(Blocks.RESPAWN_ANCHOR)
				|| st.is(Blocks.END_PORTAL_FRAME) || st.is(Blocks.END_PORTAL) || st.is(Blocks.NETHER_PORTAL) || st.is(Blocks.MOVING_PISTON);
	}

	/**
	 * Slime or honey sticks to any non-air neighbour except terracotta.
	 */
	private static boolean sticksTo(BlockState glue, BlockState neighbor) {
		if (!isGlue(glue))
			return false;
		if (isTerracotta(neighbor) || neighbor.isAir())
			return false;
		return true;
	}

	/**
	 * Breadth-first over the six face neighbours. The size check runs per dequeued block, so the
	 * result can end a few positions past maxSize.
	 */
	private static Set<BlockPos> findCluster(LevelAccessor world, BlockPos start, int maxSize) {
		Set<BlockPos> visited = new HashSet<>();
		ArrayDeque<BlockPos> dq = new ArrayDeque<>();
		visited.add(start);
		dq.add(start);
		while (!dq.isEmpty() && visited.size() < maxSize) {
			BlockPos p = dq.pollFirst();
			for (Direction d : Direction.values()) {
				BlockPos n = p.relative(d);
				if (!visited.contains(n) && isTransient(world, n)) {
					visited.add(n);
					dq.addLast(n);
				}
			}
		}
		return visited;
	}

	/**
	 * True if the neighbour sends a signal into this face, or if any block around that neighbour
	 * powers it, e.g. powered dust beside it.
	 */
	private static boolean poweredFromFace(LevelAccessor world, BlockPos p, Direction faceFromBlock) {
		if (world instanceof Level lvl) {
			BlockPos neighbor = p.relative(faceFromBlock);
			int s = lvl.getSignal(neighbor, faceFromBlock.getOpposite());
			if (s > 0)
				return true;
			s = lvl.getBestNeighborSignal(neighbor);
			return s > 0;
		}
		return false;
	}

	/**
	 * Maps each group block to its neighbour on the face, or returns null. Side faces need every
	 * block powered; up and down need only one block powered, yet still map every block.
	 */
	private static Map<BlockPos, BlockPos> buildSourceMap(LevelAccessor world, Set<BlockPos> cluster, Direction faceFromBlock) {
		Map<BlockPos, BlockPos> map = new HashMap<>();
		if (faceFromBlock == Direction.UP || faceFromBlock == Direction.DOWN) {
			boolean any = cluster.stream().anyMatch(p -> poweredFromFace(world, p, faceFromBlock));
			if (!any)
				return null;
			for (BlockPos p : cluster)
				map.put(p, p.relative(faceFromBlock));
			return map;
		}
		for (BlockPos p : cluster) {
			if (!poweredFromFace(world, p, faceFromBlock))
				return null;
			map.put(p, p.relative(faceFromBlock));
		}
		return map;
	}

	/**
	 * Applies the same two-part test to the stored neighbour positions, and one unpowered source
	 * is enough to return false.
	 */
	private static boolean allSourcesStillPowered(Level world, Map<BlockPos, BlockPos> fixedSources, Direction faceFromBlock) {
		Direction toward = faceFromBlock.getOpposite();
		for (BlockPos src : fixedSources.values()) {
			int s = world.getSignal(src, toward);
			if (s <= 0)
				s = world.getBestNeighborSignal(src);
			if (s <= 0)
				return false;
		}
		return true;
	}

	private static int getExtraDelayTicks(LevelAccessor world, BlockPos src) {
		BlockState st = world.getBlockState(src);
		if (st.getBlock() instanceof RepeaterBlock) {
			return st.getValue(RepeaterBlock.DELAY); // 1..4 ticks
		}
		return 0;
	}

	/**
	 * Snapshots states and block entity data, clears the cells to air, moves riders, places at the
	 * destinations, then shifts movingCluster in place so the stepper's reference follows.
	 */
	private static boolean attemptMoveAndCarry(LevelAccessor world, Set<BlockPos> movingCluster, Direction moveDir) {
		Set<BlockPos> moveSet = collectPushSetWithGlue(world, movingCluster, moveDir, 4096);
		if (moveSet == null)
			return false;
		if (!destinationsAreClear(world, moveSet, moveDir))
			return false;

		// The block furthest along moveDir comes first, e.g. when moving east x=10 before x=9.
		List<BlockPos> ordered = orderForMove(moveSet, moveDir);

		Map<BlockPos, BlockState> oldStates = new HashMap<>();
		for (BlockPos p : ordered)
			oldStates.put(p, world.getBlockState(p));

		// Block entity data is saved and the block entity removed before the clear, so the data
		// moves with its block and no contents are dropped.
		Map<BlockPos, CompoundTag> oldData = new HashMap<>();
		for (BlockPos p : ordered) {
			BlockEntity be = world.getBlockEntity(p);
			if (be == null)
				continue;
			oldData.put(p, be.saveWithoutMetadata());
			if (world instanceof Level lvl)
				lvl.removeBlockEntity(p);
		}

		// Flag 3 updates neighbours and sends the change to clients.
		for (BlockPos p : ordered)
			world.setBlock(p, Blocks.AIR.defaultBlockState(), 3);
		// Runs after clearing and before placing, while the old cells are air.
		carryRiders(world, ordered, moveDir);
		for (BlockPos p : ordered) {
			BlockPos dst = p.relative(moveDir);
			BlockState old = oldStates.get(p);
			// Transient blocks are placed in their default state. Other blocks keep their
			// BlockState, and a block entity gets its saved data back.
			if (isTransientState(old))
				world.setBlock(dst, TickblockModBlocks.TRANSIENT_BLOCK.get().defaultBlockState(), 3);
			else
				world.setBlock(dst, old, 3);
			if (oldData.containsKey(p) && world.getBlockEntity(dst) != null)
				world.getBlockEntity(dst).loadWithComponents(oldData.get(p));
		}

		// Only transient blocks are tracked; pushed and glued blocks are not added.
		Set<BlockPos> newCluster = movingCluster.stream().map(p -> p.relative(moveDir)).collect(Collectors.toCollection(HashSet::new));
		movingCluster.clear();
		movingCluster.addAll(newCluster);

		return true;
	}

	/**
	 * Grounded, non-passenger entities whose box overlaps the space above any moved block shift
	 * one block, and the set keeps an entity over two blocks from moving twice.
	 */
	private static void carryRiders(LevelAccessor world, List<BlockPos> movedBlocks, Direction moveDir) {
		if (!(world instanceof Level lvl))
			return;
		Vec3 delta = switch (moveDir) {
			case EAST -> new Vec3(1, 0, 0);
			case WEST -> new Vec3(-1, 0, 0);
			case SOUTH -> new Vec3(0, 0, 1);
			case NORTH -> new Vec3(0, 0, -1);
			case UP -> new Vec3(0, 1, 0);
			case DOWN -> new Vec3(0, -1, 0);
		};
		Set<Entity> toMove = new HashSet<>();
		for (BlockPos p : movedBlocks) {
			AABB atop = new AABB(p.getX(), p.getY() + 1.0, p.getZ(), p.getX() + 1.0, p.getY() + 2.0, p.getZ() + 1.0);
			List<Entity> found = lvl.getEntitiesOfClass(Entity.class, atop, e -> !e.isPassenger() && e.onGround());
			toMove.addAll(found);
		}
		for (Entity e : toMove) {
			Vec3 pos = e.position();
			e.setPos(pos.x + delta.x, pos.y + delta.y, pos.z + delta.z);
			e.setOnGround(false);
			e.fallDistance = 0;
		}
	}

	/**
	 * Repeatedly adds the blocks directly ahead of the set until nothing new appears, skipping air
	 * and immovable blocks. It returns null at the world edge or past cap.
	 */
	private static Set<BlockPos> collectPushSetWithGlue(LevelAccessor world, Set<BlockPos> cluster, Direction moveDir, int cap) {
		Set<BlockPos> result = new HashSet<>(cluster);
		boolean grew;
		do {
			grew = false;
			Set<BlockPos> frontier = result.stream().map(p -> p.relative(moveDir)).collect(Collectors.toSet());
			for (BlockPos f : frontier) {
				if (!inBounds(world, f))
					return null;
				BlockState st = world.getBlockState(f);
				if (st.isAir() || isImmovable(st))
					continue;
				if (result.add(f)) {
					grew = true;
					if (result.size() > cap)
						return null;
				}
				// Glue pulls in neighbours on all sides, and those can push further on the next
				// pass.
				if (isGlue(st)) {
					if (!expandGlueNeighbors(world, f, result, cap))
						return null;
				}
			}
		} while (grew);
		return result;
	}

	/**
	 * Flood fill through connected glue. Sticking non-glue neighbours are added but not expanded,
	 * and immovable or terracotta blocks stop it. It returns false at the world edge or past cap.
	 */
	private static boolean expandGlueNeighbors(LevelAccessor world, BlockPos start, Set<BlockPos> acc, int cap) {
		ArrayDeque<BlockPos> dq = new ArrayDeque<>();
		Set<BlockPos> visited = new HashSet<>();
		dq.add(start);
		visited.add(start);
		while (!dq.isEmpty()) {
			BlockPos p = dq.pollFirst();
			BlockState glue = world.getBlockState(p);
			for (Direction d : Direction.values()) {
				BlockPos n = p.relative(d);
				if (visited.contains(n))
					continue;
				if (!inBounds(world, n))
					return false;
				BlockState st = world.getBlockState(n);

				if (isImmovable(st) || isTerracotta(st)) {
					visited.add(n);
					continue;
				}

				if (sticksTo(glue, st) || isGlue(st)) {
					if (acc.add(n)) {
						if (acc.size() > cap)
							return false;
					}
					visited.add(n);
					if (isGlue(st))
						dq.addLast(n);
				} else {
					visited.add(n);
				}
			}
		}
		return true;
	}

	/**
	 * Each destination must be air or a member of the set, since the whole set vacates together.
	 */
	private static boolean destinationsAreClear(LevelAccessor world, Set<BlockPos> moveSet, Direction moveDir) {
		for (BlockPos p : moveSet) {
			BlockPos dst = p.relative(moveDir);
			if (!inBounds(world, dst))
				return false;
			BlockState st = world.getBlockState(dst);
			if (isImmovable(st) && !moveSet.contains(dst))
				return false;
			if (!st.isAir() && !moveSet.contains(dst))
				return false;
		}
		return true;
	}

	/**
	 * Accessors that are not a Level get no bounds check.
	 */
	private static boolean inBounds(LevelAccessor world, BlockPos pos) {
		if (world instanceof Level lvl)
			return lvl.isInWorldBounds(pos);
		return true;
	}

	private static List<BlockPos> orderForMove(Set<BlockPos> moveSet, Direction moveDir) {
		Comparator<BlockPos> cmp = switch (moveDir) {
			case EAST -> Comparator.<BlockPos>comparingInt(Vec3i::getX).reversed();
			case WEST -> Comparator.comparingInt(Vec3i::getX);
			case SOUTH -> Comparator.<BlockPos>comparingInt(Vec3i::getZ).reversed();
			case NORTH -> Comparator.comparingInt(Vec3i::getZ);
			case UP -> Comparator.<BlockPos>comparingInt(Vec3i::getY).reversed();
			case DOWN -> Comparator.comparingInt(Vec3i::getY);
			default -> Comparator.comparingInt(Vec3i::getY);
		};
		return moveSet.stream().sorted(cmp).collect(Collectors.toList());
	}

	private static boolean positionsMatch(Set<BlockPos> a, Set<BlockPos> b) {
		return a.equals(b);
	}
}
