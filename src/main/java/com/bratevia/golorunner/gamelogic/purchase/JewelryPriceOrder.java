/*
 * Comparator that orders Jewelrydata entries by Price from highest to lowest.
 */
package com.bratevia.golorunner.gamelogic.purchase;

import com.bratevia.golorunner.gamelogic.weapondata.Jewelrydata;

import java.util.Comparator;

final class JewelryPriceOrder implements Comparator {
    JewelryPriceOrder(final PurchaseLogic logic) {
        this.owner = logic;
    }

    @Override
    public final int compare(final Object o, final Object o2) {
        final Jewelrydata jewelrydata0 = (Jewelrydata) o;
        final Jewelrydata jewelrydata1 = (Jewelrydata) o2;
        // Second minus first gives descending order: with prices 50 and 80, compare returns 80 -
        // 50 = 30, so the 50 item sorts after the 80 one; any argument that is not a Jewelrydata
        // fails the cast with ClassCastException.
        return jewelrydata1.Price - jewelrydata0.Price;
    }

    final PurchaseLogic owner;
}
