package com.bratevia.golorunner.gamelogic.purchase;

import com.bratevia.game.core.GameContext;
import com.bratevia.golorunner.action.Action;
import com.bratevia.golorunner.action.ConfirmDialog;
import com.bratevia.golorunner.notice.Notifier;
import com.bratevia.golorunner.gamescenes.GamingControl;
import com.bratevia.golorunner.reward.RewardText;
import com.bratevia.golorunner.save.SaveManager;

final class ReviveCostOne implements Action {
	 ReviveCostOne(final PurchaseLogic logic, final GameContext touch) {
		owner = logic;
		target = touch;
	}

	@Override
	public final void run() {
		final String sG = SaveManager.readValue("c");
		final int nG = Integer.parseInt(sG);
		// The price is 1000 coins for one "bd", checked against the saved "c" value.
		final int total = 200 * 5;
		if (total > nG) {
			final ConfirmDialog dlg = new ConfirmDialog(true);
			dlg.show();
			 // On a shortage, reviveOneLock is cleared only if the dialog is confirmed, through
			 // RestoreStats.
			 dlg.setOnConfirm(new RestoreStats(this));
		} else {
			// 购买成功
			final String sBd = SaveManager.readValue("bd");
			final int nBd = Integer.parseInt(sBd) + 1;
			SaveManager.writeValue("bd", "" + nBd);

			final int total2 = nG - 200 * 5;
			SaveManager.writeValue("c", "" + total2);

			owner.coins = owner.coins - 200 * 5;

			owner.applyReviveCostOne();
			
			 Notifier.show(RewardText.successMessages[GamingControl.language]);

			PurchaseLogic.reviveOneLock = false;
		}
		 // The stored touch is replayed on both branches, after the purchase attempt.
		 owner.ui.getInput().onTouch(target.x, target.y);
	}

	final PurchaseLogic owner;

	private final GameContext target;
}
