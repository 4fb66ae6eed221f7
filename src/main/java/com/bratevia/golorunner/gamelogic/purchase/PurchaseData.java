package com.bratevia.golorunner.gamelogic.purchase;

import com.bratevia.golorunner.reward.RewardText;

/**
 * What each paid product grants. Row i of grants adds its amounts to the save keys in keys, and
 * messages[i] is the line shown for codes[i].
 */
public final class PurchaseData {

	// The sky bought for stage mode, 0 for the base sky.
	public static int skyLevel = 0;

	static final String[] keys = new String[] {"c", "g", "bd", "invincible"};

	static final String[] codes = new String[] {
		"prince0012", "prince0013", "prince0014", "prince0015", "prince0016",
		"prince001", "prince002", "prince003", "prince004", "prince0024", "prince005"};

	static final int[][] grants = new int[][] {
		{0, 1000, 0, 0}, {0, 3500, 0, 0}, {0, 6000, 0, 0}, {0, 12000, 0, 0}, {0, 20000, 0, 0},
		{6000, 8000, 0, 0}, {3000, 4500, 0, 0}, {1000, 3200, 0, 0}, {0, 0, 10, 0},
		{0, 0, 10, 6}, {0, 0, 0, 6}};

	static final String[][] messages = new String[][] {
		RewardText.addGems1000, RewardText.addGems3500, RewardText.addGems6000,
		RewardText.addGems12000, RewardText.addGems20000,
		RewardText.giftSpreePackIV, RewardText.giftSpreePackIII, RewardText.giftSpreePackII,
		RewardText.giftSpreePackI, RewardText.addBloodsAndInvincibles, RewardText.addInvincibles6};
}
