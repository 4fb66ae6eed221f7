/*
 * Comparator that orders Weapondata entries by RakScore from highest to lowest.
 */
package com.bratevia.golorunner.gamelogic.purchase;

import com.bratevia.golorunner.gamelogic.weapondata.Weapondata;

import java.util.Comparator;

final class WeaponScoreOrder implements Comparator {
    WeaponScoreOrder(final PurchaseLogic logic) {
        this.owner = logic;
    }

    @Override
    public final int compare(final Object arg0, final Object arg1) {
        final Weapondata weapdata0 = (Weapondata) arg0;
        final Weapondata weapdata1 = (Weapondata) arg1;
        // Second minus first gives descending order: with scores 40 and 90, compare returns 90 -
        // 40 = 50, so the 40 weapon sorts after the 90 one; any argument that is not a Weapondata
        // fails the cast with ClassCastException.
        return weapdata1.RakScore - weapdata0.RakScore;
    }

    final PurchaseLogic owner;
}
