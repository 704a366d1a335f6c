package net.mcreator.tickblock.procedures;

import java.util.ArrayDeque;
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
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RepeaterBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class TransientBlockRedstoneOnProcedure {
	// Track origins: pushed transient blocks need to remember where they came from
	// so they can return home when power is removed.
	private static final Map<Set<BlockPos>, Set<BlockPos>> returnOrigins = new HashMap<>();
	public static void execute(LevelAccessor world, double x, double y, double z) {
		// Run only on the server side
		if (!(world instanceof Level level)) return;
		if (level.isClientSide()) return;
		BlockPos origin = BlockPos.containing(x, y, z);
		if (!isTransient(world, origin)) return;
		// If lapis item is nearby, remove one and enable return mode for affected cluster
		List<ItemEntity> items = level.getEntitiesOfClass(ItemEntity.class, new AABB(origin).inflate(0.5), e -> e.getItem().getItem() == Items.LAPIS_LAZULI);
		// Only the first lapis entity within half a block of the powered block is used, and one
		// item is consumed per activation.
		if (!items.isEmpty()) {
			ItemEntity ent = items.get(0);
			ent.getItem().shrink(1);
			if (ent.getItem().isEmpty()) ent.discard();
			Set<BlockPos> clusterInit = findCluster(world, origin, 512);
			// An overlapping record is kept as is, so the cluster still returns to where it was
			// first recorded. Key and value start as equal copies.
			if (!isReturnModeEnabled(clusterInit)) {
				// record that these transient blocks should return to their current positions
				returnOrigins.put(new HashSet<>(clusterInit), new HashSet<>(clusterInit));
			}
		}
		// Get connected cluster starting from the powered transient block
		Set<BlockPos> cluster = findCluster(world, origin, 512);
		if (cluster.isEmpty()) return;
		// Determine which face has sources; support cardinal + vertical
		Direction chosenFace = null;
		Map<BlockPos, BlockPos> sourceMap = null;
		// Faces are tried in Direction.values() order and the first face with sources wins, so an
		// activation only ever uses one push direction.
		for (Direction face : Direction.values()) {
			Map<BlockPos, BlockPos> sources = buildSourceMap(world, cluster, face);
			if (sources != null) {
				chosenFace = face;
				sourceMap = sources;
				break;
			}
		}
		if (chosenFace == null) return;
		final Direction moveDir = chosenFace.getOpposite();
		final Direction chosenFaceFinal = chosenFace;
		// Source positions are fixed at activation and do not follow the cluster, so power keeps
		// being checked where it was first found.
		final Map<BlockPos, BlockPos> fixedSourcesFinal = sourceMap;
		// Build the moving set including attached glue per step
		final Set<BlockPos> movingCluster = new HashSet<>(cluster);
		// This is a one-slot array so the anonymous stepper can change it. Each push or return run
		// is capped at 15 one-block moves.
		final int[] stepsLeft = {15};
		// Compute extra delay if sources are repeaters
		final int extraDelay = fixedSourcesFinal.values().stream().mapToInt(src -> getExtraDelayTicks(world, src)).max().orElse(0);
		// Repeater DELAY runs 1 to 4, so a cluster driven by a repeater set to 3 steps every 8 + 3
		// = 11 ticks. The largest delay among all sources applies to the whole cluster.
		final int baseDelay = 8 + extraDelay;
		final Runnable stepper = new Runnable() {
			boolean returning = false;
			@Override public void run() {
				// Queued work runs later, so the server-side check is repeated.
				if (level.isClientSide()) return;
				// If any block in the cluster is missing, drop its return origin and stop scheduling
				for (BlockPos p : movingCluster) {
					if (!isTransient(world, p)) {
						removeOriginForCluster(cluster);
						return;
					}
				}
				if (!returning) {
					// Validate sources are still powered; otherwise enable return mode
					if (!allSourcesStillPowered(level, fixedSourcesFinal, chosenFaceFinal)) {
						// Losing power only starts a return when the cluster, where this activation
						// found it, overlaps a recorded origin. Otherwise the stepper just stops.
						returning = isReturnModeEnabled(cluster);
						if (returning) {
							// begin returning from current position toward origin, with a fresh count of steps
							stepsLeft[0] = 15;
							TickblockMod.queueServerWork(baseDelay, this);
						}
						return;
					}
					if (stepsLeft[0] <= 0) {
						// finished pushing this activation: if return mode already enabled, begin returning
						returning = isReturnModeEnabled(cluster);
						if (returning) {
							stepsLeft[0] = 15;
							TickblockMod.queueServerWork(baseDelay, this);
						}
						return;
					}
					// A blocked move ends the stepper without requeueing it. Any return record is
					// left in place.
					if (!attemptMove(world, movingCluster, moveDir, baseDelay, this)) return;
					stepsLeft[0]--;
				} else {
					// Returning phase: move in the chosen face direction until positions match recorded origin
					if (!attemptMove(world, movingCluster, chosenFaceFinal, baseDelay, this)) return;
					stepsLeft[0]--;
					// Check if we've reached origin
					Set<BlockPos> origins = getOriginForCluster(movingCluster);
					// Matching is set equality, so the whole cluster must sit exactly on its
					// recorded cells.
					if (origins != null && positionsMatch(movingCluster, origins)) {
						removeOriginForCluster(movingCluster);
						return;
					}
					// After 15 return steps without reaching the origin, the record is dropped.
					if (stepsLeft[0] <= 0) {
						removeOriginForCluster(cluster);
						return;
					}
				}
				TickblockMod.queueServerWork(baseDelay, this);
			}
		};
		// Kick off the first step after the configured delay
		TickblockMod.queueServerWork(baseDelay, stepper);
	}
	// Return true if any origin cluster contains any block of 'cluster'
	private static boolean isReturnModeEnabled(Set<BlockPos> cluster) {
		// A single shared position counts as a match, so overlapping clusters share one record.
		for (Set<BlockPos> key : returnOrigins.keySet()) {
			for (BlockPos p : cluster) {
				if (key.contains(p)) return true;
			}
		}
		return false;
	}
	// Return origin set that contains one of the blocks in 'cluster', or null
	private static Set<BlockPos> getOriginForCluster(Set<BlockPos> cluster) {
		for (Map.Entry<Set<BlockPos>, Set<BlockPos>> e : returnOrigins.entrySet()) {
			for (BlockPos p : cluster) {
				if (e.getKey().contains(p)) return e.getValue();
			}
		}
		return null;
	}
	// Remove any mapping whose keyset contains one of blocks in 'cluster'
	private static void removeOriginForCluster(Set<BlockPos> cluster) {
		Set<BlockPos> keyToRemove = null;
		for (Set<BlockPos> key : returnOrigins.keySet()) {
			for (BlockPos p : cluster) {
				if (key.contains(p)) { keyToRemove = key; break; }
			}
			if (keyToRemove != null) break;
		}
		// Only the first matching record is removed.
		if (keyToRemove != null) returnOrigins.remove(keyToRemove);
	}
	// Compare positions: true if destination positions equal origin positions
	private static boolean positionsMatch(Set<BlockPos> a, Set<BlockPos> b) {
		return a.equals(b);
	}
	// Helper to attempt a single tile move; returns true if moved
	private static boolean attemptMove(LevelAccessor world, Set<BlockPos> movingCluster, Direction moveDir, int delay, Runnable stepper) {
		Set<BlockPos> moveSet = collectPushSetWithGlue(world, movingCluster, moveDir, 4096);
		if (moveSet == null) return false;
		if (!destinationsAreClear(world, moveSet, moveDir)) return false;
		// Leading blocks come first: when moving EAST, x=5 is handled before x=4.
		List<BlockPos> ordered = orderForMove(moveSet, moveDir);
		Map<BlockPos, BlockState> oldStates = new HashMap<>();
		for (BlockPos p : ordered) oldStates.put(p, world.getBlockState(p));
		// Block entity data is saved and the block entity removed before the clear, so the data
		// moves with its block and no contents are dropped.
		Map<BlockPos, CompoundTag> oldData = new HashMap<>();
		for (BlockPos p : ordered) {
			BlockEntity be = world.getBlockEntity(p);
			if (be == null) continue;
			oldData.put(p, be.saveWithoutMetadata());
			if (world instanceof Level lvl) lvl.removeBlockEntity(p);
		}
		// All source cells are cleared before any destination is written, so a block moving into a
		// cell vacated by another is not wiped by a later clear.
		for (BlockPos p : ordered) world.setBlock(p, Blocks.AIR.defaultBlockState(), 3);
		for (BlockPos p : ordered) {
			BlockPos dst = p.relative(moveDir);
			BlockState old = oldStates.get(p);
			// Transient blocks are placed as a fresh default state, while other blocks keep their
			// saved state; a block entity gets its saved data back. Flag 3 updates neighbours and
			// sends the change to clients.
			if (isTransientState(old)) world.setBlock(dst, TickblockModBlocks.TRANSIENT_BLOCK.get().defaultBlockState(), 3);
			else world.setBlock(dst, old, 3);
			if (oldData.containsKey(p) && world.getBlockEntity(dst) != null) world.getBlockEntity(dst).loadWithComponents(oldData.get(p));
		}
		// Only the tracked transient blocks are carried forward. Pushed blocks and glue are not
		// followed into later steps.
		Set<BlockPos> newCluster = movingCluster.stream().map(p -> p.relative(moveDir)).collect(Collectors.toCollection(HashSet::new));
		movingCluster.clear(); movingCluster.addAll(newCluster);
		return true;
	}
	private static boolean isTransient(LevelAccessor world, BlockPos pos) {
		return world.getBlockState(pos).getBlock() == TickblockModBlocks.TRANSIENT_BLOCK.get();
	}
	private static boolean isTransientState(BlockState st) {
		return st.getBlock() == TickblockModBlocks.TRANSIENT_BLOCK.get();
	}
	private static boolean isGlue(BlockState st) {
		return st.is(Blocks.SLIME_BLOCK)
				|| st.is(Blocks.HONEY_BLOCK);
	}
	private static boolean isImmovable(BlockState st) {
		return st.is(Blocks.BEDROCK)
				|| st.is(Blocks.OBSIDIAN)
				|| st.is(Blocks.CRYING_OBSIDIAN)
				|| st.is(Blocks.REINFORCED_DEEPSLATE)
				|| st.is(Blocks.RESPAWN_ANCHOR)
				|| st.is(Blocks.END_PORTAL_FRAME)
				|| st.is(Blocks.END_PORTAL)
				|| st.is(Blocks.NETHER_PORTAL)
				|| st.is(Blocks.MOVING_PISTON);
	}
	private static Set<BlockPos> findCluster(LevelAccessor world, BlockPos start, int maxSize) {
		Set<BlockPos> visited = new HashSet<>();
		ArrayDeque<BlockPos> dq = new ArrayDeque<>();
		visited.add(start);
		dq.add(start);
		// The size check runs once per dequeued block, so the result can exceed maxSize by the
		// neighbours added in that last pass.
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
	private static boolean poweredFromFace(LevelAccessor world, BlockPos p, Direction faceFromBlock) {
		if (!(world instanceof Level lvl)) return false;
		BlockPos neighbor = p.relative(faceFromBlock);
		// This counts either a signal the neighbour sends toward this block or any signal the
		// neighbour itself receives.
		int s = lvl.getSignal(neighbor, faceFromBlock.getOpposite());
		if (s > 0) return true;
		s = lvl.getBestNeighborSignal(neighbor);
		return s > 0;
	}
	private static Map<BlockPos, BlockPos> buildSourceMap(LevelAccessor world, Set<BlockPos> cluster, Direction faceFromBlock) {
		Map<BlockPos, BlockPos> map = new HashMap<>();
		// A vertical face needs just one powered block, but a horizontal face needs every block in
		// the cluster powered from that side.
		if (faceFromBlock == Direction.UP || faceFromBlock == Direction.DOWN) {
			boolean any = cluster.stream().anyMatch(p -> poweredFromFace(world, p, faceFromBlock));
			if (!any) return null;
			for (BlockPos p : cluster) map.put(p, p.relative(faceFromBlock));
			return map;
		} else {
			for (BlockPos p : cluster) {
				if (!poweredFromFace(world, p, faceFromBlock)) return null;
				map.put(p, p.relative(faceFromBlock));
			}
			return map;
		}
	}
	private static boolean allSourcesStillPowered(Level world, Map<BlockPos, BlockPos> fixedSources, Direction faceFromBlock) {
		Direction toward = faceFromBlock.getOpposite();
		for (BlockPos src : fixedSources.values()) {
			int s = world.getSignal(src, toward);
			if (s <= 0) s = world.getBestNeighborSignal(src);
			if (s <= 0) return false;
		}
		return true;
	}
	private static int getExtraDelayTicks(LevelAccessor world, BlockPos src) {
		BlockState st = world.getBlockState(src);
		if (st.getBlock() instanceof RepeaterBlock) return st.getValue(RepeaterBlock.DELAY);
		return 0;
	}
	private static Set<BlockPos> collectPushSetWithGlue(LevelAccessor world, Set<BlockPos> cluster, Direction moveDir, int cap) {
		Set<BlockPos> result = new HashSet<>(cluster);
		boolean grew;
		do {
			grew = false;
			// Each pass adds the block in front of every member, so a row of blocks is gathered
			// one pass per block until nothing new appears. Null means out of bounds, immovable,
			// or more than cap blocks.
			Set<BlockPos> frontier = result.stream().map(p -> p.relative(moveDir)).collect(Collectors.toSet());
			for (BlockPos f : frontier) {
				if (!inBounds(world, f)) return null;
				BlockState st = world.getBlockState(f);
				if (st.isAir()) continue;
				if (isImmovable(st)) return null;
				if (result.add(f)) {
					grew = true;
					if (result.size() > cap) return null;
				}
				if (isGlue(st)) {
					if (!expandGlueNeighbors(world, f, result, cap)) return null;
				}
			}
		} while (grew);
		return result;
	}
	private static boolean expandGlueNeighbors(LevelAccessor world, BlockPos start, Set<BlockPos> acc, int cap) {
		ArrayDeque<BlockPos> dq = new ArrayDeque<>();
		Set<BlockPos> visited = new HashSet<>();
		dq.add(start);
		visited.add(start);
		while (!dq.isEmpty()) {
			BlockPos p = dq.pollFirst();
			for (Direction d : Direction.values()) {
				BlockPos n = p.relative(d);
				if (visited.contains(n)) continue;
				if (!inBounds(world, n)) return false;
				BlockState st = world.getBlockState(n);
				if (isImmovable(st)) return false;
				// Every neighbour of a glue block that is neither air nor immovable joins the push,
				// but only glue neighbours spread the search further.
				if (!st.isAir() && acc.add(n)) {
					if (acc.size() > cap) return false;
				}
				visited.add(n);
				if (isGlue(st)) dq.addLast(n);
			}
		}
		return true;
	}
	private static boolean destinationsAreClear(LevelAccessor world, Set<BlockPos> moveSet, Direction moveDir) {
		for (BlockPos p : moveSet) {
			BlockPos dst = p.relative(moveDir);
			if (!inBounds(world, dst)) return false;
			BlockState st = world.getBlockState(dst);
			// A destination may be occupied only by a member of the move set, since that cell is
			// emptied in the same move.
			if (!st.isAir() && !moveSet.contains(dst)) return false;
		}
		return true;
	}
	private static boolean inBounds(LevelAccessor world, BlockPos pos) {
		if (world instanceof Level lvl) return lvl.isInWorldBounds(pos);
		// Without a Level there is no height limit to test, so every position passes.
		return true;
	}
	private static List<BlockPos> orderForMove(Set<BlockPos> moveSet, Direction moveDir) {
		Comparator<BlockPos> cmp;
		switch (moveDir) {
			case EAST  -> cmp = Comparator.<BlockPos>comparingInt(Vec3i::getX).reversed();
			case WEST  -> cmp = Comparator.comparingInt(Vec3i::getX);
			case UP    -> cmp = Comparator.<BlockPos>comparingInt(Vec3i::getY).reversed();
			case DOWN  -> cmp = Comparator.comparingInt(Vec3i::getY);
			case SOUTH -> cmp = Comparator.<BlockPos>comparingInt(Vec3i::getZ).reversed();
			case NORTH -> cmp = Comparator.comparingInt(Vec3i::getZ);
			default    -> cmp = Comparator.comparingInt(Vec3i::getY);
		}
		return moveSet.stream().sorted(cmp).collect(Collectors.toList());
	}
}
