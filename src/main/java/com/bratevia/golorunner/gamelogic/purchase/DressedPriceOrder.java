/*
 * Comparator that orders Dresseddata entries by Price from highest to lowest.
 */
package com.bratevia.golorunner.gamelogic.purchase;

import com.bratevia.golorunner.gamelogic.weapondata.Dresseddata;

import java.util.Comparator;

//服装按价格排序
final class DressedPriceOrder implements Comparator {
    DressedPriceOrder(final PurchaseLogic logic) {
        this.owner = logic;
    }

    @Override
    public final int compare(final Object o, final Object o2) {
        final Dresseddata dressdata0 = (Dresseddata) o;
        final Dresseddata dressdata1 = (Dresseddata) o2;
        // Second minus first gives descending order: with prices 100 and 300, compare returns 300
        // - 100 = 200, so the 100 item sorts after the 300 one; any argument that is not a
        // Dresseddata fails the cast with ClassCastException.
        return dressdata1.Price - dressdata0.Price;
    }

    final PurchaseLogic owner;
}
