/*
 * Confirm handler that ReviveCostOne attaches to its shortage dialog: it reloads coins and gems
 * from the saved values and clears reviveOneLock.
 */
package com.bratevia.golorunner.gamelogic.purchase;

import com.bratevia.golorunner.action.Action;
import com.bratevia.golorunner.save.SaveManager;

//金币不足时重新读取数值
 final class RestoreStats implements Action {
	 RestoreStats(final ReviveCostOne cost) {
		this.owner = cost;
	}

	@Override
	public final void run() {
		// Reaches PurchaseLogic through the ReviveCostOne owner; Integer.parseInt throws
		// NumberFormatException on a non-numeric saved value.
		owner.owner.coins = Integer.parseInt(SaveManager.readValue("c"));
        owner.owner.gems = Integer.parseInt(SaveManager.readValue("g"));

		PurchaseLogic.reviveOneLock = false;
	}

	final ReviveCostOne owner;
}
