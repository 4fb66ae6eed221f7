/*
 * Holds fixed two-language message pairs for rewards, purchases, unlocks and gift packs. In each
 * array, index 0 holds the Chinese line and index 1 the English line, so a caller chooses the
 * language by index. The fields are public, static and not final, so every reader shares one array
 * per message, and changing an element changes it for all of them.
 */
package com.bratevia.golorunner.reward;

public final class RewardText {
	/**
	 * Notices shown after gems are added, grouped by the amount in the field name.
	 */
	public static String[] addGems1000 = new String[] {"成功增加1000个钻石!", "Add 1000 Gems!"};
	public static String[] addGems3500 = new String[] {"成功增加3500个钻石!", "Add 8000 Gems!"};
	public static String[] addGems6000 = new String[] {"成功增加6000个钻石!", "Add 18000 Gems!"};
	
	public static String[] addGems12000 = new String[] {"成功增加12000个钻石!", "Add 30000 Gems!"};
	public static String[] addGems20000 = new String[] {"成功增加20000个钻石!", "Add 60000 Gems!"};
	/**
	 * Notices shown after coins are added.
	 */
	public static String[] addCoins1000 = new String[] {"成功增加1000个金币!", "Add 2000 Coins!"};
	public static String[] addCoins3000 = new String[] {"成功增加3000个金币!", "Add 8000 Coins!"};
	public static String[] addCoins6000 = new String[] {"成功增加6000个金币!", "Add 20000 Coins!"};
	
	/**
	 * Notices for unlocking the characters named in the fields.
	 */
	public static String[] unlockKate = new String[] {"成功解锁咕噜公主!", "Unlock Kate!"};
	public static String[] unlockAlice = new String[] {"成功解锁咕噜游侠!", "Unlock Alice!"};
	
	/**
	 * Notices for unlocking every stage of an area.
	 */
	public static String[] unlockCastleStages = new String[] {"成功解锁咕噜城堡所有关卡!", "Unlock stages in castle!"};
	public static String[] unlockForestStages = new String[] {"成功解锁暗夜森林所有关卡!", "Unlock stages in forest!"};
	
	/**
	 * Gift pack notices, ordered from pack IV down to pack I.
	 */
	public static String[] giftSpreePackIV = new String[] {"成功获取尊贵豪华大礼包!", "Got Spree Pack IV!"};
	public static String[] giftSpreePackIII = new String[] {"成功获取特级豪华大礼包!", "Got Spree Pack III!"};
	public static String[] giftSpreePackII = new String[] {"成功获取优良豪华大礼包!", "Got Spree Pack II!"};
	public static String[] giftSpreePackI = new String[] {"成功获取普通豪华大礼包!", "Got Spree Pack I!"};
	
	/**
	 * Further gem notices, again named by amount.
	 */
	public static String[] addGems8000 = new String[] {"成功增加8000个钻石!", "Add 8000 Gems!"};
	public static String[] addGems4500 = new String[] {"成功增加4500个钻石!", "Add 4500 Gems!"};
	public static String[] addGems3200 = new String[] {"成功增加3200个钻石!", "Add 3200 gems!"};
	
	/**
	 * Notices for blood bottles, invincibility potions, or both together.
	 */
	public static String[] addBloods10 = new String[] {"成功增加10个血瓶!", "Add 10 Bloods!"};
	public static String[] addInvincibles6 = new String[] {"成功增加6个无敌药水!", "Add 6 Invincibles!"};
	public static String[] addBloodsAndInvincibles = new String[] {"成功增加10个血瓶,6个无敌药水!", "Add 10 Bloods and 6 Invincibles!"};
	
	/**
	 * Notices for completing an equipment set.
	 */
	public static String[] makeSuperWarriorSet = new String[] {"成功获取超级战士套裝!", "Make up Super Warrior!"};
	public static String[] makeUltimateAvengerSet = new String[] {"成功获取究极复仇者套装!", "Make up Ultimate Avenger!"};
	
	/**
	 * Reward lines, which list fixed coin and gem amounts rather than a success phrase.
	 */
	public static String[] rewardCoins1000Gems200 = new String[] {"奖励 1000金币,200钻石", "Reward 1000 Coins, 200 Gems"};
	public static String[] rewardGems30 = new String[] {"奖励 30钻石", "Reward 30 Gems"};
	public static String[] rewardGems100 = new String[] {"奖励 100钻石", "Reward 100 Gems"};
	public static String[] rewardCoins600Gems50 = new String[] {"奖励 600金币,50钻石", "Reward 600 Coins, 50 Gems"};
	public static String[] rewardCoins2000Gems1000 = new String[] {"奖励 2000金币,1000钻石", "Reward 2000 Coins, 1000 Gems"};
	
	/**
	 * Lines for the coin purchases in a run: a purchase made, a paid purchase already on its way,
	 * and the offer made when coins run short.
	 */
	public static String[] successMessages = new String[] {"购买成功!", "Purchase successful!"};
	public static String[] pauseMessages = new String[] {"购买正在进行中,请稍候", "A purchase is already on its way"};
	public static String[] coinShortageMessages = new String[] {"是否购买10个血瓶,6个无敌药水?", "Buy 10 Bloods and 6 Invincibles?"};
	
}
