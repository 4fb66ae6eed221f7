/*
 * Action that clears PurchaseLogic.reviveOneLock and then replays a touch at the stored
 * GameContext coordinates through the UI input handler.
 */
package com.bratevia.golorunner.gamelogic.purchase;

import com.bratevia.game.core.GameContext;
import com.bratevia.golorunner.action.Action;

final class ResetOneLock implements Action {
    ResetOneLock(final PurchaseLogic logic, final GameContext touch) {
        this.owner = logic;
        this.target = touch;
    }

    @Override
    public final void run() {
        PurchaseLogic.reviveOneLock = false;

        // The touch is replayed only after the lock is cleared, so the input handler receives the
        // same point with reviveOneLock already false.
        owner.ui.getInput().onTouch(target.x, target.y);
    }

    final PurchaseLogic owner;

    private final GameContext target;

}
