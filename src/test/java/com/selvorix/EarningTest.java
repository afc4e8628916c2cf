/*
 * Robolectric tests of the earning screens reached after sign-in: the apps and games tabs of
 * RechargeActivity, InstallActivity and EventActivity, offline retry, and install credit through
 * InstallReceiver. Each test signs in through AppTestCase and waits for lists to get adapters. It
 * reads rows by building views from the adapter, then checks the intents started and the server's
 * records of visits, installs and coins. Losing the network is done with setOnline, and
 * retriedWhenOnline checks the refresh bar before and after it comes back.
 */
package com.selvorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.fragments.AppFragment;
import com.example.navigationdrawer.RechargeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class EarningTest extends AppTestCase {

	@Test
	public void appsTabListsOffersAndOpensThem() throws Exception {
		PackageInfo onDevice = new PackageInfo();
		onDevice.packageName = "com.demo.photomixer";
		// This package is marked installed before the list loads, and the list is then expected to
		// show two offers.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(onDevice);
		RechargeActivity main = signIn("asha", "asha-pass1");
		ListView apps = loadedList(main, R.id.list);
		assertEquals(2, apps.getAdapter().getCount());
		View first = row(apps, 0);
		assertEquals("Quick Notes", text(first, R.id.tvappname));
		assertEquals("40 PTS", text(first, R.id.tvCoins));
		assertEquals("Paper Co", text(first, R.id.tvcompany));
		assertEquals("Tune Player", text(row(apps, 1), R.id.tvappname));

		first.findViewById(R.id.btndownload).performClick();
		// The click URL carries the username and package, joined by two dashes, in its sub
		// parameter.
		assertEquals("http://offers.example/click?sub=asha--com.demo.quicknotes",
				nextStarted(main).getData().toString());
		// The clicked package is remembered in preferences with its name as the key.
		assertTrue(prefs().contains("com.demo.quicknotes"));
		// The visit report is sent asynchronously, so the test waits until the server has recorded
		// it.
		waitFor("the visit", () -> server.visits().size() == 1);
		assertEquals("com.demo.quicknotes", server.visits().get(0).get("package").getAsString());

		row(apps, 1).findViewById(R.id.btndownload).performClick();
		// This offer asks first and opens the store page only after the positive button.
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Open the app once after installing it", shadowOf(ask).getMessage());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("market://details?id=com.demo.tuneplayer", nextStarted(main).getData().toString());

		apps.performItemClick(first, 0, 0);
		Intent open = nextStarted(main);
		assertEquals("Paper Co", open.getStringExtra("company"));
		InstallActivity install = Robolectric.buildActivity(InstallActivity.class, open).setup().get();
		assertEquals("Quick Notes", shown(install, R.id.tvappname));
		// An app offer has no events button; a game offer shows one, as gamesTabOpensEvents
		// checks.
		assertEquals(View.GONE, install.findViewById(R.id.btnevents).getVisibility());
		tap(install, R.id.btndownloadapp);
		assertEquals("http://offers.example/click?sub=asha--com.demo.quicknotes",
				nextStarted(install).getData().toString());

		tap(main, R.id.btnrateus);
		assertEquals("market://details?id=com.selvorix", nextStarted(main).getData().toString());
	}

	@Test
	public void withoutNetworkNothingIsSent() throws Exception {
		RechargeActivity main = signIn("asha", "asha-pass1");
		loadedList(main, R.id.list);
		setOnline(false);
		openMenu(main, 2);
		openMenu(main, 0);
		assertEquals(main.getString(R.string.nointernet), latestToast());
		// Going offline and switching back to the home tab leaves the list without an adapter and
		// shows the no-internet toast.
		assertNull(((ListView) main.findViewById(R.id.list)).getAdapter());
		retriedWhenOnline(main.getWindow().getDecorView(), R.id.list);
	}

	@Test
	public void listsAnsweredAfterTheScreenClosedAreDropped() throws Exception {
		signIn("asha", "asha-pass1");
		// The activity is created and destroyed while this thread holds the server's lock; settle
		// then lets any late answer arrive and run its callback, and the test passes if nothing
		// throws.
		synchronized (server) {
			Robolectric.buildActivity(RechargeActivity.class).setup().pause().stop().destroy();
		}
		settle();
	}

	@Test
	public void gamesTabOpensEvents() throws Exception {
		RechargeActivity main = signIn("asha", "asha-pass1");
		tap(main, R.id.btnGames);
		ViewPager pager = (ViewPager) main.findViewById(R.id.vphomepager);
		assertEquals(1, pager.getCurrentItem());
		// The label of the selected tab turns white.
		assertEquals(Color.WHITE, ((TextView) main.findViewById(R.id.btnGames)).getCurrentTextColor());
		pager.setCurrentItem(0);
		assertEquals(Color.WHITE, ((TextView) main.findViewById(R.id.btnapp)).getCurrentTextColor());
		pager.setCurrentItem(1);

		ListView games = loadedList(main, R.id.gamelist);
		assertEquals(2, games.getAdapter().getCount());
		assertEquals("60 PTS", text(row(games, 0), R.id.tvgameCoins));
		games.performItemClick(row(games, 0), 0, 0);
		InstallActivity install = Robolectric.buildActivity(InstallActivity.class, nextStarted(main)).setup().get();
		assertEquals(View.VISIBLE, install.findViewById(R.id.btnevents).getVisibility());
		tap(install, R.id.btnevents);
		EventActivity events = Robolectric.buildActivity(EventActivity.class, nextStarted(install)).setup().get();
		ListView eventList = loadedList(events, R.id.eventlist);
		assertEquals(2, eventList.getAdapter().getCount());
		View event = row(eventList, 0);
		assertEquals("Reach level 5", text(event, R.id.tveventtask));
		assertEquals("Finish the fifth level", text(event, R.id.tveventdescription));

		games.performItemClick(row(games, 1), 1, 1);
		install = Robolectric.buildActivity(InstallActivity.class, nextStarted(main)).setup().get();
		tap(install, R.id.btnevents);
		EventActivity none = Robolectric.buildActivity(EventActivity.class, nextStarted(install)).setup().get();
		loadedList(none, R.id.eventlist);
		// A game without events shows the empty-list view once the list has loaded.
		assertEquals(View.VISIBLE, none.findViewById(R.id.emptylist).getVisibility());

		setOnline(false);
		tap(install, R.id.btnevents);
		EventActivity offline = Robolectric.buildActivity(EventActivity.class, nextStarted(install)).setup().get();
		retriedWhenOnline(offline.getWindow().getDecorView(), R.id.eventlist);
	}

	/** The system's PACKAGE_ADDED broadcast, handed to the receiver that the manifest names for it. */
	private static void packageAdded(String packageName) {
		Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName));
		// The manifest must route PACKAGE_ADDED to InstallReceiver before the broadcast is sent
		// straight to that class.
		assertEquals(InstallReceiver.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.queryBroadcastReceivers(added, 0).get(0).activityInfo.name);
		RuntimeEnvironment.getApplication().sendBroadcast(added.setClass(RuntimeEnvironment.getApplication(), InstallReceiver.class));
	}

	private static int installs(String username) {
		return server.user(username).getAsJsonArray("installs").size();
	}

	@Test
	public void installOfAClickedAppIsRewardedOnce() throws Exception {
		RechargeActivity main = signIn("asha", "asha-pass1");
		ListView apps = loadedList(main, R.id.list);
		// Here Quick Notes is row 1, while in appsTabListsOffersAndOpensThem it is row 0.
		assertEquals("Quick Notes", text(row(apps, 1), R.id.tvappname));
		row(apps, 1).findViewById(R.id.btndownload).performClick();
		// An unclicked package is reported first; after both reports the test expects three
		// installs and 1240 coins.
		packageAdded("com.demo.blockstack");
		packageAdded("com.demo.quicknotes");
		waitFor("the install to be credited", () -> installs("asha") == 3);
		assertEquals(1240, server.user("asha").get("coin").getAsInt());
		// Reporting the same package again must change neither the coins nor the install count;
		// the sleep and an always-true waitFor give its callback time to run.
		packageAdded("com.demo.quicknotes");
		Thread.sleep(300);
		waitFor("the second report", () -> true);
		assertEquals(1240, server.user("asha").get("coin").getAsInt());
		assertEquals(3, installs("asha"));
		openMenu(main, 1);
		// Menu row 1 opens the wallet, and its balance text is awaited because it loads
		// asynchronously.
		waitFor("the balance", () -> "1040 PTS".equals(shown(main, R.id.tvwalletbalance)));
	}

	@Test
	public void failedListOffersTapToRefresh() throws Exception {
		RechargeActivity main = signIn("asha", "asha-pass1");
		loadedList(main, R.id.list);
		// With an unknown username, the next list request fails and the refresh bar appears; the
		// real name is restored before tapping it.
		prefs().edit().putString("username", "ghost").commit();
		openMenu(main, 2);
		openMenu(main, 0);
		View refresh = main.findViewById(R.id.taptorefresh);
		waitFor("the tap-to-refresh bar", () -> refresh.getVisibility() == View.VISIBLE);
		prefs().edit().putString("username", "asha").commit();
		refresh.performClick();
		waitFor("the reloaded list", () -> ((ListView) main.findViewById(R.id.list)).getAdapter() != null);
		assertEquals(View.GONE, refresh.getVisibility());

		ListAdapter shown = ((ListView) main.findViewById(R.id.list)).getAdapter();
		// refreshList is static, and it is expected to replace the shown adapter with a new one.
		AppFragment.refreshList();
		waitFor("the list that refreshList reloads", () -> ((ListView) main.findViewById(R.id.list)).getAdapter() != shown);
	}
}
