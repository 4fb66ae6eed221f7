package com.bratevia.game.core.sprite;

import com.esotericsoftware.spine.AnimationState;

import java.util.HashMap;
import java.util.Map;

/**
 * One drawable thing, centred on (x, y) in design coordinates. DisplayManager sets halfWidth and
 * screenX on every render; a sprite that is not movable stays where it is when the camera scrolls.
 */
public class Sprite {
	public String id;
	public String textureName;
	public float x;
	public float y;
	public float width;
	public float height;
	public float halfWidth;
	public float screenX;
	public float parallaxX;
	public float parallaxY;
	public float speed;
	public float alpha = 1;
	public boolean visible = true;
	public boolean movable = true;
	public AnimationState animationState;
	public Map hitTargets = new HashMap();
	// Words drawn on the sprite, such as a button's label or a dialog line.
	public String text;
	public float fontScale = 1;
}
