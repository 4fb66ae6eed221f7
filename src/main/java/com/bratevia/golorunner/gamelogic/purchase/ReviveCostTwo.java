/*
 * Action that buys one unit of the invincible counter for 1600 coins, checking the saved coin
 * total. On success it updates the saved counter and coins and owner.coins, calls
 * applyReviveCostTwo and clears reviveTwoLock; on shortage it shows a ConfirmDialog whose confirm
 * runs RestoreStatsTwo. Both paths end by replaying the stored touch.
 */
package com.bratevia.golorunner.gamelogic.purchase;

import com.bratevia.game.core.GameContext;
import com.bratevia.golorunner.action.Action;
import com.bratevia.golorunner.action.ConfirmDialog;
import com.bratevia.golorunner.notice.Notifier;
import com.bratevia.golorunner.gamescenes.GamingControl;
import com.bratevia.golorunner.reward.RewardText;
import com.bratevia.golorunner.save.SaveManager;

final class ReviveCostTwo implements Action {
    ReviveCostTwo(final PurchaseLogic logic, final GameContext touch) {
        this.owner = logic;
        this.target = touch;
    }

    @Override
    public final void run() {
        final int savedCoins = Integer.parseInt(SaveManager.readValue("c"));
        // 200 * 8 = 1600 coins.
        final int price = 200 * 8;
        // The check uses the saved coin count, not owner.coins: 1599 saved shows the dialog,
        // exactly 1600 buys and leaves 0.
        if (price > savedCoins) {
            final ConfirmDialog dlg = new ConfirmDialog(true);
            dlg.show();
            dlg.setOnConfirm(new RestoreStatsTwo(this));
        } else {
            // 购买成功
            int invincibles = Integer.parseInt(SaveManager.readValue("invincible")) + 1;
            SaveManager.writeValue("invincible", "" + invincibles);

            SaveManager.writeValue("c", "" + (savedCoins - price));

            // owner.coins is lowered separately by the same price, so it tracks the saved value
            // only if the two matched before.
            owner.coins = owner.coins - price;

            owner.applyReviveCostTwo();

            Notifier.show(RewardText.successMessages[GamingControl.language]);

            PurchaseLogic.reviveTwoLock = false;
        }

        // Runs on both branches; on the shortage path reviveTwoLock is still set at this point
        // unless RestoreStatsTwo has already run.
        owner.ui.getInput().onTouch(target.x, target.y);

    }

    final PurchaseLogic owner;

    private final GameContext target;

}
