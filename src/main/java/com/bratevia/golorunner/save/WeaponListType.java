/*
 * A Gson TypeToken subclass that carries the full ArrayList<Weapondata> type past erasure.
 */
package com.bratevia.golorunner.save;

import com.bratevia.golorunner.gamelogic.weapondata.Weapondata;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class WeaponListType extends TypeToken<ArrayList<Weapondata>> {
}
