/*
 * Checks shared helpers against fixed inputs: GameUtils scaling and formatting, the string cipher,
 * action slots with the ActionManager's touch dispatch, and the descending sort that a new run
 * applies to owned items. Each test gets a new GameHost from the field initializer, so the static
 * state GameHost resets starts from its first values.
 */
package com.bratevia.game.utils;

import static org.junit.Assert.*;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.bratevia.game.core.GameContext;
import com.bratevia.golorunner.GameHost;
import com.bratevia.golorunner.action.Action;
import com.bratevia.golorunner.action.ActionManager;
import com.bratevia.golorunner.action.ActionSlots;
import com.bratevia.golorunner.action.JsonAction;
import com.bratevia.golorunner.gamelogic.weapondata.Dresseddata;
import com.bratevia.golorunner.gamelogic.weapondata.Jewelrydata;
import com.bratevia.golorunner.gamelogic.weapondata.Weapondata;
import com.bratevia.golorunner.save.SaveManager;
import com.bratevia.json.JsonNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SharedHelpersTest {

	private final GameHost host = new GameHost();

	@Test
	public void fontAndSizeScalesFollowTheDisplay() {
		// The surface size drives both scales. 768 by 480 is 0.8 of the 960-wide design, so
		// scaleToDisplay(100) gives 80.
		host.graphics.onSurfaceChanged(GameHost.GL, 768, 480);
		// The 18 font comes out at 18/32 = 0.5625 while the 32 font is 1.0 at this size.
		assertEquals(0.5625f, GameUtils.getFontScale("ty_all18"), 0f);
		assertEquals(1.0f, GameUtils.getFontScale("ty_all32"), 0f);
		// A name put in scaleCache is answered from the cache. A name in neither the cache nor the
		// font list gets 1.0.
		GameUtils.scaleCache.put("hud_coins", 0.3f);
		assertEquals(0.3f, GameUtils.getFontScale("hud_coins"), 0f);
		assertEquals(1.0f, GameUtils.getFontScale("unlisted"), 0f);
		assertEquals(80, GameUtils.scaleToDisplay(100));
		// At 1440 by 900 the 32 font grows to 1.5, yet scaleToDisplay(100) stays at 100 rather
		// than 150.
		host.graphics.onSurfaceChanged(GameHost.GL, 1440, 900);
		assertEquals(1.5f, GameUtils.getFontScale("ty_all32"), 0f);
		assertEquals(100, GameUtils.scaleToDisplay(100));
	}

	@Test
	public void formatsAndConversions() {
		// Only an alpha-first reading of 0xFF00FF00 gives alpha 1, green 1, and red and blue 0.
		assertEquals(new Color(0, 1, 0, 1), GameUtils.toColor(0xFF00FF00L));
		assertEquals(new Vector2(5, 20), GameUtils.createVector2(5, 10, 30));
		// 3725 seconds is 3600 + 120 + 5, so one hour, two minutes and five seconds; the
		// minutes-seconds form leaves out the hour.
		assertEquals("01:02:05", GameUtils.formatHms(3725));
		assertEquals("02:05", GameUtils.formatMinutesSeconds(3725));
		// Repeated characters are dropped and first-seen order is kept. Null gives an empty string
		// rather than an exception.
		assertEquals("abc", GameUtils.distinctChars("abca"));
		assertEquals("", GameUtils.distinctChars(null));
	}

	@Test
	public void cipherUndoesItselfAndPassesUnknownKeys() {
		// Running the cipher twice with the same key gives back the text. A key of "Z" leaves "a"
		// as it was.
		String once = StringXorCipher.xorWithKeyMap("coins 2500", "dsazxcrt9q");
		assertNotEquals("coins 2500", once);
		assertEquals("coins 2500", StringXorCipher.xorWithKeyMap(once, "dsazxcrt9q"));
		assertEquals("a", StringXorCipher.xorWithKeyMap("a", "Z"));
	}

	@Test
	public void slotsHoldActionsAndTheTopPriorityTakesTouches() {
		final ArrayList<String> seen = new ArrayList<String>();
		// This action records its node's id when executed, so running it shows which node it was
		// built with.
		Action one = new JsonAction(new JsonNode("{\"id\":\"one\"}")) {
			@Override
			public void executeWith(JsonNode node) {
				seen.add(node.getString("id"));
			}
		};
		Action two = new JsonAction(null);
		ActionSlots low = slots(0, "low", seen), high = slots(1, "high", seen);
		// Setters return the slots themselves so they chain. getAction numbers them enter 1, exit
		// 2 and fail 3, and a later setter replaces the earlier action.
		assertSame(low, low.setOnEnter(one).setOnExit(two).setOnFail(one));
		assertSame(two, low.getAction(2));
		assertSame(one, low.getAction(3));
		low.setOnExit(one);
		assertSame(one, low.getAction(2));
		assertNull(high.getAction(1));
		low.getAction(1).run();

		// The manager is a singleton shared across tests, so it is cleared before registering.
		// Only the higher-priority slots get the touch: seen gains "high" with the point and no
		// "low" entry.
		ActionManager.getInstance().clear();
		high.register();
		low.register();
		ActionManager.getInstance().onTouch(30, 40);
		assertEquals("[one, high 30.0,40.0]", seen.toString());
	}

	/**
	 * Builds slots with the given priority whose apply records the name and the context's touch
	 * point.
	 */
	private static ActionSlots slots(final int priority, final String name, final ArrayList<String> seen) {
		return new ActionSlots() {
			public int getPriority() {
				return priority;
			}

			public void apply(GameContext context) {
				seen.add(name + " " + context.x + "," + context.y);
			}
		};
	}

	@Test
	public void ownedItemsComeSortedHighestFirst() {
		// surface creates the game, so newRun can be called on it.
		host.surface();
		int[] values = {3, 9, 5};
		SaveManager.weapons.clear();
		SaveManager.jewelry.clear();
		SaveManager.dresses.clear();
		for (int v : values) {
			Weapondata weapon = new Weapondata();
			weapon.RakScore = v;
			SaveManager.weapons.add(weapon);
			Jewelrydata jewel = new Jewelrydata();
			jewel.Price = v;
			SaveManager.jewelry.add(jewel);
			Dresseddata dress = new Dresseddata();
			dress.Price = v;
			SaveManager.dresses.add(dress);
		}
		// newRun sorts each list highest first, weapons by RakScore and jewelry and dresses by
		// Price, turning 3, 9, 5 into 9, 5, 3.
		host.game().newRun();
		for (int i = 0; i < 3; i++) {
			int expected = new int[] {9, 5, 3}[i];
			assertEquals(expected, SaveManager.weapons.get(i).RakScore);
			assertEquals(expected, SaveManager.jewelry.get(i).Price);
			assertEquals(expected, SaveManager.dresses.get(i).Price);
		}
	}
}
