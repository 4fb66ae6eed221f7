/*
 * Coin purchase of a bundle for 15000 coins that adds 10 to the counter under key bd and 6 to the
 * invincible counter, updates saved and in-memory coins, calls applyReviveCoins and clears
 * reviveCoinLock. When saved coins fall short it shows a two-line dialog instead and leaves the
 * lock to the dialog's handlers.
 */
package com.bratevia.golorunner.gamelogic.purchase;

import com.bratevia.golorunner.action.Action;
import com.bratevia.golorunner.action.DialogBuilder;
import com.bratevia.golorunner.notice.Notifier;
import com.bratevia.golorunner.gamescenes.GamingControl;
import com.bratevia.golorunner.reward.RewardText;
import com.bratevia.golorunner.save.SaveManager;

//用金币购买道具
final class ReviveWithCoins implements Action {
    ReviveWithCoins(final PurchaseLogic logic) {
        this.owner = logic;
    }

    @Override
    public final void run() {
        final int savedCoins = Integer.parseInt(SaveManager.readValue("c"));
        // 5000 * 3 = 15000 coins; with 14999 saved the dialog shows, with exactly 15000 the
        // purchase leaves 0.
        final int price = 5000 * 3;
        if (price > savedCoins) {
            final DialogBuilder dlg = new DialogBuilder(2);
            // The first line is fixed text; the second comes from coinShortageMessages indexed by
            // GamingControl.language.
            dlg.addLine("金币不足", 400.0f, 28);
            dlg.addLine(RewardText.coinShortageMessages[GamingControl.language],360.0f, 28);
            dlg.show();
            // Confirm runs LauncherMessage, which leaves reviveCoinLock alone; only cancel,
            // through ClearFlagAction, clears it on this path.
            dlg.setOnConfirm(new LauncherMessage(this));
            dlg.setOnCancel(new ClearFlagAction(this));
        } else {
            // 购买成功
            int bloods = Integer.parseInt(SaveManager.readValue("bd")) + 10;
            SaveManager.writeValue("bd", "" + bloods);

            int invincibles = Integer.parseInt(SaveManager.readValue("invincible")) + 6;
            SaveManager.writeValue("invincible", "" + invincibles);

            // Counters are written before the coin balance, and the coin value written is the
            // saved balance minus the price.
            SaveManager.writeValue("c", "" + (savedCoins - price));

            // owner.coins is lowered separately by the same price, so it tracks the saved value
            // only if the two matched before.
            owner.coins = owner.coins - price;

            owner.applyReviveCoins();

            Notifier.show(RewardText.successMessages[GamingControl.language]);

            PurchaseLogic.reviveCoinLock = false;


        }

    }

    final PurchaseLogic owner;
}
