package com.esotericsoftware.spine;

import java.util.ArrayList;

/**
 * Stand-in for the skeletal-animation runtime's animation state. There is no skeleton data, so
 * nothing plays or fires on its own: fireEvent and fireComplete are the runtime's part of telling
 * the listeners, called where the runtime would call them.
 */
public class AnimationState {

	/**
	 * Hears the state's events and completed animations.
	 */
	public interface AnimationStateListener {
		void event(Event event);
		void complete();
	}

	public static class Animation {
		private final String name;

		Animation(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}

	public static class TrackEntry {
		private final Animation animation;

		public final boolean loop;

		TrackEntry(String name, boolean loop) {
			this.animation = new Animation(name);
			this.loop = loop;
		}

		public Animation getAnimation() {
			return animation;
		}
	}

	private final ArrayList<AnimationStateListener> listeners = new ArrayList<AnimationStateListener>();

	private TrackEntry current = null;

	/**
	 * Clears the current animation.
	 */
	public void clearTracks() {
		current = null;
	}

	/**
	 * Sets the current animation.
	 */
	public TrackEntry setAnimation(String name, boolean loop) {
		current = new TrackEntry(name, loop);
		return current;
	}

	/**
	 * The current entry, or null.
	 */
	public TrackEntry getCurrent() {
		return current;
	}

	public void addListener(AnimationStateListener listener) {
		listeners.add(listener);
	}

	public void fireEvent(Event event) {
		for (AnimationStateListener listener : listeners) {
			listener.event(event);
		}
	}

	public void fireComplete() {
		for (AnimationStateListener listener : listeners) {
			listener.complete();
		}
	}
}
