/*
 * Saved record for one piece of jewelry: its price, equipped flag and category.
 */
package com.bratevia.golorunner.gamelogic.weapondata;

public class Jewelrydata {
	public int Price;
	public boolean Equiped;
	public int category;
}
