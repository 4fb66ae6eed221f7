/*
 * Runs the in-run HUD: the constructor reads coins and gems from the save, builds four top-row
 * buttons and adds them as a layer. apply turns a touch on blood, invincible or pack into a
 * two-button offer guarded by a static lock, and a touch on pause into a pause dialog. pay applies
 * PurchaseData's grants for a product code, and prepareExit writes the counts back and clears the
 * locks.
 */
package com.bratevia.golorunner.gamelogic.purchase;

import com.bratevia.game.core.GameContext;
import com.bratevia.game.core.engine.graphics.display.DisplayManager;
import com.bratevia.game.core.engine.resource.TextureManager;
import com.bratevia.game.core.sprite.Sprite;
import com.bratevia.game.exception.GameException;
import com.bratevia.game.utils.GameUtils;
import com.bratevia.golorunner.action.Action;
import com.bratevia.golorunner.action.ActionSlots;
import com.bratevia.golorunner.action.DialogBuilder;
import com.bratevia.golorunner.common.SpriteLayer;
import com.bratevia.golorunner.gamescenes.GamingControl;
import com.bratevia.golorunner.notice.Notifier;
import com.bratevia.golorunner.save.SaveManager;

import java.util.Collections;

/**
 * The run's HUD: buttons along the top edge that offer blood, invincible and the pack for coins,
 * and the pause menu. Each offer is locked while its dialog is open.
 */
public final class PurchaseLogic extends ActionSlots {

	private static final String[] BLOOD = new String[] {"血瓶", "Blood"};
	private static final String[] INVINCIBLE = new String[] {"无敌", "Invincible"};
	private static final String[] PACK = new String[] {"礼包", "Pack"};
	private static final String[] PAUSE = new String[] {"暂停", "Pause"};
	private static final String[] OFFER_BLOOD = new String[] {"花费1000金币购买1个血瓶?", "Buy 1 Blood for 1000 Coins?"};
	private static final String[] OFFER_INVINCIBLE = new String[] {"花费1600金币购买1个无敌药水?", "Buy 1 Invincible for 1600 Coins?"};
	private static final String[] OFFER_PACK = new String[] {"花费15000金币购买10个血瓶,6个无敌药水?", "Buy 10 Bloods and 6 Invincibles for 15000 Coins?"};
	private static final String[] PAUSED = new String[] {"游戏暂停,购买特级豪华大礼包并退出本局?", "Paused. Buy Spree Pack III and leave the run?"};
	private static final String[] STAGE_CLEAR = new String[] {"恭喜过关!", "Stage clear!"};

	/**
	 * These are static, so they outlive this object and are cleared here only by prepareExit; each
	 * is set when its offer opens, and its button does nothing while it stays set.
	 */
	public static boolean reviveCoinLock;
	public static boolean reviveOneLock;
	public static boolean reviveTwoLock;

	/**
	 * Copies of the saved values under c and g; prepareExit writes them back.
	 */
	public int coins;
	public int gems;
	public final GamingControl ui;

	private final SpriteLayer layer = new SpriteLayer();
	/**
	 * A row at y 600: each button is 150 wide, with centres 170 apart from x 90, and pause sits at
	 * the right.
	 */
	private final Sprite blood = DialogBuilder.sprite("ui_button", 90, 600, 150, 60);
	private final Sprite invincible = DialogBuilder.sprite("ui_button", 260, 600, 150, 60);
	private final Sprite pack = DialogBuilder.sprite("ui_button", 430, 600, 150, 60);
	private final Sprite pause = DialogBuilder.sprite("ui_button", 870, 600, 150, 60);

