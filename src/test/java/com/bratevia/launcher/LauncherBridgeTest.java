/*
 * Exercises the launcher's Android side. It covers toasts and dialogs posted through the
 * activity's handler, the back key and the exit dialog, analytics logging, the language taken from
 * the default locale, and device facts. Messages go through the main looper, so each step idles it
 * before checking the result.
 */
package com.bratevia.launcher;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Message;
import android.view.KeyEvent;

import com.bratevia.golorunner.GameHost;
import com.bratevia.golorunner.text.ExitDialogText;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LauncherBridgeTest {

	private final GameHost host = new GameHost();

	@Test
	public void toastsReuseOneToast() {
		// The second message reuses the first Toast object and only changes its text.
		GameApplication.sendToastMsg("a");
		ShadowLooper.idleMainLooper();
		android.widget.Toast first = ShadowToast.getLatestToast();
		GameApplication.sendToastMsg("b");
		ShadowLooper.idleMainLooper();
		assertSame(first, ShadowToast.getLatestToast());
		assertEquals("b", ShadowToast.getTextOfLatestToast());
		// A SHOWDIALOG message shows its text as a toast.
		host.activity.myHandler.sendEmptyMessage(GoloRunnerStart.SHOWDIALOG);
		ShadowLooper.idleMainLooper();
		assertEquals("Submit now...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backKeyInTheGameAsksToExit() {
		host.surface();
		// The back key goes to the GL view, then one frame and a looper idle run before the exit
		// dialog is read.
		host.graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		host.frames(1);
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		ShadowAlertDialog shadow = Shadows.shadowOf(dialog);
		assertFalse(shadow.isCancelable());
		assertEquals(ExitDialogText.title[0], shadow.getTitle());
		assertEquals(ExitDialogText.message[0], shadow.getMessage());
		// The negative button leaves the activity running. sendExittMsg opens the dialog again,
		// and its positive button finishes the activity.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(host.activity.isFinishing());
		GameApplication.sendExittMsg();
		ShadowLooper.idleMainLooper();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(host.activity.isFinishing());

		// onKeyDown consumes the back key and passes other keys on.
		assertTrue(host.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(host.activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
	}

	@Test
	public void waitingDialogShowsUntilItsEnd() {
		// A WAITTING message shows a progress dialog with the message's text, and WAITTINGEND
		// dismisses it.
		Message wait = Message.obtain(host.activity.myHandler, GoloRunnerStart.WAITTING, "Paying...");
		wait.sendToTarget();
		ShadowLooper.idleMainLooper();
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Paying...", Shadows.shadowOf(dialog).getMessage());
		host.activity.myHandler.sendEmptyMessage(GoloRunnerStart.WAITTINGEND);
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void analyticsLanguageAndDeviceFacts() throws Exception {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("level", "3");
		// The event is logged under the UMGameAgent tag with its name and map.
		GameApplication.doUMEnvent(map, "stage_end");
		assertTrue(ShadowLog.getLogsForTag("UMGameAgent").toString().contains("onEvent stage_end {level=3}"));

		Locale before = Locale.getDefault();
		// The default locale is JVM-wide, so it is restored afterwards. Each locale gets a new
		// GameHost, whose game reads the locale: language 1 for the UK and 0 for China.
		Locale.setDefault(Locale.UK);
		assertEquals(1, new GameHost().surface().language);
		assertEquals("GB", GameApplication.getCountry());
		Locale.setDefault(Locale.CHINA);
		assertEquals(0, new GameHost().surface().language);
		assertEquals("CN", GameApplication.getCountry());
		Locale.setDefault(before);

		// Device info is JSON with a mac key and a non-empty device_id. getDevUUID gives the same
		// value on repeated calls.
		JSONObject info = new JSONObject(GoloRunnerStart.getDeviceInfo(host.activity));
		assertTrue(info.has("mac"));
		assertFalse(info.getString("device_id").isEmpty());
		assertEquals(GoloRunnerStart.getDevUUID(host.activity.getApplication()), GoloRunnerStart.getDevUUID(host.activity.getApplication()));
		// getResFileContent returns a named resource's text, or null when the resource does not
		// exist.
		assertEquals("sdk=35", GoloRunnerStart.getResFileContent("robolectric.properties", host.activity));
		assertNull(GoloRunnerStart.getResFileContent("absent.txt", host.activity));
	}
}
