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
        final String sG = SaveManager.readValue("c");
        final int nG = Integer.parseInt(sG);
        // The price is 1600 coins for one "invincible". For example, 2000 saved leaves 400.
        int total = 200 * 8;
        if (total > nG) {
            final ConfirmDialog dlg = new ConfirmDialog(true);
            dlg.show();
            // On a shortage, reviveTwoLock is cleared only if the dialog is confirmed, through
            // RestoreStatsTwo.
            dlg.setOnConfirm(new RestoreStatsTwo(this));
        } else {
            // 购买成功
            String dBf = SaveManager.readValue("invincible");
            int nBf = Integer.parseInt(dBf) + 1;
            SaveManager.writeValue("invincible", "" + nBf);

            total = nG - 200 * 8;
            SaveManager.writeValue("c", "" + total);

            owner.coins = owner.coins - 200 * 8;

            owner.applyReviveCostTwo();

            Notifier.show(RewardText.successMessages[GamingControl.language]);

            PurchaseLogic.reviveTwoLock = false;
        }

        // The stored touch is replayed on both branches, after the purchase attempt.
        owner.ui.getInput().onTouch(target.x, target.y);

    }

    final PurchaseLogic owner;

    private final GameContext target;

}
