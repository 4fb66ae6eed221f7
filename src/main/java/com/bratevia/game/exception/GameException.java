package com.bratevia.game.exception;

/**
 * Thrown by the engine's managers when they are used before the game has started, or when a
 * resource cannot be loaded.
 */
public class GameException extends Exception {

	public GameException(String message) {
		super(message);
	}
}
