/*
 * Saved record for one dress: its price, equipped flag and category.
 */
package com.bratevia.golorunner.gamelogic.weapondata;

public class Dresseddata {
	public int Price;
	public boolean Equiped;
	public int category;
}
