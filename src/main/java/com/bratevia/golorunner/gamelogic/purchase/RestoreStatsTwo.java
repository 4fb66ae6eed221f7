/*
 * Confirm handler that ReviveCostTwo attaches to its shortage dialog: it reloads coins and gems
 * from the saved values and clears reviveTwoLock.
 */
package com.bratevia.golorunner.gamelogic.purchase;

import com.bratevia.golorunner.action.Action;
import com.bratevia.golorunner.save.SaveManager;

final class RestoreStatsTwo implements Action {
    RestoreStatsTwo(final ReviveCostTwo cost) {
        this.owner = cost;
    }

    @Override
    public final void run() {
        // Reaches PurchaseLogic through the ReviveCostTwo owner; Integer.parseInt throws
        // NumberFormatException on a non-numeric saved value.
        owner.owner.coins = Integer.parseInt(SaveManager.readValue("c"));
        owner.owner.gems = Integer.parseInt(SaveManager.readValue("g"));

        PurchaseLogic.reviveTwoLock = false;

    }

    final ReviveCostTwo owner;

}
