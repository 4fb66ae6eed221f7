/*
 * A Gson TypeToken subclass that carries the full ArrayList<Dresseddata> type past erasure.
 */
package com.bratevia.golorunner.save;

import com.bratevia.golorunner.gamelogic.weapondata.Dresseddata;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class DressListType extends TypeToken<ArrayList<Dresseddata>> {
}
