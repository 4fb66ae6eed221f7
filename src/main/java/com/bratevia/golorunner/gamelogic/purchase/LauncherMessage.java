/*
 * Confirm handler for the coin-shortage dialog in ReviveWithCoins; on Android it calls
 * sendMsg(String, int) on the launcher's GameApplication class by reflection, and on other
 * platforms it does nothing.
 */
package com.bratevia.golorunner.gamelogic.purchase;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.bratevia.golorunner.action.Action;
import com.bratevia.golorunner.gamescenes.ClassHelper;

import java.lang.reflect.Method;

final class LauncherMessage implements Action {
    LauncherMessage(final ReviveWithCoins revive) {
        this.owner = revive;
    }

    @Override
    public final void run() {
        if(Gdx.app.getType() == Application.ApplicationType.Android){
            try {
                // The launcher class is found by name at run time; a failed lookup or invocation
                // is caught and printed, and the game keeps running.
                Class<?> gameClass = ClassHelper
                        .loadClass("com.bratevia.launcher.GameApplication");
                Method iMethod = gameClass.getMethod("sendMsg", String.class,
                        int.class);
                iMethod.invoke(gameClass, "prince0024", 4);
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    final ReviveWithCoins owner;
}
