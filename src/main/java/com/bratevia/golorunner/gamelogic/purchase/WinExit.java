/*
 * Action that ends the game with WinBack as the reason, using the same prepareExit, set reason,
 * exitGame sequence that PausePurchase uses with PauseBack.
 */
package com.bratevia.golorunner.gamelogic.purchase;

import com.bratevia.golorunner.action.Action;
import com.bratevia.golorunner.gamescenes.GamingControl;

//通关出去
final class WinExit implements Action {
    WinExit(final PurchaseLogic logic) {
        this.owner = logic;
    }

    @Override
    public final void run() {
        PurchaseLogic.prepareExit(owner);
        // Set between the two calls, so exitGame reads WinBack.
        GamingControl.overForWhat =GamingControl.OverForWhat.WinBack;
        PurchaseLogic.exitGame(owner);
    }

    final PurchaseLogic owner;
}
