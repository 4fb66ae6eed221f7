/*
 * Plays sound effects by name: play looks the name up among loaded sounds and, on a miss, loads
 * sound/NAME.wav from the internal assets, caches it and plays it, so each file is read once.
 */
package com.bratevia.game.engine.module.audio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.bratevia.game.exception.GameException;

import java.util.HashMap;

/**
 * Plays the asset sound/NAME.wav, loading each sound once.
 */
public final class SoundManager {

	private static SoundManager instance = null;

	private HashMap<String, Sound> sounds = new HashMap<String, Sound>();

	public static SoundManager getInstance() throws GameException {
		if (Gdx.graphics == null) {
			throw new GameException("SoundManager used before the game has started");
		}
		if (instance == null) {
			instance = new SoundManager();
		}
		return instance;
	}

	public void play(String name) throws GameException {
		Sound sound = sounds.get(name);
		if (sound == null) {
			FileHandle file = Gdx.files.internal("sound/" + name + ".wav");
			// A missing file throws before anything is cached, so a later call with that name
			// tries the load again.
			if (!file.exists()) {
				throw new GameException("missing sound " + file.path());
			}
			sound = Gdx.audio.newSound(file);
			sounds.put(name, sound);
		}
		sound.play();
	}
}
