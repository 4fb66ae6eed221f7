/*
 * Action that resets the static PurchaseLogic.reviveCoinLock flag when run, the same flag
 * ReviveWithCoins clears after a successful purchase.
 */
package com.bratevia.golorunner.gamelogic.purchase;

import com.bratevia.golorunner.action.Action;

final class ClearFirstFlag implements Action {
    ClearFirstFlag(final PurchaseLogic logic) {
        this.owner = logic;
    }

    @Override
    public final void run() {
        PurchaseLogic.reviveCoinLock = false;
    }

    final PurchaseLogic owner;
}
