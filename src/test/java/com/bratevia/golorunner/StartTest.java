/*
 * Launches the game through GameHost and checks start-up in two stages. Before any surface exists,
 * the application, the orientation, libGDX's app and the loaded save are already in place. After
 * the surface and three frames, the save file exists with its default coins and bloods, and the
 * scenery and purchase layers are on the display.
 */
package com.bratevia.golorunner;

import static org.junit.Assert.*;

import android.content.pm.ActivityInfo;

import com.badlogic.gdx.Gdx;
import com.bratevia.game.core.engine.graphics.display.DisplayManager;
import com.bratevia.golorunner.common.SpriteLayer;
import com.bratevia.golorunner.gamescenes.GamingControl;
import com.bratevia.golorunner.save.SaveManager;
import com.bratevia.launcher.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launchStartsTheGameAndItsFirstRun() throws Exception {
		GameHost host = new GameHost();
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, host.activity.getRequestedOrientation());
		assertSame(host.activity, Gdx.app);
		// The save is already loaded during activity setup, before the surface appears.
		assertNotNull(SaveManager.lastSaved);

		GamingControl game = host.surface();
		host.frames(3);
		// After three frames the save file exists and holds the starting 100 coins and 3 bloods.
		assertTrue(Gdx.files.external("/.cb_yyb/da.da").exists());
		assertEquals("100", SaveManager.readValue("c"));
		assertEquals("3", SaveManager.readValue("bd"));
		DisplayManager display = DisplayManager.getInstance();
		for (String layer : new String[] {"skyLayer", "cloudLayer", "mountainLayer", "grassLayer", "shuTiaoLayer"}) {
			assertTrue(layer, display.contains(GameHost.<SpriteLayer>field(game.background, layer)));
		}
		assertTrue(display.contains(GameHost.<SpriteLayer>field(game.purchase, "layer")));
	}
}
