package com.bratevia.golorunner.notice;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.bratevia.golorunner.gamelogic.purchase.PurchaseState;
import com.bratevia.golorunner.gamescenes.ClassHelper;

/**
 * Shows a line to the player: a toast through the launcher on Android, the log elsewhere.
 */
public final class Notifier {

	public static void show(String text) {
		if (Gdx.app.getType() == Application.ApplicationType.Android) {
			try {
				Class<?> gameClass = ClassHelper.loadClass("com.bratevia.launcher.GameApplication");
				gameClass.getMethod("sendToastMsg", String.class).invoke(gameClass, text);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Gdx.app.log("Notifier", text);
		}
	}

	/**
	 * True while a paid purchase is on its way, so no other can start.
	 */
	public static boolean isUnavailable() {
		return PurchaseState.inProgress;
	}
}
