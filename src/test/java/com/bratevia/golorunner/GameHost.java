package com.bratevia.golorunner;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.bratevia.golorunner.gamelogic.background.BackgroundManager;
import com.bratevia.golorunner.gamelogic.equip.Equipment;
import com.bratevia.golorunner.gamelogic.purchase.PurchaseData;
import com.bratevia.golorunner.gamelogic.purchase.PurchaseLogic;
import com.bratevia.golorunner.gamelogic.purchase.PurchaseState;
import com.bratevia.golorunner.gamelogic.stageconfig.StageConfig;
import com.bratevia.golorunner.gamescenes.GamingControl;
import com.bratevia.launcher.GoloRunnerStart;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Launches GoloRunnerStart as Android would, then does the GL thread's part with libGDX's own
 * callbacks: the surface (which calls create) and frames (which hand on input and call render).
 */
public final class GameHost {

	public static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, new InvocationHandler() {
		public Object invoke(Object proxy, Method method, Object[] args) {
			return null;
		}
	});

	public final GoloRunnerStart activity;

	public final AndroidGraphics graphics;

	public GameHost() {
		// Robolectric keeps one class loader for all tests: static state starts as a new process has it.
		PurchaseLogic.reviveOneLock = PurchaseLogic.reviveTwoLock = PurchaseLogic.reviveCoinLock = false;
		PurchaseState.inProgress = false;
		PurchaseData.skyLevel = 0;
		StageConfig.endlessMode = false;
		StageConfig.stageLength = 6000;
		BackgroundManager.showFront = false;
		GamingControl.commandQueue.clear();
		Equipment.equippedCategory = 0;
		Equipment.equippedWeapon = null;
		Equipment.equippedJewelry = null;
		Equipment.equippedDress = null;
		activity = Robolectric.buildActivity(GoloRunnerStart.class).setup().get();
		graphics = (AndroidGraphics) Gdx.graphics;
	}

	/**
	 * The surface appears, at 1280 by 720: libGDX calls create() and resize().
	 */
	public GamingControl surface() {
		graphics.onSurfaceChanged(GL, 1280, 720);
		return game();
	}

	public GamingControl game() {
		return (GamingControl) Gdx.app.getApplicationListener();
	}

	/**
	 * A private field of the game's own objects, such as a layer or a sprite queue.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) throws Exception {
		for (Class<?> type = owner.getClass(); ; type = type.getSuperclass()) {
			try {
				java.lang.reflect.Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(owner);
			} catch (NoSuchFieldException e) {
				if (type.getSuperclass() == null) throw e;
			}
		}
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++) graphics.onDrawFrame(GL);
	}

	/**
	 * A finger on the screen at a point given in design coordinates (960 by 640, y up), then the
	 * frame that hands it to the game, then the main looper's messages.
	 */
	public void touch(float x, float y) {
		View view = graphics.getView();
		float sx = x * 1280 / 960, sy = 720 - y * 720 / 640;
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, sx, sy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, sx, sy, 0));
		frames(1);
		ShadowLooper.idleMainLooper();
	}
}
