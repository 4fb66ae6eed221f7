/*
 * Checks SaveManager against its save file. The tests cover the defaults written at start and
 * values that survive a reload. They also cover the slot strings, the guide flags derived from
 * them on load, and the equipped items picked from saved JSON lists.
 */
package com.bratevia.golorunner.save;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.bratevia.game.utils.GameUtils;
import com.bratevia.golorunner.GameHost;
import com.bratevia.golorunner.gamelogic.equip.Equipment;
import com.bratevia.json.JsonNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SaveManagerTest {

	private final GameHost host = new GameHost();

	/**
	 * Reads the save file from external storage and parses it as JSON.
	 */
	private static JsonNode file() {
		return new JsonNode(Gdx.files.external("/.cb_yyb/da.da").readString("UTF-8"));
	}

	@Test
	public void defaultsAreWrittenOnceAndValuesReadBack() {
		host.surface();
		assertEquals("100", SaveManager.readValue("c"));
		assertEquals("100", SaveManager.readValue("g"));
		assertEquals("011111111111111", SaveManager.readValue("r"));
		assertEquals("01111111111111111111", SaveManager.readValue("s1"));
		SaveManager.writeValue("c", "2500");
		// Reloading from the file still gives 2500, so writeValue reached the file.
		SaveManager.loadSaveData();
		assertEquals("2500", SaveManager.readValue("c"));

		SaveManager.writeValue("name", "golo runner 2026");
		// The value is stored across two keys. The stored pair differs between two writes of the
		// same text, while readValue still returns that text.
		String first = file().getString("name") + file().getString("name2");
		SaveManager.writeValue("name", "golo runner 2026");
		assertNotEquals(first, file().getString("name") + file().getString("name2"));
		assertEquals("golo runner 2026", SaveManager.readValue("name"));
		assertNull(SaveManager.readValue("absent"));
	}

	@Test
	public void slotsAndLeadingZerosFollowTheSavedStrings() {
		host.surface();
		// In r the zeros are at positions 0, 1, 2 and 4, giving four open slots. Position 4 holds
		// a 0 and is open; position 3 holds a 1 and is not. countLeadingZeros(2) reads the three
		// leading zeros of s2.
		SaveManager.writeValue("r", "000101111111111");
		SaveManager.writeValue("s2", "00010111");
		assertEquals(4, SaveManager.countOpenSlots());
		assertEquals(3, SaveManager.countLeadingZeros(2));
		assertTrue(SaveManager.isSlotOpen(4));
		assertFalse(SaveManager.isSlotOpen(3));
	}

	@Test
	public void progressOpensGuidesOnLoad() {
		host.surface();
		// Guides are set on load from the progress strings. Four leading zeros in s1 and three in
		// s2 open only guide5 of those checked. Seven and four open guides 2, 3 and 6.
		SaveManager.writeValue("s1", "00001111");
		SaveManager.writeValue("s2", "0001111");
		SaveManager.loadSaveData();
		assertEquals("0", SaveManager.readValue("guide2"));
		assertEquals("0", SaveManager.readValue("guide3"));
		assertEquals("1", SaveManager.readValue("guide5"));
		assertEquals("0", SaveManager.readValue("guide6"));

		SaveManager.writeValue("s1", "0000000111");
		SaveManager.writeValue("s2", "00001");
		SaveManager.loadSaveData();
		assertEquals("1", SaveManager.readValue("guide2"));
		assertEquals("1", SaveManager.readValue("guide3"));
		assertEquals("1", SaveManager.readValue("guide6"));
	}

	@Test
	public void savedListsGiveTheEquippedItems() {
		host.surface();
		assertNotNull("a starting weapon is saved", SaveManager.readValue("wps"));
		assertTrue(Equipment.equippedWeapon.Equiped);

		// w picks category 1. Among the weapons only the one in category 1 that is marked Equiped
		// is taken, so RakScore 7 wins over 5 and 6. Jewelry likewise gives Price 9, and the
		// single dress is taken as it is.
		SaveManager.writeValue("w", "1");
		SaveManager.writeValue("wps", "[{\"category\":0,\"Equiped\":true,\"RakScore\":5},{\"category\":1,\"Equiped\":false,\"RakScore\":6},{\"category\":1,\"Equiped\":true,\"RakScore\":7}]");
		SaveManager.writeValue("jewe", "[{\"category\":0,\"Equiped\":true,\"Price\":5},{\"category\":1,\"Equiped\":true,\"Price\":9}]");
		SaveManager.writeValue("dress", "[{\"category\":1,\"Equiped\":true,\"Price\":4}]");
		SaveManager.loadSaveData();
		assertEquals(7, Equipment.equippedWeapon.RakScore);
		// Loading sets each weapon's price with GameUtils.computePrice.
		assertEquals(GameUtils.computePrice(SaveManager.weapons.get(0)), SaveManager.weapons.get(0).price);
		assertTrue(SaveManager.weapons.get(0).price > 0);
		assertEquals(9, Equipment.equippedJewelry.Price);
		assertSame(SaveManager.dresses.get(0), Equipment.equippedDress);
	}
}
