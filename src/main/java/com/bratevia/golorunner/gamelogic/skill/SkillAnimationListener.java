/*
 * Spine listener that drives SkillLogic from animation callbacks. A "hit" event with int 1 sets
 * hitting, launches the skill effect when powered and ready are both true, and plays attack and
 * weapon sounds; int 0 clears hitting. Where and how the effect plays depends on the static
 * SkillLogic.skillType (0, 1 or 2). On completion, if the hero's current animation is "knees", it
 * calls onKneesStart and then onKneesEnd.
 */
package com.bratevia.golorunner.gamelogic.skill;

import com.esotericsoftware.spine.AnimationState.AnimationStateListener;
import com.esotericsoftware.spine.Event;
import com.bratevia.game.core.engine.graphics.display.DisplayManager;
import com.bratevia.game.engine.module.audio.SoundManager;
import com.bratevia.game.exception.GameException;

final class SkillAnimationListener implements AnimationStateListener {
	 SkillAnimationListener(final SkillLogic logic) {
		this.owner = logic;
	}

	@Override
	public final void event(final Event event) {
		final String eventName = event.getData().getName();
		// Events with any other name are ignored, and a "hit" event whose int is neither 1 nor 0
		// changes nothing.
		if (eventName.equals("hit")) // hit event
		{
			final int intVal = event.getInt();
			if (intVal == 1) {
				owner.hitting = true;
				// 准备攻击打
				if (owner.powered && owner.ready) {
					SkillLogic.onSkillHit(owner);
					owner.skill.visible = true;
					if (SkillLogic.skillType == 0) {
						try {
							// Position is hero position plus an offset minus screen size: for type
							// 0 with the hero at (600, 50) on an 800x480 screen, x = 600 + 480 -
							// 800 = 280 and y = 50 + 10 - 480 = -420.
							owner.skill.x = owner.hero.x + 480
									- DisplayManager.getInstance().getScreen().getWidth();
							owner.skill.y = owner.hero.y + 10
									- DisplayManager.getInstance().getScreen().getHeight();
							// Skipped when the effect has no animation state; type 0 plays "skill"
							// once (loop false), which SkillEndListener waits for.
							if (owner.skill.animationState != null) {
								owner.skill.animationState.clearTracks();
								owner.skill.animationState.setAnimation("skill", false);
							}
						} catch (final GameException e) {
							e.printStackTrace();
						}
					} else if (SkillLogic.skillType == 1) {
						try {
							// Type 1 uses an x offset of 100 and no y offset, and loops "skill".
							owner.skill.x = owner.hero.x + 100
									- DisplayManager.getInstance().getScreen().getWidth();
							owner.skill.y = owner.hero.y - DisplayManager.getInstance()
									.getScreen().getHeight();
							if (owner.skill.animationState != null) {
								owner.skill.animationState.clearTracks();
								owner.skill.animationState.setAnimation("skill", true);
							}
							// clear empties hitTargets in place, so any other holder of
							// the same map sees it empty too.
							owner.skill.speed = 10;
							owner.skill.hitTargets.clear();
						} catch (final GameException e) {
							e.printStackTrace();
						}
					} else if (SkillLogic.skillType == 2) {
						try {
							// Type 2 places like type 1 but 10 higher on y, and likewise loops the
							// animation, sets speed 10 and empties hitTargets.
							owner.skill.x = owner.hero.x + 100
									- DisplayManager.getInstance().getScreen().getWidth();
							owner.skill.y = owner.hero.y + 10 - DisplayManager
									.getInstance().getScreen().getHeight();
							if (owner.skill.animationState != null) {
								owner.skill.animationState.clearTracks();
								owner.skill.animationState.setAnimation("skill", true);
							}
							owner.skill.speed = 10;
							owner.skill.hitTargets.clear();
						} catch (final GameException e) {
							e.printStackTrace();
						}
					}
				}
				// Sounds play on every hit start, whether or not the effect launched above.
				try {
					// 播放攻击声音
					if (SkillLogic.skillType == 0) {
						// For type 0 the plain swing sound needs both charging and powered false;
						// types 1 and 2 look only at powered.
						if (!owner.charging && !owner.powered) {
							
							// 播放击打声音
							SoundManager.getInstance().play("sound_woosh");
							
						} else {
							SoundManager.getInstance().play("sound_fire2");

						}
					} else if (SkillLogic.skillType == 1) {
						if (owner.powered) {
							SoundManager.getInstance().play("sound_fire");
							
						} else {
							SoundManager.getInstance().play("sound_magic");

						}
					} else if (SkillLogic.skillType == 2) {
						if (owner.powered) {
							SoundManager.getInstance().play("sound_laser");
							
						} else {
							SoundManager.getInstance().play("sound_gun");

						}
					}
				} catch (final GameException e1) {
					e1.printStackTrace();
				}
				// 武器附带的音效
				try {
					// The extra sound needs a weaponData with a positive ExraEffectRate, hitCount
					// above 1 and an unpowered hit; ExtraEffectTyp 2, 4 and 3 choose the sound and
					// any other type plays none.
					if (owner.weaponData != null) {
						if (owner.weaponData.ExraEffectRate > 0
								&& owner.hitCount > 1) {
							if (!owner.powered) {
								if (owner.weaponData.ExtraEffectTyp == 2) {
									
									SoundManager.getInstance().play("sound_fire");
								} else if (owner.weaponData.ExtraEffectTyp == 4) {
									SoundManager.getInstance().play("sound_electric");
								} else if (owner.weaponData.ExtraEffectTyp == 3) {
									SoundManager.getInstance().play("sound_water");
								}
							}
						}
					}
				} catch (Exception e) {
					
				}
			} else if (intVal == 0) {
				owner.hitting = false;
			}
		}

	}

	@Override
	public final void complete() {
		// Each level is null-checked, so a completion with no current entry or no animation does
		// nothing.
		if (owner.hero.animationState.getCurrent() != null) {
			if (owner.hero.animationState.getCurrent().getAnimation() != null) {
				if (owner.hero.animationState.getCurrent().getAnimation().getName().equals("knees")) {
					// Both calls run back to back in the same completion callback.
					SkillLogic.onKneesStart(owner);

					SkillLogic.onKneesEnd(owner);
				}
			}
		}

	}

	final SkillLogic owner;
}
