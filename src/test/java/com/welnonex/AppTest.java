/*
 * Robolectric tests that drive the splash screen, loading and home sections against a local Python
 * server started before each test and stopped after it. Loading runs off the main thread, so await
 * polls while idling the main looper. Helpers build a splash with a faked GPS state, run it to its
 * next activity, click home buttons by child index and tap list rows, returning the started intent
 * as a URI string.
 */
package com.welnonex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.location.*;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.ViewGroup;

import com.NorneMex.EyeDoc;
import com.android.more.More;
import com.android.soap.*;
import com.tab.activities.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private Process mServer;

	@Before
	public void startServer() throws Exception {
		mServer = new ProcessBuilder("python3", "stubs/server.py").start();
		// Blocks until the server writes its first byte, so the test starts only after the server
		// has begun output.
		mServer.getInputStream().read();
	}

	@After
	public void stopServer() throws Exception {
		mServer.destroy();
		// Waiting for exit keeps one test's server from overlapping the next.
		mServer.waitFor();
	}

	// loading runs on its own thread
	private static void await(BooleanSupplier done) throws Exception {
		// Gives up silently after 500 rounds of 20 ms, about ten seconds; callers assert
		// afterwards, so a timeout shows as a failed assertion.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			// Runs whatever the loading thread posted to the main thread.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static ActivityController<SplashScreen> splash(boolean gps) {
		LocationManager iManager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
		// With GPS off the splash shows a location dialog; the blank location gives LocationServer
		// a non-null fix at 0,0.
		shadowOf(iManager).setProviderEnabled("gps", gps);
		shadowOf(iManager).setLastKnownLocation("gps", new Location("gps"));
		return Robolectric.buildActivity(SplashScreen.class);
	}

	private static Intent load() throws Exception {
		SplashScreen iSplash = splash(true).setup().get();
		// The intent left behind is the home screen, or null when loading failed.
		await(iSplash::isFinishing);
		return shadowOf(iSplash).getNextStartedActivity();
	}

	private static <T extends Activity> T press(EyeDoc home, int button, Class<T> section) {
		((ViewGroup) shadowOf(home).getContentView()).getChildAt(button).performClick();
		// The click only records an intent, which is replayed here into a real activity of the
		// given class.
		return Robolectric.buildActivity(section, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	private static String tap(ListActivity list, int row) {
		// Position counts header views, so row 1 of a list with a header is its first item.
		list.getListView().performItemClick(null, row, 0);
		return shadowOf(list).getNextStartedActivity().toUri(0);
	}

	private static SharedPreferences prefs() {
		// The same preferences file the splash reads its payload from.
		return RuntimeEnvironment.getApplication().getSharedPreferences("eyedoc", 0);
	}

	@Test
	public void startResumeAndGpsOffDialogThenEitherButtonLoads() throws Exception {
		SplashScreen iSplash = splash(false).setup().get();
		// The analytics stub logs each call, so tracker calls are checked through the log.
		assertTrue(ShadowLog.getLogs().toString().matches("(?s).*start UA-XXXXXXXX-X.*trackEvent StartApp Android  1042.*"));
		((AlertDialog) ShadowDialog.getShownDialogs().get(0)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Returning from location settings, with any result, lets loading continue.
		Intent iSettings = shadowOf(iSplash).getNextStartedActivity();
		assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", iSettings.getAction());
		shadowOf(iSplash).receiveResult(iSettings, 0, null);
		await(iSplash::isFinishing);
		assertNotNull(shadowOf(iSplash).getNextStartedActivity());

		// dialogs: GPS, Play services (missing here), this GPS
		SplashScreen iOther = splash(false).setup().get();
		((AlertDialog) ShadowDialog.getShownDialogs().get(2)).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// The negative button likewise lets loading run to the home screen.
		await(iOther::isFinishing);
		assertNotNull(shadowOf(iOther).getNextStartedActivity());
	}

	@Test
	public void loadingOpensHomeWithThePayloadOnce() throws Exception {
		// The stored payload must be moved into the home intent and removed from preferences.
		prefs().edit().putString("payload", "Hello").commit();
		Intent iHome = load();
		assertTrue(iHome.getComponent().getClassName().endsWith("EyeDoc"));
		assertEquals("Hello", iHome.getStringExtra("payload"));
		assertNull(prefs().getString("payload", null));
		// sendRequest returns false only on a Fault element, so this checks that the server faults
		// member 999.
		assertFalse(new SoapRequest("999").sendRequest());
	}

	@Test
	public void loadingFailureToastsReportsAndCloses() throws Exception {
		// With no server the request fails, the splash starts nothing and reports the error
		// through the analytics log.
		stopServer();
		assertNull(load());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("We are having trouble"));
		assertTrue(ShadowLog.getLogs().toString().contains("setCustomVar 1 StartApp-Android-Error"));
	}

	@Test
	public void backCancelsLoadingAndReleasesContent() throws Exception {
		// A stale item shows that cancelling clears content loaded earlier.
		More.getInstance().getItems().put("loaded before", "");
		// created only, so that loading cannot end before back
		SplashScreen iSplash = splash(true).create().get();
		iSplash.onBackPressed();
		// mInitTask is private, so it is read by reflection.
		AsyncTask<?, ?, ?> iTask = ReflectionHelpers.getField(iSplash, "mInitTask");
		await(() -> iTask.getStatus() == AsyncTask.Status.FINISHED);
		assertTrue(iSplash.isFinishing() && More.getInstance().getItems().isEmpty());
	}

	@Test
	public void homeButtonsOpenTheirSections() throws Exception {
		prefs().edit().putString("payload", "Open late").commit();
		// The payload travels in the home intent and on into the locate section.
		EyeDoc iHome = Robolectric.buildActivity(EyeDoc.class, load()).setup().get();
		// the last of 14 dates
		assertTrue(tap(press(iHome, 0, RequestActivity.class), 13).startsWith("mailto:appointments@example.com?"));
		Content iServices = press(iHome, 1, Content.class);
		assertEquals("Services", iServices.getTitle());
		assertTrue(tap(iServices, 1).contains("startSubItem=1")); // Contact Lenses, under the text
		assertEquals("Our Doctors", press(iHome, 2, Content.class).getTitle());
		assertTrue(shadowOf(press(iHome, 3, MoreActivity.class)).getNextStartedActivity().toUri(0).contains("eyewiki"));
		// Row 1 is the second contact; the GPS fix from splash adds saddr.
		assertTrue(tap(press(iHome, 4, LocateNewActivity.class), 1).contains("daddr=200%20Mall%20Rd%2C%20Springfield&saddr="));
		// The locate screen toasts the payload passed on from home.
		assertEquals("Open late", ShadowToast.getTextOfLatestToast());
		assertTrue(tap(press(iHome, 5, AboutActivity.class), 1).contains("startSubItem=2"));
		assertTrue(shadowOf(press(iHome, 6, MoreActivity.class)).getNextStartedActivity().toUri(0).contains("news"));
		assertTrue(tap(press(iHome, 7, MoreActivity.class), 3).contains("lenscare"));

		// a later doctor title, higher in the menu, in place of Services
		AboutMenuItem.getInstance().getArrayListSubMenu().set(0, new AboutSubItem("2", "1", "Doctors", ""));
		// Button 2 still opens the first doctors page.
		assertEquals("Our Doctors", press(iHome, 2, Content.class).getTitle());
		// With no Services page left, button 1 opens the top-level list without a start item.
		assertFalse(press(iHome, 1, Content.class).getIntent().hasExtra("startSubItem"));
	}
}
