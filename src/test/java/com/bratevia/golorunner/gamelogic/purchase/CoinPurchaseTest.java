/*
 * Buys revive items with coins by touching the HUD and dialog buttons, then reads the saved
 * values, the run's coin count, the open dialog and the locks PurchaseLogic holds while a dialog
 * is open. A purchase spends the coins saved under "c" and raises the counts under "bd" and
 * "invincible". Too few coins open a further dialog, ended by its single button or by Cancel. From
 * the pack's shortage dialog, OK goes on to a purchase request logged to analytics.
 */
package com.bratevia.golorunner.gamelogic.purchase;

import static org.junit.Assert.*;

import com.bratevia.game.core.engine.graphics.display.DisplayManager;
import com.bratevia.game.core.sprite.Sprite;
import com.bratevia.golorunner.GameHost;
import com.bratevia.golorunner.action.ActionManager;
import com.bratevia.golorunner.action.ActionSlots;
import com.bratevia.golorunner.gamescenes.GamingControl;
import com.bratevia.golorunner.reward.RewardText;
import com.bratevia.golorunner.save.SaveManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Touches in design coordinates: the HUD's Blood, Invincible and Pack buttons at y 600, and the
 * dialogs' OK and Cancel at y 200.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinPurchaseTest {

	private static final float BLOOD = 90, INVINCIBLE = 260, PACK = 430, HUD = 600;
	private static final float OK = 380, CANCEL = 580, ALONE = 480, BUTTONS = 200;

	private final GameHost host = new GameHost();

	/**
	 * The coins are written before the surface, so the run starts with them.
	 */
	private GamingControl start(String coins) {
		SaveManager.writeValue("c", coins);
		return host.surface();
	}

	private static int layers() throws Exception {
		return GameHost.<List<?>>field(DisplayManager.getInstance(), "layers").size();
	}

	/**
	 * The first slots belong to the HUD, so any later last entry is the open dialog. With only one
	 * entry there is no dialog.
	 */
	private static ActionSlots openDialog() throws Exception {
		ArrayList<ActionSlots> slots = GameHost.field(ActionManager.getInstance(), "slots");
		return slots.size() > 1 ? slots.get(slots.size() - 1) : null;
	}

	@Test
	public void bloodOfferBuysOneForThousandCoins() throws Exception {
		GamingControl game = start("2500");
		int hud = layers();
		// The first touch sets the lock and adds one layer for the dialog. A second touch while
		// the lock is held adds nothing.
		host.touch(BLOOD, HUD);
		assertTrue(PurchaseLogic.reviveOneLock);
		assertEquals(hud + 1, layers());
		host.touch(BLOOD, HUD);
		assertEquals(hud + 1, layers());

		// OK spends 1000. 2500 becomes 1500 in the save and in the run, bloods go from 3 to 4 and
		// the label shows 4. The lock and the dialog layer are then removed.
		host.touch(OK, BUTTONS);
		assertEquals("4", SaveManager.readValue("bd"));
		assertEquals("1500", SaveManager.readValue("c"));
		assertEquals(1500, game.purchase.coins);
		assertTrue(GameHost.<Sprite>field(game.purchase, "blood").text.endsWith(" 4"));
		assertEquals(RewardText.successMessages[GamingControl.language], ShadowToast.getTextOfLatestToast());
		assertFalse(PurchaseLogic.reviveOneLock);
		assertEquals(hud, layers());
	}

	@Test
	public void bloodWithFewCoinsBuysNothing() throws Exception {
		GamingControl game = start("500");
		host.touch(BLOOD, HUD);
		// With 500 of the 1000 needed, OK opens a second ConfirmDialog instead of buying, and the
		// lock stays set.
		host.touch(OK, BUTTONS);
		assertTrue(openDialog() instanceof com.bratevia.golorunner.action.ConfirmDialog);
		assertEquals("3", SaveManager.readValue("bd"));
		assertTrue(PurchaseLogic.reviveOneLock);
		// The run's coins are zeroed first, so the 500 seen after the single button shows the
		// saved amount was put back into the run as the lock was released.
		game.purchase.coins = 0;
		host.touch(ALONE, BUTTONS);
		assertEquals(500, game.purchase.coins);
		assertFalse(PurchaseLogic.reviveOneLock);
		assertNull(openDialog());

		host.touch(BLOOD, HUD);
		host.touch(CANCEL, BUTTONS);
		assertFalse(PurchaseLogic.reviveOneLock);
		assertNull(openDialog());
		assertEquals("500", SaveManager.readValue("c"));
		assertEquals("3", SaveManager.readValue("bd"));
	}

	@Test
	public void invincibleCostsSixteenHundred() throws Exception {
		// Each invincible costs 1600: 2000 leaves 400 and the count rises to 3. A second try with
		// 400 gets the shortage dialog and leaves the count at 3.
		GamingControl game = start("2000");
		host.touch(INVINCIBLE, HUD);
		assertTrue(PurchaseLogic.reviveTwoLock);
		host.touch(OK, BUTTONS);
		assertEquals("3", SaveManager.readValue("invincible"));
		assertEquals("400", SaveManager.readValue("c"));
		assertTrue(GameHost.<Sprite>field(game.purchase, "invincible").text.endsWith(" 3"));
		assertFalse(PurchaseLogic.reviveTwoLock);

		host.touch(INVINCIBLE, HUD);
		host.touch(OK, BUTTONS);
		assertEquals("3", SaveManager.readValue("invincible"));
		game.purchase.coins = 0;
		host.touch(ALONE, BUTTONS);
		assertEquals(400, game.purchase.coins);
		assertFalse(PurchaseLogic.reviveTwoLock);
		host.touch(INVINCIBLE, HUD);
		host.touch(CANCEL, BUTTONS);
		assertFalse(PurchaseLogic.reviveTwoLock);
		assertEquals("3", SaveManager.readValue("invincible"));
	}

	@Test
	public void packBuysTenBloodsAndSixInvinciblesOrOffersThemForMoney() throws Exception {
		// The pack costs 15000 of the 20000. It adds 10 bloods (3 to 13) and 6 invincibles (2 to
		// 8).
		start("20000");
		host.touch(PACK, HUD);
		host.touch(OK, BUTTONS);
		assertEquals("13", SaveManager.readValue("bd"));
		assertEquals("8", SaveManager.readValue("invincible"));
		assertEquals("5000", SaveManager.readValue("c"));
		assertFalse(PurchaseLogic.reviveCoinLock);

		// With 3000 coins the pack's OK shows the coin-shortage line, and Cancel then releases the
		// lock.
		SaveManager.writeValue("c", "3000");
		host.touch(PACK, HUD);
		host.touch(OK, BUTTONS);
		ArrayList<String> lines = GameHost.field(openDialog(), "labels");
		assertTrue(lines.contains(RewardText.coinShortageMessages[GamingControl.language]));
		host.touch(CANCEL, BUTTONS);
		assertFalse(PurchaseLogic.reviveCoinLock);

		host.touch(PACK, HUD);
		host.touch(OK, BUTTONS);
		ShadowLog.clear();
		// OK on the shortage dialog logs a buy_to request of type 010. The toast shows its fixed
		// text, no bloods are added and the pack lock stays set.
		host.touch(OK, BUTTONS);
		assertTrue(ShadowLog.getLogsForTag("UMGameAgent").toString().contains("buy_to {type=010}"));
		assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
		assertEquals("13", SaveManager.readValue("bd"));
		assertTrue(PurchaseLogic.reviveCoinLock);
	}
}
