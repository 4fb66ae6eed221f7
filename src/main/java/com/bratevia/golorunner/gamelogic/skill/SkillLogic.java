package com.bratevia.golorunner.gamelogic.skill;

import com.bratevia.game.core.engine.graphics.display.DisplayManager;
import com.bratevia.game.core.engine.resource.TextureManager;
import com.bratevia.game.core.sprite.Sprite;
import com.bratevia.game.exception.GameException;
import com.bratevia.golorunner.action.DialogBuilder;
import com.bratevia.golorunner.common.SpriteLayer;
import com.bratevia.golorunner.gamelogic.equip.Equipment;
import com.bratevia.golorunner.gamelogic.weapondata.Weapondata;
import com.esotericsoftware.spine.AnimationState;

/**
 * The hero and its skill effect. The hero's animation events start hits; a powered, ready skill
 * goes off on a hit and is ready again once its effect has finished.
 */
public final class SkillLogic {

	// 0, 1 or 2: the equipped category, which sets where the effect starts and its sounds.
	public static int skillType;

	public final Sprite hero = DialogBuilder.sprite("gaming_hero", 200, 160, 120, 160);
	public final Sprite skill = DialogBuilder.sprite("gaming_skill", 480, 160, 200, 120);
	public boolean hitting;
	public boolean powered;
	public boolean ready = true;
	public boolean charging;
	public int hitCount;
	public Weapondata weaponData;

	public SkillLogic() {
		skillType = Equipment.equippedCategory;
		weaponData = Equipment.equippedWeapon;
		hero.animationState = new AnimationState();
		hero.animationState.setAnimation("run", true);
		hero.animationState.addListener(new SkillAnimationListener(this));
		skill.animationState = new AnimationState();
		skill.animationState.addListener(new SkillEndListener(this));
		skill.visible = false;
		SpriteLayer layer = new SpriteLayer();
		layer.addSprite(hero);
		layer.addSprite(skill);
		try {
			DisplayManager.getInstance().addLayer(layer);
			TextureManager.getInstance().load("gaming", "hero");
			TextureManager.getInstance().load("gaming", "skill");
		} catch (GameException e) {
			e.printStackTrace();
		}
	}

	static void onSkillHit(SkillLogic owner) {
		owner.powered = false;
		owner.ready = false;
		owner.hitCount++;
	}

	static void onSkillFinish(SkillLogic owner) {
		owner.ready = true;
	}

	static void onKneesStart(SkillLogic owner) {
		owner.charging = true;
	}

	static void onKneesEnd(SkillLogic owner) {
		owner.charging = false;
		owner.hero.animationState.setAnimation("run", true);
	}
}
