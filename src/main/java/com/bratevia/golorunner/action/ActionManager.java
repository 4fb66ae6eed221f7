package com.bratevia.golorunner.action;

import com.bratevia.game.core.GameContext;

import java.util.ArrayList;

/**
 * Hands each touch to the registered slots of the highest priority, the latest registered of
 * equals, so an open dialog takes touches before the HUD under it.
 */
public final class ActionManager {

	private static ActionManager instance = null;

	private ArrayList<ActionSlots> slots = new ArrayList<ActionSlots>();

	public static ActionManager getInstance() {
		if (instance == null) {
			instance = new ActionManager();
		}
		return instance;
	}

	public void register(ActionSlots slot) {
		if (!slots.contains(slot)) slots.add(slot);
	}

	public void unregister(ActionSlots slot) {
		slots.remove(slot);
	}

	public void clear() {
		slots.clear();
	}

	public void onTouch(float x, float y) {
		ActionSlots target = null;
		for (ActionSlots slot : slots) {
			if (target == null || slot.getPriority() >= target.getPriority()) target = slot;
		}
		if (target != null) target.apply(new GameContext(x, y));
	}
}
