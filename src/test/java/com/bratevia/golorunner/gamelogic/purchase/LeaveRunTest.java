/*
 * Pauses and ends runs through the HUD's pause button and the dialogs, and reads the run's
 * distance from SaveManager.data. Distance grows by 8 each frame, which lets the tests tell a
 * frozen run, a resumed run and a new run apart.
 */
package com.bratevia.golorunner.gamelogic.purchase;

import static org.junit.Assert.*;

import com.bratevia.golorunner.GameHost;
import com.bratevia.golorunner.action.ActionManager;
import com.bratevia.golorunner.action.ActionSlots;
import com.bratevia.golorunner.gamelogic.stageconfig.StageConfig;
import com.bratevia.golorunner.gamescenes.GamingControl;
import com.bratevia.golorunner.reward.RewardText;
import com.bratevia.golorunner.save.SaveManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LeaveRunTest {

	/**
	 * Positions are in design coordinates: pause at x 870 on the HUD row, and the dialog buttons
	 * at y 200.
	 */
	private static final float PAUSE = 870, HUD = 600, OK = 380, CANCEL = 580, ALONE = 480, BUTTONS = 200;

	private final GameHost host = new GameHost();

	private static String distance() {
		return SaveManager.data.getString("distance");
	}

	@Test
	public void pauseOkOrdersPrince002AndStartsANewRun() throws Exception {
		GamingControl game = host.surface();
		host.frames(10);
		PurchaseLogic run = game.purchase;
		run.coins = 4321;
		PurchaseLogic.reviveOneLock = true;
		host.touch(PAUSE, HUD);
		ArrayList<ActionSlots> slots = GameHost.field(ActionManager.getInstance(), "slots");
		assertEquals("[Paused. Buy Spree Pack III and leave the run?]", GameHost.field(slots.get(1), "labels").toString());
		String paused = distance();
		// While the pause dialog is open, five frames leave the distance unchanged.
		host.frames(5);
		assertEquals(paused, distance());

		// OK logs an order of type 007 and keeps the run's 4321 coins in the save. It also clears
		// the lock, marks the end as PauseBack and starts a new PurchaseLogic, whose first frame
		// gives 8.
		host.touch(OK, BUTTONS);
		assertTrue(ShadowLog.getLogsForTag("UMGameAgent").toString().contains("buy_to {type=007}"));
		assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
		assertEquals("4321", SaveManager.readValue("c"));
		assertFalse(PurchaseLogic.reviveOneLock);
		assertEquals(GamingControl.OverForWhat.PauseBack, GamingControl.overForWhat);
		assertNotSame(run, game.purchase);
		assertEquals("the new run's first frame", "8", distance());
	}

	@Test
	public void pauseCancelResumesTheRun() {
		GamingControl game = host.surface();
		PurchaseLogic run = game.purchase;
		host.touch(PAUSE, HUD);
		host.touch(CANCEL, BUTTONS);
		String resumed = distance();
		// Cancel resumes the run: two frames add 2 × 8 = 16, and the same run object is kept.
		host.frames(2);
		assertEquals(Integer.parseInt(resumed) + 16, Integer.parseInt(distance()));
		assertSame(run, game.purchase);
	}

	@Test
	public void purchaseOnItsWayOnlyTellsThePlayer() {
		GamingControl game = host.surface();
		// With a purchase already in progress, OK shows the pause message and logs no order, but
		// still starts a new run.
		PurchaseState.inProgress = true;
		PurchaseLogic run = game.purchase;
		host.touch(PAUSE, HUD);
		host.touch(OK, BUTTONS);
		assertEquals(RewardText.pauseMessages[GamingControl.language], ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowLog.getLogsForTag("UMGameAgent").toString().contains("buy_to"));
		assertNotSame(run, game.purchase);
	}

	@Test
	public void reachingTheStageLengthClearsTheStage() {
		StageConfig.stageLength = 80;
		GamingControl game = host.surface();
		PurchaseLogic run = game.purchase;
		// Twelve frames at 8 would reach 96, but distance stops at the stage length of 80. The
		// single button then ends the stage as WinBack.
		host.frames(12);
		assertEquals("80", distance());
		host.touch(ALONE, BUTTONS);
		assertEquals(GamingControl.OverForWhat.WinBack, GamingControl.overForWhat);
		assertNotSame(run, game.purchase);

		// In endless mode the new run passes 80. Its first frame, during the touch, gives 8 and
		// twenty more give 168, and the button leaves the run in place.
		StageConfig.endlessMode = true;
		run = game.purchase;
		host.frames(20);
		assertEquals("168", distance());
		host.touch(ALONE, BUTTONS);
		assertSame(run, game.purchase);
	}
}
