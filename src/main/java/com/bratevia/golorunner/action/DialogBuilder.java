/*
 * Builds a modal dialog as one sprite layer: the constructor places the panel and buttons, addLine
 * stacks text, and show labels the buttons in the current language, adds the layer to the display,
 * loads the ui textures and registers for touches. At priority 1 it outranks the HUD's 0, so while
 * it is open ActionManager sends it every touch.
 */
package com.bratevia.golorunner.action;

import com.bratevia.game.core.GameContext;
import com.bratevia.game.core.engine.graphics.display.DisplayManager;
import com.bratevia.game.core.engine.resource.TextureManager;
import com.bratevia.game.core.sprite.Sprite;
import com.bratevia.game.exception.GameException;
import com.bratevia.game.utils.GameUtils;
import com.bratevia.golorunner.common.SpriteLayer;
import com.bratevia.golorunner.gamescenes.GamingControl;

/**
 * A dialog over the run: a panel with text lines and an OK button, or OK and Cancel. OK runs the
 * enter slot and Cancel the exit slot, then the dialog closes; other touches do nothing.
 */
public class DialogBuilder extends ActionSlots {

	private static final String[] OK = new String[] {"确定", "OK"};
	private static final String[] CANCEL = new String[] {"取消", "Cancel"};

	private final SpriteLayer layer = new SpriteLayer();
	private final Sprite ok;
	private final Sprite cancel;

	/**
	 * buttons is 1 for OK alone, 2 for OK and Cancel.
	 */
	public DialogBuilder(int buttons) {
		// Added first so that the lines and buttons, added later, draw over it.
		Sprite panel = sprite("ui_panel", 480, 320, 600, 360);
		layer.addSprite(panel);
		// Any count but 2 gives one centred OK; the pair sits 200 apart, leaving 40 between the
		// 160-wide buttons.
		if (buttons == 2) {
			ok = sprite("ui_ok", 380, 200, 160, 60);
			cancel = sprite("ui_cancel", 580, 200, 160, 60);
		} else {
			ok = sprite("ui_ok", 480, 200, 160, 60);
			cancel = null;
		}
	}

	public void addLine(String text, float y, int fontSize) {
		Sprite line = sprite(null, 480, y, 560, 40);
		line.text = text;
		line.fontScale = GameUtils.getFontScale("ty_all" + fontSize);
		layer.addSprite(line);
		labels.add(text);
	}

	/**
	 * Buttons join the layer here, after every line, so they draw above the text, and they take
	 * their labels from the language at this moment.
	 */
	public void show() {
		ok.text = OK[GamingControl.language];
		ok.fontScale = GameUtils.getFontScale("ty_all32");
		layer.addSprite(ok);
		if (cancel != null) {
			cancel.text = CANCEL[GamingControl.language];
			cancel.fontScale = ok.fontScale;
			layer.addSprite(cancel);
		}
		try {
			DisplayManager.getInstance().addLayer(layer);
			TextureManager.getInstance().load("ui", "panel");
			TextureManager.getInstance().load("ui", "ok");
			TextureManager.getInstance().load("ui", "cancel");
		} catch (GameException e) {
			e.printStackTrace();
		}
		register();
	}

	public void setOnConfirm(Action action) {
		setOnEnter(action);
	}

	public void setOnCancel(Action action) {
		setOnExit(action);
	}

	@Override
	public int getPriority() {
		return 1;
	}

	@Override
	public void apply(GameContext context) {
		Action action;
		if (isTouched(ok, context)) {
			action = getAction(1);
		} else if (cancel != null && isTouched(cancel, context)) {
			action = getAction(2);
		} else {
			return;
		}
		// The action runs before the dialog unregisters and drops its layer, so anything the
		// action registers or shows is in place first.
		if (action != null) action.run();
		ActionManager.getInstance().unregister(this);
		try {
			DisplayManager.getInstance().removeLayer(layer);
		} catch (GameException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A sprite that stays put on screen while the camera scrolls.
	 */
	public static Sprite sprite(String textureName, float x, float y, float width, float height) {
		Sprite sprite = new Sprite();
		sprite.id = textureName + "_" + x + "_" + y;
		sprite.textureName = textureName;
		sprite.x = x;
		sprite.y = y;
		sprite.width = width;
		sprite.height = height;
		sprite.movable = false;
		return sprite;
	}

	public static boolean isTouched(Sprite sprite, GameContext context) {
		// Edges count as hits: OK at (480, 200), 160 by 60, takes x from 400 to 560 and y from 170
		// to 230. It compares x, not screenX, and the two agree only for sprites that are not
		// movable.
		return Math.abs(context.x - sprite.x) <= sprite.width / 2 && Math.abs(context.y - sprite.y) <= sprite.height / 2;
	}
}
