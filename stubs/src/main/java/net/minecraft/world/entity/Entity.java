// Stand-in for Minecraft's class of this name, not the real host: only what tickblock calls.
package net.minecraft.world.entity;

import net.minecraft.world.phys.Vec3;

public class Entity {
	public float fallDistance;
	private Vec3 position = new Vec3(0, 0, 0);
	private boolean onGround, removed;
	private Entity vehicle;

	public Vec3 position() {
		return position;
	}

	public void setPos(double x, double y, double z) {
		position = new Vec3(x, y, z);
	}

	public boolean onGround() {
		return onGround;
	}

	public void setOnGround(boolean onGround) {
		this.onGround = onGround;
	}

	public boolean startRiding(Entity vehicle) {
		// Always succeeds here; Minecraft's can refuse, and it also adds to the vehicle's
		// passengers.
		this.vehicle = vehicle;
		return true;
	}

	public boolean isPassenger() {
		return vehicle != null;
	}

	public void discard() {
		removed = true;
	}

	public boolean isRemoved() {
		return removed;
	}
}
