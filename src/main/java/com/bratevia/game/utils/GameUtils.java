/*
 * Static helpers that turn layout and game data into displayable values. Font and pixel sizes are
 * adjusted by the DisplayManager's current scale, which is read fresh on every call; getFontScale
 * grows values on large displays, while scaleToDisplay only ever shrinks them. The remaining
 * methods are pure conversions: ARGB colors, clock strings, de-duplicated characters, a clamped
 * sky index, a random roll, and the price of a starting Weapondata.
 */
package com.bratevia.game.utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.bratevia.game.core.engine.graphics.display.DisplayManager;
import com.bratevia.game.exception.GameException;
import com.bratevia.golorunner.gamelogic.weapondata.Weapondata;

import java.util.HashMap;

public final class GameUtils {
	
	/**
	 * Public and mutable fallback scales keyed by exact key, read by getFontScale only when no
	 * built-in fragment matches; a missing key means 1.0.
	 */
	public static HashMap<String, Float> scaleCache = new HashMap<String, Float>();
	
	/**
	 * Fragments are tested in the order written and the first one the key contains wins, so
	 * "ty_all180" matches "ty_all18" and gets 0.5625; key must not be null.
	 */
	public static float getFontScale(String key) {
		float scale = 0.75f;
		
		// 拿key
		if (key.contains("ty_all18")) {
			// Most fragments give their number over 32, e.g. 18/32 = 0.5625, while ty_all80 gives
			// 1.0.
			scale = 0.5625f;
		} else if (key.contains("ty_all14")) {
			scale = 0.4375f;
		} else if (key.contains("ty_all12")) {
			scale = 0.375f;
		} else if (key.contains("ty_all20")) {
			scale = 0.625f;
		} else if (key.contains("ty_all22")) {
			scale = 0.6875f;
		} else if (key.contains("ty_all24")) {
			scale = 0.75f;
		} else if (key.contains("ty_all26")) {
			scale = 0.8125f;
		} else if (key.contains("ty_all28")) {
			scale = 0.875f;
		} else if (key.contains("ty_all30")) {
			scale = 0.9375f;
		} else if (key.contains("ty_all32")) {
			scale = 1.0f;
		} else if (key.contains("ty_all36")) {
			scale = 1.125f;
		} else if (key.contains("ty_all50")) {
			scale = 1.5625f;
		} else if (key.contains("ty_all80")) {
			scale = 1.0f;
		} else if (key.contains("start_32")) {
			scale = 1.0f;
		} else if (key.contains("start_26")) {
			scale = 0.8125f;
		} else if (key.contains("start_24")) {
			scale = 0.75f;
		} else {
			try {
				// The null check comes first because assigning a missing entry to a float would
				// unbox null and throw.
				if (scaleCache.get(key) != null) {
					scale = scaleCache.get(key);
				} else {
					scale = 1.0f;
				}
			} catch (Exception e) {
				e.printStackTrace();
				scale = 1.0f;
			}
		}
		// k is the display scale only when it is above 1, so key "ty_all24" at scale 1.5 gives
		// 0.75 × 1.5 = 1.125; if the DisplayManager throws, k stays 1.
		float k = 1.0f;
		try {
			k = DisplayManager.getInstance().getScale()<=1? 1.0f: DisplayManager.getInstance().getScale();
		} catch (GameException ge) {
			ge.printStackTrace();
		} 
		return scale * k;
	}
	
	public static int scaleToDisplay(int w) {
		try {
			// The display scale is capped at 1, so w = 200 becomes 160 at scale 0.8 but stays 200
			// at scale 2; on an exception, w is returned unchanged.
			w = Math.round(w * (DisplayManager.getInstance().getScale()>1.0f? 1.0f: DisplayManager.getInstance().getScale()));
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return w;
	}
	
	/**
	 * Reads value as 0xAARRGGBB, each byte divided by 255, so 0xFF00FF00 gives opaque green; the L
	 * keeps the alpha mask a positive long so only bits 24–31 survive.
	 */
	public static Color toColor(long value) {
        return new Color(
        		((value&0x00FF0000)>>>16)/255.0f, 
                ((value&0x0000FF00)>>>8)/255.0f, 
                (value&0x000000FF)/255.0f, 
                ((value&0xFF000000L)>>>24)/255.0f);
    }
	
	/**
	 * x is the start time and y the span richRight minus richLeft, e.g. (5, 10, 30) gives (5, 20).
	 */
	public static Vector2 createVector2(int startTime, int richLeft, int richRight) {
		Vector2 ev = new Vector2();
		ev.x = startTime; 
        ev.y = richRight - richLeft;
        return ev;
	}
    
    /**
     * 3725 gives h = 1, m = 2, s = 5, hence "01:02:05"; padding only adds a leading zero, so
     * 360000 shows "100:00:00".
     */
    public static String formatHms(int second){
        int h,m,s;
        h = second/3600;
        m = (second-h*3600)/60;
        s = (second-h*3600-m*60);
        String hour = h + "";
        String minute = m + "";
        String sec = s + "";
        if (h < 10) {
            hour = "0" + hour;
        }
        if (m < 10) {
            minute = "0" + minute;
        }
        if (s < 10) {
            sec = "0" + sec;
        }
        return hour + ":" + minute + ":" + sec;
    }
    
    /**
     * Keeps each character's first occurrence in order, so "banana" gives "ban"; null gives an
     * empty string.
     */
    public static String distinctChars(String raw){
    	boolean isDiff = false;
    	if(raw != null){
    		final StringBuilder slist = new StringBuilder();
    		for(int i = 0; i < raw.length(); i++){
    			char ch = raw.charAt(i);
    			isDiff = true;
    			for(int j = 0; j < slist.length(); j++){
    				if(slist.charAt(j) == ch){
    					isDiff = false;
    					break;
    				}
    			}
    			if(isDiff){
    				slist.append(ch);
    			}
    		}
    		return slist.toString();
    	} else{
    		return "";
    	}
    }
    
    public static String formatMinutesSeconds(int second){
        int h,m,s;
        h = second/3600;
        // Whole hours are removed before minutes are taken, so 3725 gives "02:05" with the hour
        // left out.
        m = (second-h*3600)/60;
        s = (second-h*3600-m*60);
        String hour = "" + h;
        String minute = "" + m;
        String sec = "" + s;
        if (h < 10) {
            hour = "0" + hour;
        }
        if (m < 10) {
            minute = "0" + minute;
        }
        if (s < 10) {
            sec = "0" + sec;
        }
        return minute + ":" + sec;
    }

    /**
     * The sky bought at skyLevel: 0 is the base sky, 1 to 5 the others.
     */
    public static int getSkyIndex(int skyLevel){
    	// A skyLevel of 7 gives 5 and -2 gives 0.
    	return Math.max(0, Math.min(5, skyLevel));
    }
    
    /**
     * True with probability p.
     */
    public static boolean chance(float p){
    	// Math.random lies in [0, 1), so p of 0 or less is never true and p of 1 or more always
    	// is.
    	return Math.random() < p;
    }
    
    /**
     * A weapon's price follows its rank score: 100 coins a point.
     */
    public static int computePrice(Weapondata weapon){
    	return weapon.RakScore * 100;
    }
    
    /**
     * The starting weapon of a category, with its price computed.
     */
    public static Weapondata createWeapon(int category){
    	Weapondata weapon = new Weapondata();
    	weapon.category = category;
    	weapon.RakScore = 10;
    	// Set after RakScore because computePrice reads it: 10 × 100 = 1000.
    	weapon.price = computePrice(weapon);
    	return weapon;
    }
	
}
