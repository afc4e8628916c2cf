/*
 * Robolectric tests that drive sign-in, sign-up with SMS verification, forgotten credentials,
 * password change and session expiry through the real screens, against the server that AppTestCase
 * starts and reseeds. Each test enters through launch or signIn, types into fields and taps
 * buttons. It then runs the main looper until toasts, dialogs or started activities appear, and
 * checks preferences, the server's records and the content provider. Sign-up tests keep one SignUp
 * controller in signUpScreen. Verification is answered by building a delivery PDU and sending it
 * as an SMS_RECEIVED broadcast.
 */
package com.selvorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.telephony.SmsManager;
import android.widget.TextView;

import com.example.navigationdrawer.RechargeActivity;
import com.example.util.CustomDialogClass;
import com.example.util.GetCheck;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


public class AccountTest extends AppTestCase {

	private static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	@Test
	public void signedInUserGoesStraightToTheMainScreen() throws Exception {
		// Any ciphered token plus the flag is enough, since SignIn only checks that both are
		// present before leaving.
		prefs().edit().putBoolean("login", true).putString("access_token", GetCheck.cipher("x")).commit();
		Activity activity = launch();
		assertEquals(RechargeActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void unsupportedVersionIsToldToUpdate() throws Exception {
		server.setMinVersion("2.0");
		launch();
		waitFor("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(string(R.string.updateapp), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void signInErrors() throws Exception {
		Activity signIn = launch();
		tap(signIn, R.id.btnsignin);
		assertEquals("Can`t be left blank", latestToast());
		// The blank check runs before any request, so no username is saved.
		assertNull(prefs().getString("username", null));

		type(signIn, R.id.etusername, "asha");
		type(signIn, R.id.etpassword, "wrong");
		tap(signIn, R.id.btnsignin);
		// Server answers come back through Retrofit callbacks on the main looper, so the toast has
		// to be waited for rather than read at once.
		waitFor("the wrong password message", () -> string(R.string.incorrect_username_password).equals(latestToast()));

		type(signIn, R.id.etusername, "olduser");
		type(signIn, R.id.etpassword, "old-pass1");
		tap(signIn, R.id.btnsignin);
		waitFor("the disabled message", () -> string(R.string.accountdisable).equals(latestToast()));
		// A disabled account leaves the login flag unset.
		assertFalse(prefs().getBoolean("login", false));
	}

	@Test
	public void seededUserSignsInKeepsTheCipheredTokenAndSharesIt() throws Exception {
		signIn("asha", "asha-pass1");
		assertTrue(prefs().getBoolean("login", false));
		assertEquals("asha", prefs().getString("username", null));
		// Preferences hold the ciphered token, and deciphering it must give the one token the
		// server issued to asha.
		String token = GetCheck.decipher(prefs().getString("access_token", null));
		assertEquals(java.util.Collections.singletonList(token), server.tokensOf("asha"));
		assertProviderHolds("asha");
	}

	private static void assertProviderHolds(String username) {
		// The provider is read through its URI and must hold exactly one row that matches the
		// signed-in user and preferences.
		Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
				.query(Uri.parse("content://com.pickapp.provider.User/details"), null, null, null, null);
		assertEquals(1, c.getCount());
		c.moveToFirst();
		assertEquals(username, c.getString(c.getColumnIndex("username")));
		// The provider holds the same ciphered string as preferences, not the plain token.
		assertEquals(prefs().getString("access_token", null), c.getString(c.getColumnIndex("token")));
		c.close();
	}

	private ActivityController<SignUp> signUpScreen;

	private SignUp openSignUp() throws Exception {
		// Destroying the earlier controller first means repeated calls, as in signUpServerCodes,
		// leave only the newest SignUp alive.
		if (signUpScreen != null) {
			signUpScreen.destroy();
		}
		Activity signIn = launch();
		tap(signIn, R.id.tvsignup);
		// The SignUp is built from the intent that SignIn started, so it receives what SignIn put
		// in it.
		signUpScreen = Robolectric.buildActivity(SignUp.class, nextStarted(signIn)).setup();
		return signUpScreen.get();
	}

	private static void fill(SignUp signUp, String username, String email, String phone, String referral) {
		type(signUp, R.id.etusername, username);
		type(signUp, R.id.etpassword, "new-pass1");
		type(signUp, R.id.etemail, email);
		type(signUp, R.id.etphonenumber, phone);
		type(signUp, R.id.etrefralusername, referral);
	}

	/** Taps submit and answers the verification SMS with the code that was sent. */
	private static void submitAndVerify(SignUp signUp) {
		tap(signUp, R.id.btnsubmit);
		// The code is taken from the last SMS the app sent through SmsManager, so submit must have
		// sent one.
		String code = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText();
		receiveSms(signUp, code);
	}

	private static void receiveSms(SignUp signUp, String body) {
		Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
		// The sender is always 9876500000, the number the sign-up tests type as the phone.
		sms.putExtra("pdus", new Object[] { deliverPdu("9876500000", body) });
		// An ordered broadcast from the SignUp context reaches the receivers for SMS_RECEIVED, and
		// idling the looper runs them before this returns.
		signUp.sendOrderedBroadcast(sms, null);
		shadowOf(signUp.getMainLooper()).idle();
	}

	/** A GSM SMS-DELIVER PDU in the 7-bit alphabet, as the radio hands it on. */
	static byte[] deliverPdu(String from, String body) {
		java.io.ByteArrayOutputStream pdu = new java.io.ByteArrayOutputStream();
		pdu.write(0); // no SMSC
		pdu.write(0x04); // SMS-DELIVER
		// The address length counts digits, not bytes.
		pdu.write(from.length());
		pdu.write(0x91);
		// Digits are packed two per byte with the nibbles swapped, and an odd count is padded with
		// F; 9876500000 becomes 0x89 0x67 0x05 0x00 0x00.
		String digits = from.length() % 2 == 0 ? from : from + "F";
		for (int i = 0; i < digits.length(); i += 2) {
			pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
		}
		pdu.write(0); // protocol
		pdu.write(0); // 7-bit alphabet
		// A fixed seven-byte block sits between the alphabet byte and the body length.
		pdu.write(new byte[] { 0x62, 0x21, 0x21, 0x21, 0x00, 0x00, 0x00 }, 0, 7);
		// This length counts characters, not packed bytes.
		pdu.write(body.length());
		int bits = 0, acc = 0;
		for (char ch : body.toCharArray()) {
			// Each character keeps its low 7 bits and is placed above the bits still waiting in
			// acc, and whole bytes leave from the bottom; for "1234" the loop writes 0x31, 0xD9
			// and 0x8C.
			acc |= (ch & 0x7f) << bits;
			bits += 7;
			while (bits >= 8) {
				pdu.write(acc & 0xff);
				acc >>= 8;
				bits -= 8;
			}
		}
		// The remaining bits become one last byte; "1234" uses 28 bits, so 0x06 carries the final
		// 4.
		if (bits > 0) {
			pdu.write(acc & 0xff);
		}
		return pdu.toByteArray();
	}

	@Test
	public void signUpWithAReferralVerifiesTheNumberAndSignsIn() throws Exception {
		setDevice("device-new");
		SignUp signUp = openSignUp();
		fill(signUp, "kiran", "kiran@example.com", "9876500000", "asha");
		tap(signUp, R.id.btnsubmit);
		SmsManager sms = SmsManager.getDefault();
		assertEquals("9876500000", shadowOf(sms).getLastSentTextMessageParams().getDestinationAddress());
		String code = shadowOf(sms).getLastSentTextMessageParams().getText();
		assertTrue(code.matches("[0-9]{4}"));
		receiveSms(signUp, code);
		Intent next = nextStarted(signUp);
		assertEquals(RechargeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("kiran", prefs().getString("username", null));
		// The referral is expected to raise asha's balance by 50, from 1200 to 1250.
		assertEquals(1200 + 50, server.user("asha").get("coin").getAsInt());
		assertProviderHolds("kiran");
	}

	@Test
	public void signUpFormChecks() throws Exception {
		SignUp signUp = openSignUp();
		tap(signUp, R.id.btnsubmit);
		assertEquals("You Can't left field blank", latestToast());
		fill(signUp, "kiran", "not-an-email", "9876500000", "");
		tap(signUp, R.id.btnsubmit);
		assertEquals("Email is not Valid", latestToast());
		// An invalid email is rejected and also cleared from its field.
		assertEquals("", shown(signUp, R.id.etemail));
		fill(signUp, "kiran", "kiran@example.com", "", "");
		tap(signUp, R.id.btnsubmit);
		assertEquals("You Can't left field blank", latestToast());
		// While the form fails its checks, no verification SMS is sent.
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
	}

	@Test
	public void wrongOrMissingCodeFailsVerification() throws Exception {
		SignUp signUp = openSignUp();
		fill(signUp, "kiran", "kiran@example.com", "9876500000", "");
		tap(signUp, R.id.btnsubmit);
		receiveSms(signUp, "0000");
		assertVerificationFailed();

		tap(signUp, R.id.btnsubmit);
		// With no SMS, advancing the looper clock 16 seconds must bring up the failure dialog, and
		// no account is created.
		ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.SECONDS);
		assertVerificationFailed();
		assertNull(server.user("kiran"));

		tap(signUp, R.id.btnsubmit);
		// The screen is destroyed during the wait; afterwards the latest dialog must still be the
		// ProgressDialog, so no failure dialog appears once the screen is gone.
		signUpScreen.destroy();
		signUpScreen = null;
		ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.SECONDS);
		assertTrue(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog);
	}

	private static void assertVerificationFailed() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) dialog.findViewById(R.id.messagetv)).getText().toString()
				.startsWith("Verification failed"));
		dialog.dismiss();
	}

	@Test
	public void signUpServerCodes() throws Exception {
		// Each row gives the username, email, device ID, referrer and the string resource name of
		// the toast the server's answer should produce.
		String[][] cases = { { "asha", "k1@example.com", "device-a", "", "usernameunique" },
				{ "kiran", "asha@example.com", "device-b", "", "emailunique" },
				{ "kiran", "k2@example.com", "device-ravi", "", "deviceidunique" },
				{ "kiran", "k3@example.com", "device-c", "nobody", "referusernotexist" },
				{ "kiran", "k4@example.com", "device-d", "ravi", "referuserlimitcross" } };
		// With these two users referred by ravi, the last case expects referuserlimitcross.
		server.user("meena").addProperty("referBy", "ravi");
		server.user("olduser").addProperty("referBy", "ravi");
		for (String[] c : cases) {
			setDevice(c[2]);
			SignUp signUp = openSignUp();
			fill(signUp, c[0], c[1], "9876500000", c[3]);
			submitAndVerify(signUp);
			// The expected message is looked up by its resource name at run time.
			int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(c[4], "string", "com.selvorix");
			waitFor(c[4], () -> string(id).equals(latestToast()));
		}
		// None of the cases may have created kiran.
		assertNull(server.user("kiran"));
	}

	@Test
	public void forgotUsernameAndPassword() throws Exception {
		Activity signIn = launch();
		tap(signIn, R.id.tvforgot);
		ActivityController<ForgotPassword> screen = Robolectric.buildActivity(ForgotPassword.class, nextStarted(signIn)).setup();
		ForgotPassword forgot = screen.get();
		tap(forgot, R.id.btnforgotusername);
		assertEquals("You Can't left field blank", latestToast());
		type(forgot, R.id.etgmailforgotpassword, "asha-at-example");
		tap(forgot, R.id.btnforgotpassword);
		assertEquals("Email is not Valid", latestToast());
		// An invalid email is cleared from its field, as on the sign-up form.
		assertEquals("", shown(forgot, R.id.etgmailforgotpassword));

		type(forgot, R.id.etgmailforgotpassword, "nobody@example.com");
		tap(forgot, R.id.btnforgotusername);
		waitFor("emailidnotassociated", () -> string(R.string.emailidnotassociated).equals(latestToast()));
		type(forgot, R.id.etgmailforgotpassword, "ravi@example.com");
		tap(forgot, R.id.btnforgotpassword);
		waitFor("devicenotassociated", () -> string(R.string.devicenotassociated).equals(latestToast()));
		// Neither refusal may send any mail.
		assertTrue(server.outbox().isEmpty());

		type(forgot, R.id.etgmailforgotpassword, "asha@example.com");
		tap(forgot, R.id.btnforgotusername);
		waitFor("sendtogmailusername", () -> string(R.string.sendtogmailusername).equals(latestToast()));
		// Index 1 of each outbox entry is read: the username for the first mail and the new
		// password for the second.
		assertEquals("asha", server.outbox().get(0)[1]);
		tap(forgot, R.id.btnforgotpassword);
		waitFor("sendtogmail", () -> string(R.string.sendtogmail).equals(latestToast()));
		String newPassword = server.outbox().get(1)[1];
		screen.destroy();
		// Signing in with the mailed password shows that the reset took effect.
		signIn("asha", newPassword);
	}

	@Test
	public void changePasswordSignsOut() throws Exception {
		RechargeActivity main = signIn("asha", "asha-pass1");
		// Menu row 4 is Profile, which holds the reset button.
		openMenu(main, 4);
		tap(main, R.id.btnresetpassword);
		ResetPassword reset = Robolectric.buildActivity(ResetPassword.class, nextStarted(main)).setup().get();
		tap(reset, R.id.btnresetpwd);
		assertEquals("You Can't leave this field blank", latestToast());
		type(reset, R.id.etoldpassword, "not-it");
		type(reset, R.id.etnewpassword, "fresh-pass2");
		tap(reset, R.id.btnresetpwd);
		waitFor("oldpasswordisincorrect", () -> string(R.string.oldpasswordisincorrect).equals(latestToast()));
		type(reset, R.id.etoldpassword, "asha-pass1");
		tap(reset, R.id.btnresetpwd);
		Intent next = nextStarted(reset);
		assertEquals(SignIn.class.getName(), next.getComponent().getClassName());
		assertEquals(string(R.string.passwordsavedsuccessfully), latestToast());
		// Reading with a default of true passes only if false was actually stored.
		assertFalse(prefs().getBoolean("login", true));

		Activity signIn = launch();
		type(signIn, R.id.etusername, "asha");
		type(signIn, R.id.etpassword, "asha-pass1");
		tap(signIn, R.id.btnsignin);
		// The old password must now be refused.
		waitFor("the old password to fail", () -> string(R.string.incorrect_username_password).equals(latestToast()));
		signIn("asha", "fresh-pass2");
	}

	@Test
	public void expiredSessionSendsTheUserBackToSignIn() throws Exception {
		// A token the server doesn't know passes SignIn's local check, so the rejection shows up
		// only once RechargeActivity makes a request.
		prefs().edit().putBoolean("login", true).putString("username", "asha")
				.putString("access_token", GetCheck.cipher("no-longer-known")).commit();
		Intent main = shadowOf(launch()).getNextStartedActivity();
		RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class, main).setup().get();
		waitFor("the session dialog", () -> ShadowDialog.getLatestDialog() instanceof CustomDialogClass);
		ShadowDialog.getLatestDialog().dismiss();
		assertEquals(SignIn.class.getName(), nextStarted(activity).getComponent().getClassName());
		assertFalse(prefs().getBoolean("login", true));
	}
}
