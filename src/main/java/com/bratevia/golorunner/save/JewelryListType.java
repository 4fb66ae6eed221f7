/*
 * A Gson TypeToken subclass that carries the full ArrayList<Jewelrydata> type past erasure.
 */
package com.bratevia.golorunner.save;

import com.bratevia.golorunner.gamelogic.weapondata.Jewelrydata;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class JewelryListType extends TypeToken<ArrayList<Jewelrydata>> {
}
