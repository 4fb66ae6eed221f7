/*
 * Drives SkillLogic by firing hero events and animation completions through the spine dispatch. It
 * then reads the logic's flags, the skill sprite and the sounds SoundManager recorded. A powered
 * hit launches the skill effect, and each hit plays a sound chosen by skill type and state, plus
 * an optional weapon extra. Completions end kneeling and end the effect.
 */
package com.bratevia.golorunner.gamelogic.skill;

import static org.junit.Assert.*;

import com.bratevia.game.engine.module.audio.SoundManager;
import com.bratevia.golorunner.GameHost;
import com.bratevia.golorunner.gamelogic.weapondata.Weapondata;
import com.esotericsoftware.spine.Event;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeSet;

/**
 * The spine stand-in has no skeleton data: the test fires events and completions through its
 * dispatch, as the runtime would.
 */
@RunWith(RobolectricTestRunner.class)
public class SkillListenerTest {

	private final GameHost host = new GameHost();

	/**
	 * The logic is the one built with the surface's game, so each test starts from a new run's
	 * state.
	 */
	private final SkillLogic logic = host.surface().skill;

	/**
	 * Fires an event on the hero and gives the names of the sounds it played.
	 */
	private TreeSet<String> fire(String name, int value) throws Exception {
		// The sounds map is cleared first, so the returned names are only those this event played.
		Map<String, ?> sounds = GameHost.field(SoundManager.getInstance(), "sounds");
		sounds.clear();
		logic.hero.animationState.fireEvent(new Event(name, value));
		return new TreeSet<String>(sounds.keySet());
	}

	@Test
	public void poweredHitLaunchesTheEffectForItsType() throws Exception {
		// The run's SkillLogic starts ready; after the first hit only the effect's end (type 0) readies it again.
		for (int type = 0; type < 3; type++) {
			SkillLogic.skillType = type;
			logic.powered = true;
			if (type > 0) logic.ready = true;
			logic.skill.visible = false;
			// A hit target is added so the test can see which types clear the targets when the
			// effect launches.
			logic.skill.hitTargets.put("enemy", logic.hero);
			int hits = logic.hitCount;
			fire("hit", 1);
			assertTrue(logic.hitting && logic.skill.visible);
			assertFalse(logic.powered || logic.ready);
			assertEquals(hits + 1, logic.hitCount);
			assertEquals("skill", logic.skill.animationState.getCurrent().getAnimation().getName());
			assertEquals(type != 0, logic.skill.animationState.getCurrent().loop);
			// The effect starts 1280 to the left of the hero plus an offset of 480 for type 0 and
			// 100 otherwise. For a hero at x 0 that is -800 or -1180.
			assertEquals(logic.hero.x + (type == 0 ? 480 : 100) - 1280, logic.skill.x, 0f);
			assertEquals(type != 0, logic.skill.hitTargets.isEmpty());
		}
		// Every type leaves the skill moving at speed 10.
		assertEquals(10, logic.skill.speed, 0f);
	}

	@Test
	public void eachTypeAndStatePlaysItsSound() throws Exception {
		Object[][] cases = {{0, false, false, "sound_woosh"}, {0, false, true, "sound_fire2"}, {0, true, false, "sound_fire2"},
			{1, false, false, "sound_magic"}, {1, true, false, "sound_fire"}, {2, false, false, "sound_gun"}, {2, true, false, "sound_laser"}};
		// With no weapon, each hit in the table plays exactly one sound, picked by type, powered
		// and charging.
		logic.weaponData = null;
		for (Object[] c : cases) {
			SkillLogic.skillType = (Integer) c[0];
			logic.powered = (Boolean) c[1];
			logic.charging = (Boolean) c[2];
			logic.ready = false;
			assertEquals(Arrays.toString(c), new TreeSet<String>(Arrays.asList((String) c[3])), fire("hit", 1));
		}
	}

	@Test
	public void weaponAddsItsExtraSound() throws Exception {
		SkillLogic.skillType = 1;
		logic.weaponData = new Weapondata();
		logic.weaponData.ExraEffectRate = 0.5f;
		logic.hitCount = 2;
		// Indexed by ExtraEffectTyp: type 1 adds nothing, and types 2 to 4 add the fire, water and
		// electric sounds.
		String[] extra = {null, null, "sound_fire", "sound_water", "sound_electric"};
		for (int typ = 1; typ <= 4; typ++) {
			logic.weaponData.ExtraEffectTyp = typ;
			TreeSet<String> played = fire("hit", 1);
			assertEquals(extra[typ] == null ? 1 : 2, played.size());
			if (extra[typ] != null) assertTrue(played.contains(extra[typ]));
		}
		// With hitCount 1, or with a powered hit while not ready, the weapon adds no sound.
		logic.hitCount = 1;
		assertEquals(1, fire("hit", 1).size());
		logic.hitCount = 2;
		logic.powered = true;
		logic.ready = false;
		assertEquals(1, fire("hit", 1).size());
	}

	@Test
	public void hitEndsOnZeroAndOtherEventsChangeNothing() throws Exception {
		fire("hit", 1);
		// A hit event with value 0 ends the hit. An unknown event name plays nothing and keeps
		// every flag as it was.
		fire("hit", 0);
		assertFalse(logic.hitting);
		logic.powered = logic.ready = true;
		assertTrue(fire("footstep", 1).isEmpty());
		assertTrue(logic.powered && logic.ready && !logic.hitting);
	}

	@Test
	public void completionsEndKneelingAndTheSkill() {
		logic.hero.animationState.setAnimation("knees", false);
		logic.charging = true;
		// Completing the kneel animation stops charging and puts the hero back on run.
		logic.hero.animationState.fireComplete();
		assertFalse(logic.charging);
		assertEquals("run", logic.hero.animationState.getCurrent().getAnimation().getName());

		SkillLogic.skillType = 0;
		logic.skill.animationState.setAnimation("skill", false);
		logic.skill.visible = logic.hitting = true;
		// Completing a type 0 skill hides it, ends the hit and makes the skill ready again.
		logic.skill.animationState.fireComplete();
		assertFalse(logic.skill.visible || logic.hitting);
		assertTrue(logic.ready);
	}
}
