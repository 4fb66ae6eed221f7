package com.bratevia.game.core.engine.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.bratevia.game.exception.GameException;

import java.util.HashMap;

/**
 * Loaded images by key: group "gaming" and name "grass" give the asset gaming/grass.png under the
 * key "gaming_grass". Sizes are read at load; the Texture is made on its first draw, where GL
 * exists.
 */
public final class TextureManager {

	private static TextureManager instance = null;

	private HashMap<String, FileHandle> files = new HashMap<String, FileHandle>();

	private HashMap<String, int[]> sizes = new HashMap<String, int[]>();

	private HashMap<String, Texture> textures = new HashMap<String, Texture>();

	public static TextureManager getInstance() throws GameException {
		if (Gdx.graphics == null) {
			throw new GameException("TextureManager used before the game has started");
		}
		if (instance == null) {
			instance = new TextureManager();
		}
		return instance;
	}

	public void load(String group, String name) throws GameException {
		String key = group + "_" + name;
		if (sizes.containsKey(key)) return;
		FileHandle file = Gdx.files.internal(group + "/" + name + ".png");
		if (!file.exists()) {
			throw new GameException("missing texture " + file.path());
		}
		Pixmap pixmap = new Pixmap(file);
		sizes.put(key, new int[] {pixmap.getWidth(), pixmap.getHeight()});
		pixmap.dispose();
		files.put(key, file);
	}

	/**
	 * Returns {width, height}, or null for a key that was never loaded.
	 */
	public int[] getSize(String key) {
		return sizes.get(key);
	}

	public Texture getTexture(String key) {
		Texture texture = textures.get(key);
		if (texture == null && files.containsKey(key)) {
			texture = new Texture(files.get(key));
			textures.put(key, texture);
		}
		return texture;
	}
}
