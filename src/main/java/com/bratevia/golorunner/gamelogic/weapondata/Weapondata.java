/*
 * Saved record for one weapon; SkillLogic keeps the equipped one as weaponData.
 */
package com.bratevia.golorunner.gamelogic.weapondata;

public class Weapondata {
	public int price;
	public boolean Equiped;
	public int category;
	public String SubTyp;
	public int RakScore;
	public float ExraEffectRate;
	public int ExtraEffectTyp;
}
