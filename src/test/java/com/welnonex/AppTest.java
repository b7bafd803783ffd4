package com.welnonex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.location.*;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;

import com.NorneMex.EyeDoc;
import com.android.more.More;
import com.android.soap.*;
import com.services.LocationServer;
import com.tab.activities.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

// The jobs, from SplashScreen on, against stubs/server.py
@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private Process mServer;

	@Before
	public void startServer() throws Exception {
		mServer = new ProcessBuilder("python3", "stubs/server.py").redirectError(ProcessBuilder.Redirect.INHERIT).start();
		mServer.getInputStream().read(); // it listens
	}

	@After
	public void stopServer() throws Exception {
		mServer.destroy();
		mServer.waitFor();
	}

	// runs the main looper until done, while loading runs on its own thread
	private static void await(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static LocationManager locations() {
		return RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
	}

	private static ActivityController<SplashScreen> splash(boolean gps) {
		shadowOf(locations()).setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
		return Robolectric.buildActivity(SplashScreen.class);
	}

	// what the splash started once loading ended
	private static Intent load() throws Exception {
		SplashScreen iSplash = splash(true).setup().get();
		await(iSplash::isFinishing);
		return shadowOf(iSplash).getNextStartedActivity();
	}

	private static EyeDoc home() throws Exception {
		return Robolectric.buildActivity(EyeDoc.class, load()).setup().get();
	}

	private static <T extends Activity> T press(EyeDoc home, int button, Class<T> section) {
		((ViewGroup) shadowOf(home).getContentView()).getChildAt(button).performClick();
		return Robolectric.buildActivity(section, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	private static String tap(ListActivity list, int row) {
		list.getListView().performItemClick(null, row, 0);
		return shadowOf(list).getNextStartedActivity().toUri(0);
	}

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("eyedoc", 0);
	}

	@Test
	public void startKeepsTheLocationThenResumeTracksAndChecksPlayServices() {
		Location iLocation = new Location(LocationManager.GPS_PROVIDER);
		shadowOf(locations()).setLastKnownLocation(LocationManager.GPS_PROVIDER, iLocation);
		splash(false).setup();
		assertNotNull(LocationServer.getInstance().getLastLocation());
		assertTrue(ShadowLog.getLogs().toString().matches("(?s).*start UA-XXXXXXXX-X.*trackEvent StartApp Android  1042.*"));
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Play services"));
	}

	@Test
	public void gpsOffAsksThenEitherButtonLoads() throws Exception {
		SplashScreen iSplash = splash(false).setup().get();
		((AlertDialog) ShadowDialog.getShownDialogs().get(0)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent iSettings = shadowOf(iSplash).getNextStartedActivity();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, iSettings.getAction());
		shadowOf(iSplash).receiveResult(iSettings, 0, null);
		await(iSplash::isFinishing);
		// dialogs: GPS, Play services, then this splash's GPS
		SplashScreen iOther = splash(false).setup().get();
		((AlertDialog) ShadowDialog.getShownDialogs().get(2)).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		await(iOther::isFinishing);
		assertNotNull(shadowOf(iSplash).getNextStartedActivity());
		assertNotNull(shadowOf(iOther).getNextStartedActivity());
	}

	@Test
	public void loadingOpensHomeWithThePayloadOnce() throws Exception {
		prefs().edit().putString("payload", "Hello").commit();
		Intent iHome = load();
		assertTrue(iHome.getComponent().getClassName().endsWith("EyeDoc"));
		assertEquals("Hello", iHome.getStringExtra("payload"));
		assertNull(prefs().getString("payload", null));
		assertFalse(new SoapRequest("999").sendRequest());
	}

	@Test
	public void loadingFailureToastsReportsAndCloses() throws Exception {
		stopServer();
		assertNull(load());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("We are having trouble"));
		assertTrue(ShadowLog.getLogs().toString().contains("setCustomVar 1 StartApp-Android-Error"));
	}

	@Test
	public void backCancelsLoadingAndReleasesContent() throws Exception {
		More.getInstance().getItems().put("loaded before", "");
		// created only: the main looper has not run the end of loading yet
		SplashScreen iSplash = splash(true).create().get();
		iSplash.onBackPressed();
		AsyncTask<?, ?, ?> iTask = ReflectionHelpers.getField(iSplash, "mInitTask");
		await(() -> iTask.getStatus() == AsyncTask.Status.FINISHED);
		assertTrue(iSplash.isFinishing() && More.getInstance().getItems().isEmpty());
	}

	@Test
	public void requestAppointmentMailsTheFirstLocation() throws Exception {
		// the last of the 14 dates
		assertTrue(tap(press(home(), 0, RequestActivity.class), 13).startsWith("mailto:appointments@example.com?"));
	}

	@Test
	public void servicesOpensItsPageOrNoStartItem() throws Exception {
		EyeDoc iHome = home();
		Content iServices = press(iHome, 1, Content.class);
		assertEquals("Services", iServices.getTitle());
		assertTrue(tap(iServices, 2).contains("startSubItem=3")); // Contact Lenses, under the text
		AboutMenuItem.getInstance().getArrayListSubMenu().remove(1);
		assertFalse(press(iHome, 1, Content.class).getIntent().hasExtra("startSubItem"));
	}

	@Test
	public void doctorsOpensTheFirstDoctorTitleFound() throws Exception {
		EyeDoc iHome = home();
		// a later title of Constants.DoctorTitles, higher in the menu
		AboutMenuItem.getInstance().getArrayListSubMenu().add(0, new AboutSubItem("9", "1", "Doctors", ""));
		assertEquals("Our Doctors", press(iHome, 2, Content.class).getTitle());
	}

	@Test
	public void learningNewsAndMoreOpenTheirLinks() throws Exception {
		EyeDoc iHome = home();
		assertTrue(shadowOf(press(iHome, 3, MoreActivity.class)).getNextStartedActivity().toUri(0).contains("eyewiki"));
		assertTrue(shadowOf(press(iHome, 6, MoreActivity.class)).getNextStartedActivity().toUri(0).contains("news"));
		assertTrue(tap(press(iHome, 7, MoreActivity.class), 3).contains("lenscare"));
	}

	@Test
	public void locationsShowThePayloadAndGiveDirections() throws Exception {
		prefs().edit().putString("payload", "Open late").commit();
		LocateNewActivity iLocations = press(home(), 4, LocateNewActivity.class);
		assertEquals("Open late", ShadowToast.getTextOfLatestToast());
		assertTrue(tap(iLocations, 1).contains("daddr=200%20Mall%20Rd%2C%20Springfield"));
	}

	@Test
	public void aboutListsTheTopLevelItems() throws Exception {
		assertTrue(tap(press(home(), 5, AboutActivity.class), 2).contains("startSubItem=4"));
	}
}
