/*
 * Runs the game for libGDX: create picks the language, loads save data and sky textures, routes
 * touches and BACK, then starts a run. newRun rebuilds scenery, hero and HUD from empty
 * registries. Each render first applies queued billing commands. Then, unless paused, it scrolls
 * the camera and counts distance until a stage-mode run ends in a win dialog, and finally it
 * draws.
 */
package com.bratevia.golorunner.gamescenes;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.bratevia.game.core.engine.graphics.display.DisplayManager;
import com.bratevia.game.core.engine.resource.TextureManager;
import com.bratevia.game.exception.GameException;
import com.bratevia.golorunner.action.ActionManager;
import com.bratevia.golorunner.gamelogic.background.BackgroundManager;
import com.bratevia.golorunner.gamelogic.purchase.PurchaseLogic;
import com.bratevia.golorunner.gamelogic.skill.SkillLogic;
import com.bratevia.golorunner.gamelogic.stageconfig.StageConfig;
import com.bratevia.golorunner.save.SaveManager;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The game that the launcher hands to libGDX. A run is the scrolling scenery, the hero's skill and
 * the purchase HUD; touches go to ActionManager in design coordinates.
 */
public class GamingControl implements ApplicationListener {

	public enum OverForWhat { PauseBack, WinBack }

	// Filled on the UI thread by the billing answer, drained on the GL thread by render.
	public static ConcurrentLinkedQueue<String> commandQueue = new ConcurrentLinkedQueue<String>();

	// 0 Chinese, 1 English.
	public static int language = 0;

	public static OverForWhat overForWhat = null;

	// How far the camera scrolls each frame.
	private static final float RUN_SPEED = 8;

	public BackgroundManager background;
	public SkillLogic skill;
	public PurchaseLogic purchase;
	public boolean paused;
	private float distance;

	@Override
	public void create() {
		// Only Android asks the launcher; elsewhere, or if the call fails, language keeps its
		// current value.
		if (Gdx.app.getType() == Application.ApplicationType.Android) {
			try {
				language = "zh".equals(launcher("getLang")) ? 0 : 1;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		SaveManager.loadSaveData();
		try {
			// A missing file leaves the loop, so the skies after it are not loaded.
			TextureManager.getInstance().load("sky", "bg");
			for (int i = 1; i <= 5; i++) {
				TextureManager.getInstance().load("sky", "bg" + i);
			}
		} catch (GameException e) {
			e.printStackTrace();
		}
		Gdx.input.setCatchKey(Input.Keys.BACK, true);
		Gdx.input.setInputProcessor(new InputAdapter() {
			@Override
			public boolean touchDown(int screenX, int screenY, int pointer, int button) {
				// Screen pixels, y down, to the 960 by 640 design space, y up.
				getInput().onTouch(screenX * 960f / Gdx.graphics.getWidth(), (Gdx.graphics.getHeight() - screenY) * 640f / Gdx.graphics.getHeight());
				// On a 1920 by 1280 screen, a touch at (960, 320) becomes (480, 480).
				return true;
			}

			@Override
			public boolean keyDown(int keycode) {
				if (keycode != Input.Keys.BACK) return false;
				try {
					launcher("sendExittMsg");
				} catch (Exception e) {
					e.printStackTrace();
				}
				return true;
			}
		});
		newRun();
	}

	private static Object launcher(String method) throws Exception {
		// Calls a static no-argument method of the launcher class by reflection; invoke with a
		// null target works only for static methods.
		return ClassHelper.loadClass("com.bratevia.launcher.GameApplication").getMethod(method).invoke(null);
	}

	public ActionManager getInput() {
		return ActionManager.getInstance();
	}

	/**
	 * Drops the layers and slots of the run before and starts a fresh one.
	 */
	public void newRun() {
		try {
			DisplayManager.getInstance().clear();
		} catch (GameException e) {
			e.printStackTrace();
		}
		// Both registries are emptied first because SkillLogic and PurchaseLogic add their layers
		// when built; layers draw in the order added, so the HUD layer comes after the hero's.
		ActionManager.getInstance().clear();
		paused = false;
		distance = 0;
		SaveManager.data.putInt("distance", 0);
		background = new BackgroundManager();
		background.attach();
		if (BackgroundManager.showFront) background.attachFront();
		skill = new SkillLogic();
		purchase = new PurchaseLogic(this);
		purchase.register();
	}

	@Override
	public void render() {
		String command;
		// Billing answers are applied on this thread: "dopay:prince003" grants prince003, and
		// commands without that prefix are dropped.
		while ((command = commandQueue.poll()) != null) {
			if (command.startsWith("dopay:")) purchase.pay(command.substring("dopay:".length()));
		}
		try {
			if (!paused) {
				DisplayManager.getInstance().scroll(RUN_SPEED);
				distance += RUN_SPEED;
				SaveManager.data.putInt("distance", (int) distance);
				background.update();
				// With stageLength 6000 and 8 units a frame, the win comes after 750 frames;
				// paused is set first so that the check does not fire again.
				if (!StageConfig.endlessMode && distance >= StageConfig.stageLength) {
					paused = true;
					purchase.win();
				}
			}
			// Drawing goes on while paused, so dialogs still show.
			DisplayManager.getInstance().render();
		} catch (GameException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}
}
