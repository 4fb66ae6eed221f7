/*
 * Action run from the pause screen: when Notifier is not unavailable it asks the platform
 * launcher, by reflection, to start a purchase (a fixed message on Android, a slot-based product
 * id on iOS), otherwise it shows a localized pause message. After that it leaves the game with
 * PauseBack as the end reason.
 */
package com.bratevia.golorunner.gamelogic.purchase;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.bratevia.golorunner.action.Action;
import com.bratevia.golorunner.notice.Notifier;
import com.bratevia.golorunner.gamescenes.ClassHelper;
import com.bratevia.golorunner.gamescenes.GamingControl;
import com.bratevia.golorunner.reward.RewardText;

import java.lang.reflect.Method;

//暂停买东西
final class PausePurchase implements Action {
    /**
     * Chooses the iOS product id only; the suffix is 7 - slot, so slot 2 gives suffix 5. Android
     * ignores it.
     */
    private final int slot;

    PausePurchase(final PurchaseLogic logic, final int slot) {
        this.owner = logic;
        this.slot = slot;
    }

    @Override
    public final void run() {
        // Platforms other than Android and iOS send nothing here but still go through the exit
        // steps below.
        if (!Notifier.isUnavailable()) {
            if(Gdx.app.getType() == Application.ApplicationType.Android){
                try {
                    Class<?> gameClass = ClassHelper
                            .loadClass("com.bratevia.launcher.GameApplication");
                    Method iMethod = gameClass.getMethod("sendMsg", String.class,
                            int.class);
                    // The Android message is the same for every slot.
                    iMethod.invoke(gameClass, "prince002", 12);
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }else if(Gdx.app.getType() == Application.ApplicationType.iOS){
                try {
                    Class<?> gameClass = ClassHelper
                            .loadClass("com.bratevia.glwz.GameApplication");
                    Method iMethod = gameClass.getMethod("purchase", String.class);
                    // Example: slot 3 builds the id from the prefix followed by 4.
                    iMethod.invoke(gameClass, "prince00"+(7-slot));
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        else{
            // GamingControl.language indexes pauseMessages, so it must be within that array's
            // range.
            Notifier.show(RewardText.pauseMessages[GamingControl.language]);
        }


        // prepareExit runs before overForWhat is set and exitGame after it, so exitGame sees
        // PauseBack; this runs even when the reflective call failed.
        PurchaseLogic.prepareExit(owner);
        GamingControl.overForWhat =GamingControl.OverForWhat.PauseBack;
        PurchaseLogic.exitGame(owner);
    }

    final PurchaseLogic owner;
}
