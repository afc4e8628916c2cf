/*
 * Registers a new account from a sign-up form, but first proves the phone number by texting a
 * random four-digit code to it and waiting up to 15 seconds for that same text to arrive. Submit
 * runs verifyMobileNumber, and then MessageReceiver or the timeout calls Verify. A successful
 * Verify runs signUpMethod, which posts the registration and then chains signInMethod and a token
 * request before opening RechargeActivity. The verifying flag is shared by the receiver, the
 * timeout and onDestroy, so only the first of them decides a verification. A GCM registration ID
 * is kept in preferences with the app version code and is sent with the sign-in.
 */
package com.selvorix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.PhoneNumberUtils;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.models.ModelRegisterResponse;
import com.example.models.ModelRegisterUser;
import com.example.models.ModelSignInResponse;
import com.example.models.ModelSignInUser;
import com.example.models.ModelTokenResponse;
import com.example.navigationdrawer.RechargeActivity;
import com.example.restclient.RestClientAccessToken;
import com.example.restclient.RestClientPost;
import com.example.restclient.RestClientSignIn;
import com.example.util.Encryption;
import com.example.util.ErrorCheck;
import com.example.util.GetCheck;
import com.example.util.GetUrl;
import com.example.util.InternetStatus;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class SignUp extends Activity {

	EditText etUserName, etPassword, etEmailId, etRefralname;
	ImageView btnSubmit, btncancel, btnback;
	MessageReceiver messageReceiver;
	GoogleCloudMessaging gcm;
	/**
	 * Last code sent by SMS; MessageReceiver compares against the copy stored in preferences under
	 * message_to_verify, not this field.
	 */
	private int verificationCode;
	private ProgressDialog progress;
	SharedPreferences sp;
	private SmsManager sm;
	private String imei;
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

	String SENDER_ID = GetUrl.getSid();

	static final String TAG = "GCM Demo";

	String regid;
    /**
     * True while a sent code awaits its reply; Verify and onDestroy clear it, and both the timeout
     * and the receiver do nothing once it is false.
     */
    Boolean verifying=true;
	public static final String EXTRA_MESSAGE = "message";
	public static final String PROPERTY_REG_ID = "registration_id";
	private static final String PROPERTY_APP_VERSION = "appVersion";
	/**
	 * Static, so MessageReceiver can read the typed number to compare it with the sender of an
	 * incoming SMS.
	 */
	static EditText etPhoneNumber;
    /**
     * Static so that Verify can dismiss it whether the call comes from the receiver or from the
     * timeout.
     */
    private static ProgressDialog progressverifynumber;
	Context context;
    /**
     * Set to true only by Verify(true); it decides whether submit goes straight to sign-up or
     * through SMS verification first.
     */
    Boolean isNumberVerified=false;
	AtomicInteger msgId = new AtomicInteger();

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getApplicationContext();

		// Check device for Play Services APK. If check succeeds, proceed with
		// GCM registration.
		if (checkPlayServices()) {
			gcm = GoogleCloudMessaging.getInstance(this);
			regid = getRegistrationId(context);

			// An empty ID means either none is stored or the stored one belongs to another app
			// version (see getRegistrationId), so a new registration starts off the main thread.
			if (regid.isEmpty()) {
				registerInBackground();
			}
		}

		setContentView(R.layout.activity_sign_up);
		
		messageReceiver =new MessageReceiver();

		etUserName = (EditText) findViewById(R.id.etusername);
		etPassword = (EditText) findViewById(R.id.etpassword);
		etEmailId = (EditText) findViewById(R.id.etemail);
		etRefralname = (EditText) findViewById(R.id.etrefralusername);
        etPhoneNumber=(EditText) findViewById(R.id.etphonenumber);
		btnSubmit = (ImageView) findViewById(R.id.btnsubmit);
		btnback = (ImageView) findViewById(R.id.btnback);
		sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		TelephonyManager mngr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// Read once here and sent unencrypted as DeviceID on sign-up; signInMethod later replaces
		// this field with its encrypted form.
		this.imei = mngr.getDeviceId();
		// isNumberVerified is still at its initial false here, so this branch always enables the
		// phone field on a new screen.
		if(isNumberVerified){
			etPhoneNumber.setEnabled(false);
		}else{
			etPhoneNumber.setEnabled(true);
		}
		
		btnback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				onBackPressed();

			}
		});
		// Cancel and back behave the same: both go through onBackPressed and its slide animation.
		btncancel = (ImageView) findViewById(R.id.btncancel);
		btncancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				onBackPressed();

			}
		});

		btnSubmit.setEnabled(true);
		btnSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (InternetStatus.isNetworkConnected(getApplicationContext())) {
					// Only username, email and phone must be non-blank here; the password is
					// checked only later, in signInMethod.
					if(etUserName.getText().toString().trim().length()>=1 && etEmailId.getText().toString().trim().length()>=1
							&& etPhoneNumber.getText().toString().trim().length()>=1){
						if(!isValidEmail(etEmailId.getText().toString().trim())){
							
							Toast.makeText(getApplicationContext(), "Email is not Valid",
									Toast.LENGTH_LONG).show();
							// Only the email field is cleared, so the other typed values stay for
							// a retry.
							etEmailId.setText("");
						}else{
							// A number already verified by this instance skips the SMS round trip;
							// otherwise signUpMethod runs later from Verify(true).
							if (isNumberVerified) {
								signUpMethod();
							} else {
								
								verifyMobileNumber();
								
							}
							
						} 
					}else{
						Toast.makeText(getApplicationContext(), "You Can't left field blank",
								Toast.LENGTH_LONG).show();
					}
				} else {

					Toast.makeText(getApplicationContext(),
							getString(R.string.nointernet), Toast.LENGTH_SHORT)
							.show();

				}

			}
		});

	}
 public void verifyMobileNumber() {
	 verifying=true;
	 	progressverifynumber = ProgressDialog.show(SignUp.this, null,
				"verifying number...", true);
	 
		// Send a random code to the entered number and wait for it to arrive
		sm = SmsManager.getDefault();
		// nextInt(8000) gives 0 to 7999, so the code lies between 1000 and 8999 and always has
		// four digits; for example, a draw of 3141 becomes 4141.
		verificationCode = new SecureRandom().nextInt(8000) + 1000;
		// commit writes synchronously, so the code is stored before the SMS can come back and be
		// compared in MessageReceiver.
		sp.edit().putString("message_to_verify", verificationCode + "").commit();
		// Only the bare digits are sent, because the receiver matches the whole message body with
		// equals.
		sm.sendTextMessage(etPhoneNumber.getText().toString(), null, verificationCode + "",
				null, null);
   IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
   // The high priority lets this receiver see the ordered SMS broadcast before lower-priority
   // ones, so abortBroadcast on a match can keep it from them.
   intentFilter.setPriority(1000);
   registerReceiver(messageReceiver, intentFilter);
   
   // Treat the number as unverified if no matching SMS arrived in time
   new Handler().postDelayed(new Runnable() {
	   
       @Override
       public void run() {
    	   // Checking verifying turns this into a no-op when the receiver has already decided or
    	   // onDestroy has run.
    	   if(verifying){
    		   Verify(false);
    	   }
    	  
       }
   }, 15000);

 }

	/**
	 * Shows message in the custom dialog layout with the title bar removed; requestWindowFeature
	 * has to come before setContentView.
	 */
	private void showAlert(String message) {
		final Dialog dialog = new Dialog(SignUp.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog);
		TextView messageTv = (TextView) dialog.findViewById(R.id.messagetv);
		messageTv.setText(message);
		dialog.show();
	}

	/**
	 * Builds the registration from the form and posts it. The progress dialog opened here is
	 * dismissed on sign-up failure, when the network is lost, or in signInMethod's callbacks.
	 */
	protected void signUpMethod() {

		progress = ProgressDialog.show(this,
				getResources().getString(R.string.signuptitle),
				getResources().getString(R.string.pleasewait),
 true);
		// Stays disabled until the sign-up request answers, so a second tap cannot post twice.
		btnSubmit.setEnabled(false);
		ModelRegisterUser mru = new ModelRegisterUser();
		mru.setUsername(etUserName.getText().toString().trim());
		// The username doubles as the first name, and the last name is a single space rather than
		// empty.
		mru.setFirst_name(etUserName.getText().toString().trim());
		mru.setLast_name(" ");

		mru.setEmail(etEmailId.getText().toString().trim());
		mru.setCountry("India");

		mru.setDeviceID(imei);
		
		// If encryption throws, the exception is only printed, setPassword is never called, and
		// the request is still sent.
		try {
			mru.setPassword(Encryption.byteArrayToHex(Encryption
					.RSAEncrypt(etPassword.getText().toString().trim())));
		} catch (InvalidKeyException e) {
			e.printStackTrace();
			
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		}
		mru.setPhoneNumber(etPhoneNumber.getText().toString());
		try {
			// The value from GetUrl.getAat is RSA-encrypted and hex-encoded the same way as the
			// password.
			mru.setAdmin_token(Encryption.byteArrayToHex(Encryption.RSAEncrypt(GetUrl.getAat())));
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		}
		// A referrer is set only when something non-blank was typed.
		if(etRefralname.getText().toString().trim().length()>0){
			mru.setReferUser(etRefralname.getText().toString().trim());
		}

		new RestClientPost().getApiService().signUp(mru,
				new Callback<ModelRegisterResponse>() {
					@Override
					public void success(ModelRegisterResponse apiResponse,
							Response response) {

						btnSubmit.setEnabled(true);

						// Sign-in follows at once with the same typed credentials. With no network
						// the user is only told, and the account stays created.
						if (InternetStatus
								.isNetworkConnected(getApplicationContext())) {
							signInMethod();
						} else {
							progress.dismiss();
							Toast.makeText(getApplicationContext(),
									getString(R.string.nointernet),
									Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void failure(RetrofitError error) {

						btnSubmit.setEnabled(true);

						progress.dismiss();
						
						try {
							// A missing response, or a body that is not a TypedByteArray, throws
							// here and falls to the catch, which reports the raw error instead.
							TypedByteArray byteArray = (TypedByteArray) error
									.getResponse().getBody();
							String json = new String(byteArray.getBytes());
							// The first code string found, checked in this order, picks the
							// message, so a body holding several codes shows only the earliest one
							// listed.
							if (json.contains("000")) {
								Toast.makeText(getApplicationContext(),
										getString(R.string.usernameunique),
										Toast.LENGTH_SHORT).show();

							}

							else if (json.contains("001")) {

								Toast.makeText(getApplicationContext(),
										getString(R.string.emailunique),
										Toast.LENGTH_SHORT).show();
							} else if (json.contains("002")) {

								Toast.makeText(getApplicationContext(),
										getString(R.string.deviceidunique),
										Toast.LENGTH_SHORT).show();
							} else if (json.contains("003")) {

								Toast.makeText(getApplicationContext(),
										getString(R.string.referusernotexist),
										Toast.LENGTH_SHORT).show();
							} else if (json.contains("004")) {

								Toast.makeText(getApplicationContext(),
										getString(R.string.referuserlimitcross),
										Toast.LENGTH_SHORT).show();
							} else {
								String err = error.toString();
									ErrorCheck.responsetoerror(err, SignUp.this);

							}

						} catch (Exception e) {

							e.printStackTrace();
							ErrorCheck.responsetoerror(error.toString(), SignUp.this);

						}

					}
				});
	}

	/**
	 * Logs in with the new credentials. Username, password and device ID are each RSA-encrypted
	 * and hex-encoded, then sent with the current GCM registration ID.
	 */
	protected void signInMethod() {
		if (etUserName.getText().toString().length() > 0
				&& etPassword.getText().toString().length() > 0) {

			String u = null;
			String p = null;
			try {
				u = Encryption.byteArrayToHex(Encryption.RSAEncrypt(etUserName.getText().toString().trim()));
				p = Encryption.byteArrayToHex(Encryption.RSAEncrypt(etPassword.getText().toString().trim()));
				// This overwrites the imei field with its encrypted hex form, so any later read of
				// imei in this instance sees that form.
				imei = Encryption.byteArrayToHex(Encryption.RSAEncrypt(imei));
			} catch (InvalidKeyException e) {
				e.printStackTrace();
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			} catch (NoSuchPaddingException e) {
				e.printStackTrace();
			} catch (IllegalBlockSizeException e) {
				e.printStackTrace();
			} catch (BadPaddingException e) {
				e.printStackTrace();
			}
			catch(Exception e){
				
			}

			// getRegistrationId returns empty if the background GCM registration has not stored an
			// ID yet, and the sign-in is sent with that empty value.
			new RestClientSignIn().getApiService().signIn(
					new ModelSignInUser(u,p, imei,getRegistrationId(context)),
					new Callback<ModelSignInResponse>() {
						@Override
						public void success(ModelSignInResponse apiResponse,
								Response response) {

							progress.dismiss();

							// A successful HTTP reply can still carry success false, which gets
							// the same Login failed toast as a rejected token request.
							if (apiResponse.getSuccess()) {

								// Getting access token
								new RestClientAccessToken().getApiService()

										.getToken(apiResponse.getClient_id(),
												apiResponse.getClient_secret(),
												"password",
												etUserName.getText().toString()
														.trim(),
												etPassword.getText().toString()
														.trim(),
												new Callback<ModelTokenResponse>() {
													@Override
													public void success(
															ModelTokenResponse apiResponse,
															Response response) {
														// Finishing here takes this screen off the back
														// stack; the code below still runs, because finish
														// only schedules the activity's end.
														finish();
														Intent i = new Intent(
																getApplicationContext(),
																RechargeActivity.class);
														i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
														
														startActivity(i);
														overridePendingTransition(
																R.anim.slide_in,
																R.anim.slide_out);

														// The token is stored only after GetCheck.cipher
														// transforms it. If that throws, the token is
														// skipped, but username and the login flag are still
														// committed.
														SharedPreferences.Editor editor = sp
																.edit();

														try {
															editor.putString(
																	"access_token",
																	GetCheck
																			.cipher(apiResponse
																					.getAccess_token()));
														} catch (Exception e) {

															e.printStackTrace();
														}
														editor.putString(
																"username",
																etUserName
																		.getText()
																		.toString()
																		.trim());
														editor.putBoolean(
																"login", true);
														editor.commit();

														Toast.makeText(
																getApplication(),
																"Login Successful..",
																Toast.LENGTH_LONG)
																.show();
														
														try {
															saveContentProvider(
																	etUserName.getText()
																			.toString()
																			.trim(),
																	GetCheck
																			.cipher(apiResponse
																					.getAccess_token()));
														} catch (Exception e) {
														
															e.printStackTrace();
														}

													}

													// Keeps a single user row. If the query on the
													// details URI returns any row, the row with _id 1 is
													// updated through MyProvider.CONTENT_URI; otherwise
													// a new row is inserted there.
													private void saveContentProvider(
															String uname,
															String token) {
														ContentValues values = new ContentValues();
														values.put("username",
																uname);
														values.put("token",
																token);
														String URL = "content://com.pickapp.provider.User/details";
														Uri details = Uri
																.parse(URL);
														// managedQuery ties the cursor to this activity's
														// lifecycle; a null result would throw on getCount,
														// and the caller's catch prints it.
														Cursor c = managedQuery(
																details, null,
																null, null,
																"username");
														if (c.getCount() > 0) {
															getContentResolver()
																	.update(MyProvider.CONTENT_URI,
																			values,
																			"_id=?",
																			new String[] { "1" });
														} else {
															getContentResolver()
																	.insert(MyProvider.CONTENT_URI,
																			values);
														}

													}

													@Override
													public void failure(
															RetrofitError error) {
														// A failed token request is reported both through
														// ErrorCheck and with a toast.
														String err = error
																.toString();
														ErrorCheck
														.responsetoerror(
																err,
																SignUp.this);
														Toast.makeText(
																getApplication(),
																"Login failed..",
																Toast.LENGTH_LONG)
																.show();
													}
												});

							} else {
								Toast.makeText(getApplication(), "Login failed..",
										Toast.LENGTH_LONG).show();
							}
						}

						@Override
						public void failure(RetrofitError error) {
							progress.dismiss();
							try {
								// Same body parsing as in sign-up, but here the two codes pick the
								// account-disabled and wrong-credentials messages.
								TypedByteArray byteArray = (TypedByteArray) error
										.getResponse().getBody();
								String json = new String(byteArray.getBytes());
								if (json.contains("000")) {

									Toast.makeText(getApplicationContext(),
											getString(R.string.accountdisable),
											Toast.LENGTH_SHORT).show();

								} else if (json.contains("001")) {

									Toast.makeText(
											getApplicationContext(),
											getString(R.string.incorrect_username_password),
											Toast.LENGTH_SHORT).show();

								} else {
									String err = error.toString();
									ErrorCheck
									.responsetoerror(
											err,
											SignUp.this);
								}
							} catch (Exception e) {
								e.printStackTrace();
								ErrorCheck.responsetoerror(error.toString(), SignUp.this);
							}
						}
					});
		} else {

			// Reached when either the username or the password is empty.
			Toast.makeText(getApplicationContext(), "Can`t be left blank",
					Toast.LENGTH_LONG).show();
		}
	};

	/**
	 * Accepts any string of 10 to 13 characters, whether digits or not.
	 */
	private boolean isValidMobile(String phone2) {
		boolean check = false;
		if (phone2.length() >= 10 && phone2.length() <= 13) {
			check = true;
		}
		return check;
	}

	/**
	 * Null is rejected before matching; otherwise the whole text has to match Android's
	 * EMAIL_ADDRESS pattern.
	 */
	boolean isValidEmail(CharSequence target) {
		if (target == null) {
			return false;
		} else {
			return Patterns.EMAIL_ADDRESS.matcher(target).matches();
		}
	}

	@Override
	public void onBackPressed() {
		// Finishes explicitly so that the custom slide animation can be applied right after.
		finish();
		overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
	}

	/**
	 * Returns true only on SUCCESS. A user-fixable problem shows the Play Services error dialog
	 * tagged with request code 9000, and any other problem ends this activity.
	 */
	private boolean checkPlayServices() {
		int resultCode = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(this);
		if (resultCode != ConnectionResult.SUCCESS) {
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
				GooglePlayServicesUtil.getErrorDialog(resultCode, this,
						PLAY_SERVICES_RESOLUTION_REQUEST).show();
			} else {
				finish();
			}
			return false;
		}
		return true;
	}

	/**
	 * Stores the registration ID and the app versionCode in the application's
	 * {@code SharedPreferences}.
	 * 
	 * @param context
	 *            application's context.
	 * @param regId
	 *            registration ID
	 */
	private void storeRegistrationId(Context context, String regId) {
		SharedPreferences prefs = getGcmPreferences(context);
		// The version code is saved next to the ID so that getRegistrationId can drop the ID after
		// an app update.
		int appVersion = getAppVersion(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(PROPERTY_REG_ID, regId);
		editor.putInt(PROPERTY_APP_VERSION, appVersion);
		editor.commit();
	}

	/**
	 * Gets the current registration ID for application on GCM service, if there
	 * is one.
	 * 
	 * @return registration ID, or empty string if there is no existing
	 *         registration ID.
	 */
	@SuppressLint("NewApi")
	public String getRegistrationId(Context context) {
		final SharedPreferences prefs = getGcmPreferences(context);
		String registrationId = prefs.getString(PROPERTY_REG_ID, "");
		if (registrationId.isEmpty()) {
			Log.i(TAG, "Registration not found.");
			return "";
		}
		// Check if app was updated; if so, it must clear the registration ID
		// since the existing regID is not guaranteed to work with the new
		// app version.
		int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION,
				Integer.MIN_VALUE);
		// A missing stored version defaults to MIN_VALUE, which never equals a real version code;
		// likewise a stored 5 against a current 6 returns empty.
		int currentVersion = getAppVersion(context);
		if (registeredVersion != currentVersion) {
			return "";
		}
		return registrationId;
	}

	/**
	 * Registers the application with GCM servers asynchronously.
	 * <p>
	 * Stores the registration ID and the app versionCode in the application's
	 * shared preferences.
	 */
	private void registerInBackground() {
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				String msg = "";
				try {
					if (gcm == null) {
						gcm = GoogleCloudMessaging.getInstance(context);
					}
					// register blocks on the network, which is why it runs in doInBackground;
					// regid is written from that background thread.
					regid = gcm.register(SENDER_ID);
					msg = "Device registered, registration ID=" + regid;

					sendRegistrationIdToBackend();

					// Persist the regID - no need to register again.
					storeRegistrationId(context, regid);

				} catch (IOException ex) {
					// On IOException nothing is stored, so the next onCreate finds no ID and tries
					// to register again.
					msg = "Error :" + ex.getMessage();
				}
				return msg;
			}

			@Override
			protected void onPostExecute(String msg) {

			}
		}.execute(null, null, null);
	}

	/**
	 * @return Application's version code from the {@code PackageManager}.
	 */
	private static int getAppVersion(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// should never happen
			throw new RuntimeException("Could not get package name: " + e);
		}
	}

	/**
	 * @return Application's {@code SharedPreferences}.
	 */
	private SharedPreferences getGcmPreferences(Context context) {
		// The file is named after SignIn's class, so the stored ID and version are shared with any
		// code that opens preferences under that name.
		return getSharedPreferences(SignIn.class.getSimpleName(),
				Context.MODE_PRIVATE);
	}

	/**
	 * Placeholder for sending the registration ID to a server; does nothing.
	 */
	private void sendRegistrationIdToBackend() {
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		// Ends a verification still waiting, so its timeout shows nothing on a closed screen.
		verifying = false;
		if (messageReceiver != null) {
			try {
				// Throws if no verification ever registered the receiver; that exception is caught
				// and printed.
				unregisterReceiver(messageReceiver);

			} catch (Exception e) {
				e.printStackTrace();
			}

			messageReceiver = null;
		}
	}

	/**
	 * Decides a verification. true continues to sign-up and locks the phone field; false
	 * re-enables the field and shows the failure dialog. Both clear verifying first, so the
	 * pending timeout does nothing afterwards.
	 */
	public void Verify(boolean verified) {
		verifying=false;
		if (verified) {

			signUpMethod();
			progressverifynumber.dismiss();
			isNumberVerified = true;
			etPhoneNumber.setEnabled(false);

		} else {
			isNumberVerified = false;
			etPhoneNumber.setEnabled(true);
		
			progressverifynumber.dismiss();
			showAlert("Verification failed\n Check your number than try again");
		}

	}

	/**
	 * Registered by verifyMobileNumber for incoming SMS broadcasts; it reads the activity's
	 * verifying flag and phone field directly.
	 */
	public class MessageReceiver extends BroadcastReceiver {

		SharedPreferences pref;

		@Override
		public void onReceive(Context context, Intent intent) {
			pref = PreferenceManager.getDefaultSharedPreferences(context);
			Bundle extras = intent.getExtras();

			if (extras != null) {
				Object[] smsextras = (Object[]) extras.get("pdus");

				// Only the first PDU is decoded, so a message split into several parts is compared
				// using its first part alone.
				SmsMessage smsmsg = SmsMessage
						.createFromPdu((byte[]) smsextras[0]);

				String sender = smsmsg.getOriginatingAddress();
				String strMsgBody = smsmsg.getMessageBody();

				// Every body received while registered is shown as a toast, even before the sender
				// and verifying checks.
				Toast.makeText(context, strMsgBody, Toast.LENGTH_SHORT)
						.show();
				// Only a message from the number being verified, while it is being verified, decides it.
				if (!verifying || !PhoneNumberUtils.compare(sender, etPhoneNumber.getText().toString())) {
					return;
				}
				// The whole body must equal the stored code exactly: "4141" matches, but "Code
				// 4141" does not and counts as a failed verification.
				if (pref.getString("message_to_verify", null).equals(strMsgBody)) {
					abortBroadcast();
					Verify(true);
				} else {
					Verify(false);
				}
			}
		}

	}

}
