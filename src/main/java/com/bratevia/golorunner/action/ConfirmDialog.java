package com.bratevia.golorunner.action;

/**
 * Tells the player that coins, or gems, are short. Its one OK button runs the enter slot.
 */
public class ConfirmDialog extends DialogBuilder {

	public ConfirmDialog(boolean coins) {
		super(1);
		addLine(coins ? "金币不足" : "钻石不足", 360.0f, 28);
	}
}
