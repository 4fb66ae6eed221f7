package com.bratevia.golorunner.gamescenes;

/**
 * Finds the launcher's classes by name, so the game reaches them without depending on them.
 */
public final class ClassHelper {

	public static Class<?> loadClass(String name) throws ClassNotFoundException {
		return Class.forName(name);
	}
}
