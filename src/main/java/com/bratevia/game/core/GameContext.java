package com.bratevia.game.core;

/**
 * A touch in design coordinates, handed to the apply of the action slots that take it.
 */
public class GameContext {

	public float x;
	public float y;

	public GameContext(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