	public PurchaseLogic(GamingControl ui) {
		this.ui = ui;
		coins = Integer.parseInt(SaveManager.readValue("c"));
		gems = Integer.parseInt(SaveManager.readValue("g"));
		// The saved weapon, jewelry and dress lists are sorted in place, each by a comparator
		// given this owner.
		Collections.sort(SaveManager.weapons, new WeaponScoreOrder(this));
		Collections.sort(SaveManager.jewelry, new JewelryPriceOrder(this));
		Collections.sort(SaveManager.dresses, new DressedPriceOrder(this));

		// Blood and invincible get their text from applyReviveCoins, which appends the saved
		// counts.
		pack.text = PACK[GamingControl.language];
		pause.text = PAUSE[GamingControl.language];
		applyReviveCoins();
		for (Sprite button : new Sprite[] {blood, invincible, pack, pause}) {
			button.fontScale = GameUtils.getFontScale("ty_all22");
			layer.addSprite(button);
		}
		try {
			DisplayManager.getInstance().addLayer(layer);
			TextureManager.getInstance().load("ui", "button");
		} catch (GameException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getPriority() {
		return 0;
	}

	@Override
	public void apply(GameContext touch) {
		if (DialogBuilder.isTouched(blood, touch)) {
			if (!reviveOneLock) {
				reviveOneLock = true;
				offer(OFFER_BLOOD, new ReviveCostOne(this, touch), new ResetOneLock(this, touch));
			}
		} else if (DialogBuilder.isTouched(invincible, touch)) {
			if (!reviveTwoLock) {
				reviveTwoLock = true;
				offer(OFFER_INVINCIBLE, new ReviveCostTwo(this, touch), new ResetTwoLock(this, touch));
			}
		} else if (DialogBuilder.isTouched(pack, touch)) {
			if (!reviveCoinLock) {
				reviveCoinLock = true;
				offer(OFFER_PACK, new ReviveWithCoins(this), new ClearFirstFlag(this));
			}
		} else if (DialogBuilder.isTouched(pause, touch)) {
			// Pause needs no lock: while its dialog is registered at priority 1, every touch goes
			// to the dialog and none reaches this HUD.
			ui.paused = true;
			offer(PAUSED, new PausePurchase(this, 5), new Action() {
				public void run() {
					ui.paused = false;
				}
			});
		}
	}

	private void offer(String[] line, Action confirm, Action cancel) {
		final DialogBuilder dlg = new DialogBuilder(2);
		dlg.addLine(line[GamingControl.language], 360.0f, 24);
		dlg.show();
		dlg.setOnConfirm(confirm);
		dlg.setOnCancel(cancel);
	}

	/**
	 * With bd at 3, the English label reads "Blood 3".
	 */
	void applyReviveCostOne() {
		blood.text = BLOOD[GamingControl.language] + " " + SaveManager.readValue("bd");
	}

	void applyReviveCostTwo() {
		invincible.text = INVINCIBLE[GamingControl.language] + " " + SaveManager.readValue("invincible");
	}

	void applyReviveCoins() {
		applyReviveCostOne();
		applyReviveCostTwo();
	}

	/**
	 * The locks are cleared here, so the next run starts with every offer open.
	 */
	static void prepareExit(PurchaseLogic owner) {
		SaveManager.writeValue("c", "" + owner.coins);
		SaveManager.writeValue("g", "" + owner.gems);
		reviveCoinLock = false;
		reviveOneLock = false;
		reviveTwoLock = false;
	}

	/**
	 * newRun clears every layer and slot, including any open dialog, before it builds a new HUD.
	 */
	static void exitGame(PurchaseLogic owner) {
		owner.ui.newRun();
	}

	/**
	 * The stage is cleared: its dialog's OK leaves the run.
	 */
	public void win() {
		// GamingControl has already set paused, so the run stands still until OK is touched.
		final DialogBuilder dlg = new DialogBuilder(1);
		dlg.addLine(STAGE_CLEAR[GamingControl.language], 360.0f, 28);
		dlg.show();
		dlg.setOnConfirm(new WinExit(this));
	}

	/**
	 * Grants a paid product by its code; an unknown code grants nothing.
	 */
	public void pay(String code) {
		// Row i matches codes[i], and only positive grants change the save; for example, prince001
		// is row 5 and adds 6000 to c and 8000 to g.
		for (int i = 0; i < PurchaseData.codes.length; i++) {
			if (!PurchaseData.codes[i].equals(code)) continue;
			for (int k = 0; k < PurchaseData.keys.length; k++) {
				if (PurchaseData.grants[i][k] > 0) {
					int value = Integer.parseInt(SaveManager.readValue(PurchaseData.keys[k])) + PurchaseData.grants[i][k];
					SaveManager.writeValue(PurchaseData.keys[k], "" + value);
				}
			}
			// The counts and labels are reread after the writes, so the HUD shows the saved
			// totals.
			coins = Integer.parseInt(SaveManager.readValue("c"));
			gems = Integer.parseInt(SaveManager.readValue("g"));
			applyReviveCoins();
			Notifier.show(PurchaseData.messages[i][GamingControl.language]);
			// prince0024 also runs ClearFirstFlag after its grant of 10 bd and 6 invincible.
			if (code.equals("prince0024")) new ClearFirstFlag(this).run();
		}
	}
}
