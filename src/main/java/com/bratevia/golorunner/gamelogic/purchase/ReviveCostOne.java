/*
 * Action that buys one unit of the counter saved under key bd for 1000 coins, checking the saved
 * coin total. On success it updates the saved values and owner.coins, calls applyReviveCostOne and
 * clears reviveOneLock; on shortage it shows a ConfirmDialog whose confirm runs RestoreStats. Both
 * paths end by replaying the stored touch.
 */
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
		final int savedCoins = Integer.parseInt(SaveManager.readValue("c"));
		// 200 * 5 = 1000 coins.
		final int price = 200 * 5;
		// The check uses the saved coin count, not owner.coins: 999 saved shows the dialog,
		// exactly 1000 buys and leaves 0.
		if (price > savedCoins) {
			final ConfirmDialog dlg = new ConfirmDialog(true);
			dlg.show();
			 dlg.setOnConfirm(new RestoreStats(this));
		} else {
			// 购买成功
			final int bloods = Integer.parseInt(SaveManager.readValue("bd")) + 1;
			SaveManager.writeValue("bd", "" + bloods);

			SaveManager.writeValue("c", "" + (savedCoins - price));

			// owner.coins is lowered separately by the same price, so it tracks the saved value
			// only if the two matched before.
			owner.coins = owner.coins - price;

			owner.applyReviveCostOne();
			
			 Notifier.show(RewardText.successMessages[GamingControl.language]);

			PurchaseLogic.reviveOneLock = false;
		}
		 // Runs on both branches; on the shortage path reviveOneLock is still set at this point
		 // unless RestoreStats has already run.
		 owner.ui.getInput().onTouch(target.x, target.y);
	}

	final PurchaseLogic owner;

	private final GameContext target;
}
