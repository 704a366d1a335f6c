// Stand-in for Minecraft's class of this name, not the real host: only what tickblock calls.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Collections;

public class NonNullList<E> extends ArrayList<E> {
	private NonNullList(int size, E defaultValue) {
		super(Collections.nCopies(size, defaultValue));
	}

	/**
	 * Null defaults and elements are accepted here; Minecraft's NonNullList rejects them.
	 */
	public static <E> NonNullList<E> withSize(int size, E defaultValue) {
		return new NonNullList<>(size, defaultValue);
	}
}
