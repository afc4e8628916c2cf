package com.selvorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.navigationdrawer.RechargeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends AppTestCase {

	/**
	 * The email label fills only after the profile request answers, so the wait keeps callers from
	 * reading empty labels.
	 */
	private static RechargeActivity openProfile() throws Exception {
		RechargeActivity main = signIn("asha", "asha-pass1");
		openMenu(main, 4);
		waitFor("the profile", () -> shown(main, R.id.tvprofilegmail).length() > 0);
		return main;
	}

	private static String update(RechargeActivity main, String first, String email, String phone) {
		type(main, R.id.etprofilefirstname, first);
		type(main, R.id.etprofilegmail, email);
		type(main, R.id.etphonenumber, phone);
		// Clearing earlier toasts keeps latestToast null until this tap answers, so the wait
		// cannot return the toast from a previous update.
		ShadowToast.reset();
		tap(main, R.id.btnprofileupdate);
		waitFor("an answer", () -> latestToast() != null);
		return latestToast();
	}

	@Test
	public void profileShowsAndUpdates() throws Exception {
		RechargeActivity main = openProfile();
		// The username is shown with a leading #, and the name label joins first and last name.
		assertEquals("#asha", shown(main, R.id.tvusername));
		assertEquals("Asha Rao", shown(main, R.id.tvprofilefirstname));
		assertEquals("9876543210", shown(main, R.id.tvphonenumber));
		tap(main, R.id.ivedit);
		assertEquals(View.VISIBLE, main.findViewById(R.id.lledit).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.llprofileinfo).getVisibility());

		assertEquals("You Can't left field blank", update(main, "", "asha@example.com", "9876543210"));
		assertEquals("Email is not Valid", update(main, "asha", "asha-example", "9876543210"));
		assertEquals("Phone Number is not Valid", update(main, "asha", "asha@example.com", "98765"));
		assertEquals(main.getString(R.string.emailunique), update(main, "asha", "ravi@example.com", "9876543210"));
		assertEquals("Updated Successfully..", update(main, "ASHA", "asha.rao@example.com", "9876500001"));
		// The labels are read only after the new email appears, because they change only once the
		// updated profile has loaded.
		waitFor("the new profile", () -> "asha.rao@example.com".equals(shown(main, R.id.tvprofilegmail)));
		assertEquals("9876500001", shown(main, R.id.tvphonenumber));
		assertEquals("Asha Rao", shown(main, R.id.tvprofilefirstname));
	}

	@Test
	public void profileWithoutAPhoneNumberShows() throws Exception {
		server.user("asha").remove("phoneNumber");
		RechargeActivity main = openProfile();
		assertEquals("", shown(main, R.id.tvphonenumber));
		// With no number, the phone icon is hidden but keeps its space: INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE, main.findViewById(R.id.imagephonenumber).getVisibility());
	}

	@Test
	public void referToEarnSharesTheCode() throws Exception {
		RechargeActivity main = signIn("asha", "asha-pass1");
		openMenu(main, 5);
		// The referral code shown is the username itself.
		assertEquals("Your referral code is : asha", shown(main, R.id.tvrefralcode));
		// The bonus figure comes from the server after the screen opens, so it is waited for.
		waitFor("the bonus", () -> shown(main, R.id.tvreferbonus).equals(
				"Now you can earn bonus 50 coins by refering your friend"));
		tap(main, R.id.btnsharerefercode);
		// Sharing starts a chooser, and the SEND intent the user would pick from travels in the
		// chooser's EXTRA_INTENT.
		Intent chooser = nextStarted(main);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("my referral code is : asha"));
	}

	@Test
	public void referralsListTheUsersWhoUsedTheCode() throws Exception {
		RechargeActivity main = openProfile();
		tap(main, R.id.refrals);
		ReferActivity refer = Robolectric.buildActivity(ReferActivity.class, nextStarted(main)).setup().get();
		ListView list = loadedList(refer, R.id.lvrefer);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("ravi", text(row(list, 0), R.id.tvrefername));
		// The referral date appears exactly as the server sends it, with no reformatting.
		assertEquals("2026-02-10T12:00:00", text(row(list, 0), R.id.tvreferdate));
		assertEquals(View.GONE, refer.findViewById(R.id.emptylist).getVisibility());

		// Built without an intent, ReferActivity takes the user whose referrals it lists from the
		// stored username. Switching that preference to meena, who referred nobody, gives the
		// empty case.
		prefs().edit().putString("username", "meena").commit();
		ReferActivity none = Robolectric.buildActivity(ReferActivity.class).setup().get();
		loadedList(none, R.id.lvrefer);
		assertEquals(View.VISIBLE, none.findViewById(R.id.emptylist).getVisibility());
	}

	@Test
	public void settingsChooseTheProfileBackgroundAndNotifications() throws Exception {
		RechargeActivity main = signIn("asha", "asha-pass1");
		openMenu(main, 6);
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, nextStarted(main)).setup().get();
		ListView backgrounds = (ListView) settings.findViewById(R.id.lvbackground);
		View sixth = row(backgrounds, 5);
		// getCreatedFromResId tells which drawable resource the row's image was loaded from.
		assertEquals(R.drawable.bg_06, shadowOf(((ImageView) sixth.findViewById(R.id.imagebackground)).getDrawable())
				.getCreatedFromResId());
		backgrounds.performItemClick(sixth, 5, 5);
		// Clicking a background row stores its position under "position". The profile reads that
		// value to choose its header background, which is checked at the end of this test.
		assertEquals(5, prefs().getInt("position", 0));
		CheckBox notifications = (CheckBox) settings.findViewById(R.id.chknotification);
		assertTrue(notifications.isChecked());
		// The checkbox starts checked, and one click stores false under "notificationcheck".
		notifications.performClick();
		assertFalse(prefs().getBoolean("notificationcheck", true));

		openMenu(main, 4);
		assertEquals(R.drawable.bg_06, shadowOf(main.findViewById(R.id.topll).getBackground()).getCreatedFromResId());
	}

	/** A push message as Play services hands it to the receiver that the manifest names. */
	private static void push(String title, String message) {
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("com.selvorix");
		// First checks that the manifest resolves this action and category to
		// GcmBroadcastReceiver. The intent is then made explicit, so the broadcast reaches exactly
		// that receiver.
		assertEquals(GcmBroadcastReceiver.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.queryBroadcastReceivers(push, 0).get(0).activityInfo.name);
		push.setClass(RuntimeEnvironment.getApplication(), GcmBroadcastReceiver.class);
		RuntimeEnvironment.getApplication().sendBroadcast(push.putExtra("title", title).putExtra("message", message));
		waitFor("the broadcast", () -> true);
	}

	@Test
	public void pushNoticeBecomesANotificationWhileSwitchedOn() throws Exception {
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// With notifications switched off in the preferences, a push message posts nothing.
		prefs().edit().putBoolean("notificationcheck", false).commit();
		push("Quiet", "Not shown");
		assertEquals(0, shadowOf(manager).getAllNotifications().size());

		prefs().edit().putBoolean("notificationcheck", true).commit();
		push("Bonus day", "Double points today");
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		// The notification's content intent is launched by hand, and RechargeActivity opened with
		// it shows the push title and message in an alert dialog.
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		Robolectric.buildActivity(RechargeActivity.class, open).setup();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Bonus day", shadowOf(dialog).getTitle());
		assertEquals("Double points today", shadowOf(dialog).getMessage());
	}
}
