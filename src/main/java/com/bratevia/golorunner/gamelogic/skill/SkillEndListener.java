/*
 * Spine listener for the skill effect: when an animation completes, and only for skillType 0 with
 * "skill" as the current animation, it hides the effect, calls onSkillFinish and clears hitting.
 * Events are ignored.
 */
package com.bratevia.golorunner.gamelogic.skill;

import com.esotericsoftware.spine.AnimationState.AnimationStateListener;
import com.esotericsoftware.spine.Event;

final class SkillEndListener implements AnimationStateListener {
	SkillEndListener(final SkillLogic logic) {
		this.owner = logic;
	}

	@Override
	public final void complete() {
		if (SkillLogic.skillType == 0) {
			// Only type 0 plays "skill" without looping, so types 1 and 2 never reach this branch.
			if (owner.skill.animationState.getCurrent().getAnimation().getName().equals("skill")) {
				owner.skill.visible = false;
				SkillLogic.onSkillFinish(owner);

				owner.hitting = false;
			}
		}
	}

	@Override
	public final void event(Event event) {
	}

	final SkillLogic owner;

}
