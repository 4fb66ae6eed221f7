/*
 * Drives BackgroundManager through a real surface and frames, and reads its private layers, sprite
 * queues and current sky by reflection. The tests check which layers reach the display and how the
 * scenery queues scroll, recycle and size their sprites. They also check how the sky crossfades
 * and wraps, and how it is chosen when a run starts.
 */
package com.bratevia.golorunner.gamelogic.background;

import static org.junit.Assert.*;

import com.bratevia.game.core.engine.graphics.display.DisplayManager;
import com.bratevia.game.core.engine.resource.TextureManager;
import com.bratevia.game.core.sprite.Sprite;
import com.bratevia.game.exception.GameException;
import com.bratevia.golorunner.GameHost;
import com.bratevia.golorunner.common.SpriteLayer;
import com.bratevia.golorunner.gamelogic.purchase.PurchaseData;
import com.bratevia.golorunner.gamelogic.stageconfig.StageConfig;
import com.bratevia.golorunner.gamescenes.GamingControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BackgroundManagerTest {

	private final GameHost host = new GameHost();

	private static Sprite sky(BackgroundManager background) throws Exception {
		return GameHost.field(background, "currentSky");
	}

	@Test
	public void sceneryScrollsAndRecyclesItsQueues() throws Exception {
		StageConfig.endlessMode = true;
		GamingControl game = host.surface();
		DisplayManager display = DisplayManager.getInstance();
		// The front layer follows showFront. It is off when the game is built, and only a newRun
		// after setting the flag puts it on the display with the other five layers.
		assertFalse(display.contains(GameHost.<SpriteLayer>field(game.background, "frontLayer")));
		BackgroundManager.showFront = true;
		game.newRun();
		BackgroundManager background = game.background;
		for (String layer : new String[] {"skyLayer", "cloudLayer", "mountainLayer", "grassLayer", "shuTiaoLayer", "frontLayer"}) {
			assertTrue(layer, display.contains(GameHost.<SpriteLayer>field(background, layer)));
		}

		// 2500 frames scroll the scenery a long way, then one more update runs before positions
		// and visibility are read.
		host.frames(2500);
		background.update();
		for (String queue : new String[] {"mountains", "grasses", "shuTiaos", "clouds", "fronts"}) {
			ArrayList<Sprite> sprites = GameHost.field(background, queue);
			assertTrue(queue, sprites.size() >= 1 && sprites.size() <= 8);
			for (Sprite sprite : sprites) {
				// A sprite counts as on screen when any part of it overlaps the 0 to 960 design
				// width, and its visible flag must agree exactly.
				boolean onScreen = sprite.screenX + sprite.halfWidth >= 0 && sprite.screenX - sprite.halfWidth <= 960;
				assertEquals(sprite.id, onScreen, sprite.visible);
			}
		}
		// The first mountain and grass are no longer the first ones created, so the queue fronts
		// were replaced as they scrolled.
		assertNotEquals("mountain_id0", GameHost.<ArrayList<Sprite>>field(background, "mountains").get(0).id);
		assertNotEquals("grass_id0", GameHost.<ArrayList<Sprite>>field(background, "grasses").get(0).id);

		for (String queue : new String[] {"clouds", "shuTiaos", "fronts"}) {
			for (Sprite sprite : GameHost.<ArrayList<Sprite>>field(background, queue)) {
				int[] size = TextureManager.getInstance().getSize(sprite.textureName);
				// gaming_cloud4 is measured against 473 by 418 in place of the texture's own size.
				if (sprite.textureName.equals("gaming_cloud4")) size = new int[] {473, 418};
				// Width over texture width gives the scale, which must lie between 0.8 and 1.2.
				// Height must use that same scale, so the aspect ratio is kept.
				float scale = sprite.width / size[0];
				assertTrue(sprite.id, scale >= 0.8f && scale <= 1.2f);
				assertEquals(sprite.id, size[1] * scale, sprite.height, 0.01f);
			}
		}
		// Loading a texture name that does not exist throws GameException.
		try {
			TextureManager.getInstance().load("gaming", "absent");
			fail("a missing texture is reported");
		} catch (GameException expected) {
		}
		assertArrayEquals(new int[] {988, 405}, TextureManager.getInstance().getSize("gaming_grass"));
	}

	@Test
	public void skyCrossfadesAndCycles() throws Exception {
		GamingControl game = host.surface();
		BackgroundManager background = game.background;
		SpriteLayer skyLayer = GameHost.field(background, "skyLayer");
		// Index 3 gives sky_bg3 and index 0 gives sky_bg. Index 7 is out of range and falls back
		// to index 0 and sky_bg.
		String[] names = new String[] {"sky_bg3", "sky_bg", "sky_bg"};
		int[] asked = new int[] {3, 0, 7};
		for (int i = 0; i < asked.length; i++) {
			background.switchSky(asked[i]);
			// After 200 updates the crossfade has ended: the new sky is fully opaque and is the
			// only sprite left in the sky layer.
			for (int u = 0; u < 200; u++) background.update();
			assertEquals(names[i], sky(background).textureName);
			assertEquals(1f, sky(background).alpha, 0f);
			assertEquals(1, skyLayer.getSprites().size());
			assertEquals(asked[i] == 3 ? 3 : 0, background.getSkyIndex());
		}
		// switchToNextSky counts 1 to 5 and then wraps to 0, so there are six skies. Index 0 is
		// named sky_bg and each other one is sky_bg followed by its index.
		for (int step : new int[] {1, 2, 3, 4, 5, 0}) {
			background.switchToNextSky();
			for (int u = 0; u < 200; u++) background.update();
			assertEquals(step, background.getSkyIndex());
			assertEquals(step == 0 ? "sky_bg" : "sky_bg" + step, sky(background).textureName);
		}
	}

	@Test
	public void startingSkyFollowsTheMode() throws Exception {
		// skyLevel set before the surface picks the first run's sky, here sky_bg2.
		PurchaseData.skyLevel = 2;
		GamingControl game = host.surface();
		assertEquals("sky_bg2", sky(game.background).textureName);
		assertEquals(2, game.background.getSkyIndex());
		// In endless mode each new run picks its own sky, so only the name and the index are
		// checked to agree.
		StageConfig.endlessMode = true;
		for (int run = 0; run < 10; run++) {
			game.newRun();
			int index = game.background.getSkyIndex();
			assertEquals(index == 0 ? "sky_bg" : "sky_bg" + index, sky(game.background).textureName);
		}
	}
}
