/*
 * Static slots for what the player has equipped, a category number and one weapon, jewelry and
 * dress record; SkillLogic reads the category and weapon.
 */
package com.bratevia.golorunner.gamelogic.equip;

import com.bratevia.golorunner.gamelogic.weapondata.Dresseddata;
import com.bratevia.golorunner.gamelogic.weapondata.Jewelrydata;
import com.bratevia.golorunner.gamelogic.weapondata.Weapondata;

public final class Equipment {
	public static int equippedCategory;
	public static Weapondata equippedWeapon;
	public static Jewelrydata equippedJewelry;
	public static Dresseddata equippedDress;
}
