package com.bratevia.golorunner.common;

import com.bratevia.game.core.sprite.Sprite;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The sprites that DisplayManager draws together. setSprites makes the layer show the given list
 * itself, so later changes to that list show too.
 */
public class SpriteLayer {

	private ArrayList<Sprite> sprites = new ArrayList<Sprite>();

	public void addSprite(Sprite sprite) {
		sprites.add(sprite);
	}

	public void removeSprite(String id) {
		Iterator<Sprite> it = sprites.iterator();
		while (it.hasNext()) {
			if (it.next().id.equals(id)) it.remove();
		}
	}

	public void setSprites(ArrayList<Sprite> sprites) {
		this.sprites = sprites;
	}

	public ArrayList<Sprite> getSprites() {
		return sprites;
	}
}
