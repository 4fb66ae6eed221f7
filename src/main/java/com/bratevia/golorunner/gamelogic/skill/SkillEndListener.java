package com.bratevia.golorunner.gamelogic.skill;

import com.esotericsoftware.spine.q;
import com.esotericsoftware.spine.w;

final class SkillEndListener implements q {
	SkillEndListener(final SkillLogic logic) {
		this.owner = logic;
	}

	@Override
	public final void a() {
		// Only for skill type 0: when the current animation is "skill", hides the effect, finishes
		// the skill and clears hitting.
		if (SkillLogic.skillType == 0) {
			if (owner.skill.animationState.b().a().b().equals("skill")) {
				owner.skill.visible = false;
				SkillLogic.onSkillFinish(owner);

				owner.hitting = false;
			}
		}
	}

	@Override
	public final void a(w event) {
	}

	final SkillLogic owner;

}
