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
        final String sG = SaveManager.readValue("c");
        // The check uses the saved "c" value, not owner.coins. parseInt throws if "c" is not a
        // number.
        final int nG = Integer.parseInt(sG);
        // The price is 15000 coins for 10 "bd" and 6 "invincible".
        int total = 5000 * 3;
        if (total > nG) {
            final DialogBuilder dlg = new DialogBuilder(2);
            dlg.addLine("金币不足", 400.0f, 28);
            dlg.addLine(RewardText.coinShortageMessages[GamingControl.language],360.0f, 28);
            dlg.show();
            // Confirm is forwarded to the launcher. Only cancel clears reviveCoinLock.
            dlg.setOnConfirm(new LauncherMessage(this));
            dlg.setOnCancel(new ClearFlagAction(this));
        } else {
            // 购买成功
            String sBd = SaveManager.readValue("bd");
            int nBd = Integer.parseInt(sBd) + 10;
            SaveManager.writeValue("bd", "" + nBd);

            String dBf = SaveManager.readValue("invincible");
            int nBf = Integer.parseInt(dBf) + 6;
            SaveManager.writeValue("invincible", "" + nBf);

            // The saved and in-memory coins both drop by 15000. For example, 20000 saved leaves
            // 5000.
            total = nG - total;
            SaveManager.writeValue("c", "" + total);

            owner.coins = owner.coins - 5000 * 3;

            owner.applyReviveCoins();

            Notifier.show(RewardText.successMessages[GamingControl.language]);

            PurchaseLogic.reviveCoinLock = false;


        }

    }

    final PurchaseLogic owner;
}
