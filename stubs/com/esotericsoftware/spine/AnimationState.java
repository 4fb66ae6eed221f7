package com.esotericsoftware.spine;

import java.util.ArrayList;

/**
 * Stand-in for the skeletal-animation runtime's animation state. There is no skeleton data, so
 * nothing plays or fires on its own: fireEvent and fireComplete are the runtime's part of telling
 * the listeners, called where the runtime would call them.
 */
public class AnimationState {

	public static class Animation {
		private final String name;

		Animation(String name) {
			this.name = name;
		}

		public String b() {
			return name;
		}
	}

	public static class Entry {
		private final Animation animation;

		public final boolean loop;

		Entry(String name, boolean loop) {
			this.animation = new Animation(name);
			this.loop = loop;
		}

		public Animation a() {
			return animation;
		}
	}

	private final ArrayList<q> listeners = new ArrayList<q>();

	private Entry current = null;

	/**
	 * Clears the current animation.
	 */
	public void a() {
		current = null;
	}

	/**
	 * Sets the current animation.
	 */
	public Entry a(String name, boolean loop) {
		current = new Entry(name, loop);
		return current;
	}

	/**
	 * The current entry, or null.
	 */
	public Entry b() {
		return current;
	}

	public void addListener(q listener) {
		listeners.add(listener);
	}

	public void fireEvent(w event) {
		for (q listener : listeners) {
			listener.a(event);
		}
	}

	public void fireComplete() {
		for (q listener : listeners) {
			listener.a();
		}
	}
}
