/*
 * Action that clears PurchaseLogic.reviveTwoLock and then replays a touch at the stored
 * GameContext coordinates through the UI input handler.
 */
package com.bratevia.golorunner.gamelogic.purchase;

import com.bratevia.game.core.GameContext;
import com.bratevia.golorunner.action.Action;

final class ResetTwoLock implements Action {
    ResetTwoLock(final PurchaseLogic logic, final GameContext touch) {
        this.owner = logic;
        this.target = touch;
    }

    @Override
    public final void run() {
        PurchaseLogic.reviveTwoLock = false;

        // The touch is replayed only after the lock is cleared, so the input handler receives the
        // same point with reviveTwoLock already false.
        owner.ui.getInput().onTouch(target.x, target.y);
    }

    final PurchaseLogic owner;

    private final GameContext target;

}
