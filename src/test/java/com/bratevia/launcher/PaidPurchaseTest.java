package com.bratevia.launcher;

import static org.junit.Assert.*;

import com.bratevia.golorunner.GameHost;
import com.bratevia.golorunner.gamelogic.purchase.PurchaseLogic;
import com.bratevia.golorunner.gamelogic.purchase.PurchaseState;
import com.bratevia.golorunner.gamescenes.GamingControl;
import com.bratevia.golorunner.reward.RewardText;
import com.bratevia.golorunner.save.SaveManager;

import cn.cmgame.billing.api.GameInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class PaidPurchaseTest {

	private final GameHost host = new GameHost();

	private static String order(String code) {
		ShadowLog.clear();
		GameApplication.sendMsg(code, 0);
		ShadowLooper.idleMainLooper();
		return ShadowLog.getLogsForTag("UMGameAgent").toString();
	}

	@Test
	public void unpaidAnswerShowsTheFailureAndGrantsNothing() {
		host.surface();
		String events = order("prince0014");
		assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
		assertTrue(events.contains("buy_fail {type=购买失败}"));
		assertTrue(GamingControl.commandQueue.isEmpty());
		assertEquals("100", SaveManager.readValue("g"));
		assertFalse(PurchaseState.inProgress);
	}

	@Test
	public void paidAnswerIsGrantedOnTheNextFrame() {
		GamingControl game = host.surface();
		GameInterface.answerNext(1, "0");
		String events = order("prince0014");
		assertTrue(events.contains("pay 10.0 003"));
		assertEquals("dopay:prince0014", GamingControl.commandQueue.peek());
		host.frames(1);
		ShadowLooper.idleMainLooper();
		assertEquals("6100", SaveManager.readValue("g"));
		assertEquals(6100, game.purchase.gems);
		assertEquals(RewardText.addGems6000[GamingControl.language], ShadowToast.getTextOfLatestToast());

		PurchaseLogic.reviveCoinLock = true;
		GameInterface.answerNext(1, "0");
		order("prince0024");
		host.frames(1);
		assertEquals("13", SaveManager.readValue("bd"));
		assertEquals("8", SaveManager.readValue("invincible"));
		assertFalse(PurchaseLogic.reviveCoinLock);
	}

	@Test
	public void timedOutOrCancelledAnswersGrantNothing() {
		host.surface();
		GameInterface.answerNext(1, "10");
		assertTrue(order("prince0012").contains("buy_fail {type=超时}"));
		assertTrue(GamingControl.commandQueue.isEmpty());
		GameInterface.answerNext(3, "");
		assertTrue(order("prince0012").contains("buy_cancel"));
		assertEquals("购买取消", ShadowToast.getTextOfLatestToast());
		assertEquals("100", SaveManager.readValue("g"));
	}

	@Test
	public void productCodesAndBillingIndicesAreInverse() throws Exception {
		Method paycode = GoloRunnerStart.class.getDeclaredMethod("getPaycode", String.class);
		paycode.setAccessible(true);
		String[] codes = {"prince0012", "prince0013", "prince0014", "prince0015", "prince0016", "prince001", "prince002", "prince003", "prince004", "prince0024", "prince005"};
		int[] yuan = {2, 6, 10, 18, 28, 28, 12, 8, 4, 8, 12};
		for (int i = 0; i < codes.length; i++) {
			String index = (String) paycode.invoke(host.activity, codes[i]);
			assertEquals(String.format("%03d", i + 1), index);
			assertEquals(codes[i], host.activity.getResultcode(index));
			assertEquals(yuan[i], host.activity.getYuan(index));
		}
		assertEquals("", paycode.invoke(host.activity, "prince999"));
		assertEquals("", host.activity.getResultcode("099"));
		assertEquals(0, host.activity.getYuan("099"));
	}
}
