package com.selvorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.navigationdrawer.RechargeActivity;
import com.selvorix.server.StandInServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against the server stand-in, started once per JVM and reseeded
 * before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	protected static StandInServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = StandInServer.start();
	}

	private static NetworkInfo network;

	@Before
	public void resetServer() throws Exception {
		server.reset();
		// Every test starts on asha's device id unless it calls setDevice.
		setDevice("device-asha");
		// Keeps the real network info so setOnline(true) can restore it.
		network = connectivity().getActiveNetworkInfo();
	}

	private static ConnectivityManager connectivity() {
		return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/** Takes the device's network away (the app's host probe fails here too) or gives it back. */
	protected static void setOnline(boolean online) {
		// Fails if no active network existed to restore.
		assertNotNull(network);
		shadowOf(connectivity()).setActiveNetworkInfo(online ? network : null);
	}

	/** Offline, the tap-to-refresh bar shows and stays after a tap; online again, a tap loads the list. */
	protected static ListView retriedWhenOnline(View screen, int listId) {
		View refresh = screen.findViewById(R.id.taptorefresh);
		assertEquals(View.VISIBLE, refresh.getVisibility());
		refresh.performClick();
		// Offline, a tap leaves the bar visible because nothing is requested.
		assertEquals(View.VISIBLE, refresh.getVisibility());
		setOnline(true);
		refresh.performClick();
		ListView list = (ListView) screen.findViewById(listId);
		waitFor("the list", () -> list.getAdapter() != null);
		assertEquals(View.GONE, refresh.getVisibility());
		return list;
	}

	/** Lets answers that have no visible effect arrive and runs their callbacks. */
	protected static void settle() throws InterruptedException {
		// A fixed second, then one idle. Answers arriving later are not run.
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void setDevice(String id) {
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(id);
	}

	/** Runs the main looper, where Retrofit delivers its callbacks, until the condition holds. */
	protected static void waitFor(String what, BooleanSupplier condition) {
		// 15 second limit, polled every 20 ms.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// Idles before each check, so callbacks that already arrived are counted. A condition
			// true after the last idle still passes.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Opens the app as the launcher does, by the manifest's MAIN/LAUNCHER intent. */
	@SuppressWarnings("unchecked")
	protected static Activity launch() throws Exception {
		// Resolves the launcher from the manifest, so tests follow whichever activity is declared
		// there.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.selvorix");
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		Class<? extends Activity> activity = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
		return Robolectric.buildActivity(activity, intent).setup().get();
	}

	/** Signs in through SignIn as a user would and opens the RechargeActivity it starts. */
	protected static RechargeActivity signIn(String username, String password) throws Exception {
		Activity signIn = launch();
		type(signIn, R.id.etusername, username);
		type(signIn, R.id.etpassword, password);
		tap(signIn, R.id.btnsignin);
		Intent next = nextStarted(signIn);
		assertEquals(RechargeActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(RechargeActivity.class, next).setup().get();
	}

	/** Waits for the activity to start another one and gives its intent. */
	protected static Intent nextStarted(Activity activity) {
		Intent[] next = new Intent[1];
		// Each call takes the intent off the queue. The array carries it out of the lambda.
		waitFor("an activity to start", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	protected static String latestToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** Taps a row of the main screen's menu (0 Home, 1 Wallet, 2 History, 3 Game scores, 4 Profile, ...). */
	protected static void openMenu(RechargeActivity main, int position) {
		tap(main, R.id.btnmenu);
		ListView menu = (ListView) main.findViewById(R.id.lvmenu);
		// Position and id are the same for this menu.
		menu.performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static ListView loadedList(Activity activity, int id) {
		ListView list = (ListView) activity.findViewById(id);
		waitFor("the list", () -> list.getAdapter() != null);
		return list;
	}

	protected static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	protected static View row(ListView list, int position) {
		// Builds a fresh row view rather than reading the one on screen.
		return list.getAdapter().getView(position, null, list);
	}

	protected static String shown(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	protected static void tap(Activity activity, int id) {
		View view = activity.findViewById(id);
		view.performClick();
	}
}
