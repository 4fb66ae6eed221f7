/*
 * Cancel handler for the coin-shortage dialog in ReviveWithCoins: running it clears the static
 * PurchaseLogic.reviveCoinLock flag.
 */
package com.bratevia.golorunner.gamelogic.purchase;

import com.bratevia.golorunner.action.Action;

final class ClearFlagAction implements Action {
    ClearFlagAction(final ReviveWithCoins revive) {
        this.owner = revive;
    }

    @Override
    public final void run() {
        PurchaseLogic.reviveCoinLock = false;
    }

    final ReviveWithCoins owner;
}
