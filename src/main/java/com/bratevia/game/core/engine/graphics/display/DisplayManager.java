package com.bratevia.game.core.engine.graphics.display;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.Align;
import com.bratevia.game.core.engine.resource.TextureManager;
import com.bratevia.game.core.sprite.Sprite;
import com.bratevia.game.exception.GameException;
import com.bratevia.golorunner.common.SpriteLayer;

import java.util.ArrayList;

/**
 * The layers on screen, drawn in the order they were added, in design coordinates of 960 by 640
 * whatever the real screen size. The camera scrolls along x; a sprite moves by its parallaxX share
 * of that scroll.
 */
public final class DisplayManager {

	private static final int DESIGN_WIDTH = 960;

	private static final int DESIGN_HEIGHT = 640;

	private static DisplayManager instance = null;

	private ArrayList<SpriteLayer> layers = new ArrayList<SpriteLayer>();

	private float cameraX = 0;

	private SpriteBatch batch = null;

	private BitmapFont font = null;

	public static DisplayManager getInstance() throws GameException {
		if (Gdx.graphics == null) {
			throw new GameException("DisplayManager used before the game has started");
		}
		if (instance == null) {
			instance = new DisplayManager();
		}
		return instance;
	}

	/**
	 * The real screen width over the design width.
	 */
	public float getScale() {
		return (float) Gdx.graphics.getWidth() / DESIGN_WIDTH;
	}

	public int getWidth() {
		return DESIGN_WIDTH;
	}

	public Graphics getScreen() {
		return Gdx.graphics;
	}

	public boolean contains(SpriteLayer layer) {
		return layers.contains(layer);
	}

	public void addLayer(SpriteLayer layer) {
		layers.add(layer);
	}

	public void removeLayer(SpriteLayer layer) {
		layers.remove(layer);
	}

	/**
	 * Removes every layer and puts the camera back at the start.
	 */
	public void clear() {
		layers.clear();
		cameraX = 0;
	}

	public void scroll(float dx) {
		cameraX += dx;
	}

	public void render() throws GameException {
		for (SpriteLayer layer : layers) {
			for (Sprite sprite : layer.getSprites()) {
				sprite.halfWidth = sprite.width / 2;
				sprite.screenX = sprite.movable ? sprite.x - cameraX * sprite.parallaxX : sprite.x;
			}
		}
		if (Gdx.gl == null) return;
		if (batch == null) {
			batch = new SpriteBatch();
			batch.getProjectionMatrix().setToOrtho2D(0, 0, DESIGN_WIDTH, DESIGN_HEIGHT);
			// The game's font, ty_all, made at 32 pixels; each character is made when first drawn.
			FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
			parameter.size = 32;
			parameter.incremental = true;
			font = new FreeTypeFontGenerator(Gdx.files.internal("fonts/ty_all.ttc")).generateFont(parameter);
		}
		TextureManager textures = TextureManager.getInstance();
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.begin();
		for (SpriteLayer layer : layers) {
			for (Sprite sprite : layer.getSprites()) {
				if (!sprite.visible) continue;
				Texture texture = textures.getTexture(sprite.textureName);
				if (texture != null) {
					batch.setColor(1, 1, 1, sprite.alpha);
					batch.draw(texture, sprite.screenX - sprite.halfWidth, sprite.y - sprite.height / 2, sprite.width, sprite.height);
				}
				if (sprite.text != null) {
					// fontScale is in screen pixels (GameUtils.getFontScale); drawing is in design units.
					font.getData().setScale(sprite.fontScale / getScale());
					font.draw(batch, sprite.text, sprite.screenX - sprite.halfWidth, sprite.y + font.getCapHeight() / 2, sprite.width, Align.center, false);
				}
			}
		}
		batch.end();
	}
}
