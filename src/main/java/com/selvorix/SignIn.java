/*
 * Launches sign-in. If preferences hold both the login flag and an access token, onCreate goes
 * straight to RechargeActivity; otherwise it shows the form and, when online, runs checkVersion.
 * signInMethod RSA-encrypts the trimmed username, password and telephony device ID into hex and
 * posts them with the stored registration ID. On success it makes a second request, which
 * exchanges the returned client id and secret plus the plain credentials for a token. The token is
 * ciphered with GetCheck and saved with the username and login flag in default preferences, then
 * copied into MyProvider before RechargeActivity opens.
 */
package com.selvorix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.models.ModelSignInResponse;
import com.example.models.ModelSignInUser;
import com.example.models.ModelTokenResponse;
import com.example.models.ModelVersion;
import com.example.models.ModelVersionResponse;
import com.example.navigationdrawer.RechargeActivity;
import com.example.restclient.RestClientAccessToken;
import com.example.restclient.RestClientSignIn;
import com.example.restclient.RestClientVersion;
import com.example.util.Encryption;
import com.example.util.ErrorCheck;
import com.example.util.GetCheck;
import com.example.util.InternetStatus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * Launcher: a signed-in user goes straight to RechargeActivity; otherwise the app version is
 * checked and the user signs in, or goes on to SignUp or ForgotPassword.
 */
public class SignIn extends Activity {

	EditText etUserName, etPassword;
	Button btnSignIn;
	TextView tvSignUp, tvForgot;
	SharedPreferences sp;
	private ProgressDialog progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// Both values are needed; a login flag without a stored token falls through to the form.
		if (sp.getBoolean("login", false) && sp.getString("access_token", null) != null) {
			startActivity(new Intent(this, RechargeActivity.class));
			finish();
			// Returning here stops onCreate before setContentView, so none of the view fields are
			// set on this path.
			return;
		}
		setContentView(R.layout.activity_sign_in);
		etUserName = (EditText) findViewById(R.id.etusername);
		etPassword = (EditText) findViewById(R.id.etpassword);
		btnSignIn = (Button) findViewById(R.id.btnsignin);
		tvSignUp = (TextView) findViewById(R.id.tvsignup);
		tvForgot = (TextView) findViewById(R.id.tvforgot);

		btnSignIn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (InternetStatus.isNetworkConnected(getApplicationContext()))
					signInMethod();
				else
					Toast.makeText(getApplicationContext(), getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
			}
		});
		tvSignUp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(SignIn.this, SignUp.class));
				overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
			}
		});
		tvForgot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(SignIn.this, ForgotPassword.class));
				overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
			}
		});
		if (InternetStatus.isNetworkConnected(getApplicationContext()))
			checkVersion();
	}

	/**
	 * Posts this version name; when the server no longer supports it, the user is asked to update.
	 */
	private void checkVersion() {
		ModelVersion mv = new ModelVersion();
		try {
			mv.setName(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			// If the package lookup fails, the name stays unset and the check is still posted.
			e.printStackTrace();
		}
		new RestClientVersion(this).getApiService().checkVersion(mv, new Callback<ModelVersionResponse>() {
			@Override
			public void success(ModelVersionResponse result, Response response) {
				// Boolean.TRUE.equals treats a null status like false, so a reply without a status
				// also brings up the update prompt.
				if (!Boolean.TRUE.equals(result.getStatus())) {
					// The dialog cannot be cancelled and offers only the update button, which
					// opens the store page for this package.
					new AlertDialog.Builder(SignIn.this).setMessage(R.string.updateapp).setCancelable(false)
							.setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									startActivity(new Intent(Intent.ACTION_VIEW,
											Uri.parse("market://details?id=" + getPackageName())));
								}
							}).show();
				}
			}

			// A failed version check is ignored, so sign-in still works when that service can't be
			// reached.
			@Override
			public void failure(RetrofitError error) {
			}
		});
	}

	protected void signInMethod() {
		final String username = etUserName.getText().toString().trim();
		final String password = etPassword.getText().toString().trim();
		// The check runs on trimmed text, so fields holding only spaces are rejected too.
		if (username.length() < 1 || password.length() < 1) {
			Toast.makeText(getApplicationContext(), "Can`t be left blank", Toast.LENGTH_LONG).show();
			return;
		}
		String u = null, p = null, d = null;
		// Each value is RSA-encrypted and then hex-encoded; the device ID comes from the telephony
		// service.
		try {
			u = Encryption.byteArrayToHex(Encryption.RSAEncrypt(username));
			p = Encryption.byteArrayToHex(Encryption.RSAEncrypt(password));
			d = Encryption.byteArrayToHex(Encryption.RSAEncrypt(
					((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		progress = ProgressDialog.show(this, null, getString(R.string.pleasewait), true);
		// The registration ID is read from the preferences file named after this class, not from
		// the default preferences, under SignUp's key; an empty string is sent when none is
		// stored.
		String regid = getSharedPreferences(SignIn.class.getSimpleName(), Context.MODE_PRIVATE)
				.getString(SignUp.PROPERTY_REG_ID, "");
		new RestClientSignIn().getApiService().signIn(new ModelSignInUser(u, p, d, regid),
				new Callback<ModelSignInResponse>() {
					@Override
					public void success(ModelSignInResponse apiResponse, Response response) {
						// This first call only yields client credentials; a reply without success
						// set to true ends the attempt here.
						if (!Boolean.TRUE.equals(apiResponse.getSuccess())) {
							progress.dismiss();
							Toast.makeText(getApplication(), "Login failed..", Toast.LENGTH_LONG).show();
							return;
						}
						// The token request uses the plain trimmed username and password, not the
						// encrypted values sent above.
						new RestClientAccessToken().getApiService().getToken(apiResponse.getClient_id(),
								apiResponse.getClient_secret(), "password", username, password,
								new Callback<ModelTokenResponse>() {
									@Override
									public void success(ModelTokenResponse token, Response response) {
										progress.dismiss();
										try {
											// Only the ciphered token is kept, and the same
											// ciphered string goes to both preferences and the
											// provider.
											String ciphered = GetCheck.cipher(token.getAccess_token());
											sp.edit().putString("access_token", ciphered).putString("username", username)
													.putBoolean("login", true).commit();
											saveContentProvider(username, ciphered);
										} catch (Exception e) {
											e.printStackTrace();
										}
										Toast.makeText(getApplication(), "Login Successful..", Toast.LENGTH_LONG).show();
										Intent i = new Intent(getApplicationContext(), RechargeActivity.class);
										i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										startActivity(i);
										overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
										// finish removes this screen, so Back from
										// RechargeActivity does not return to the form.
										finish();
									}

									@Override
									public void failure(RetrofitError error) {
										progress.dismiss();
										ErrorCheck.responsetoerror(error.toString(), SignIn.this);
										Toast.makeText(getApplication(), "Login failed..", Toast.LENGTH_LONG).show();
									}
								});
					}

					@Override
					public void failure(RetrofitError error) {
						progress.dismiss();
						try {
							// With no HTTP response, as for a network error in Retrofit,
							// getResponse returns null. Like a body that is not a TypedByteArray,
							// this throws into the catch below, which falls back to ErrorCheck.
							String json = new String(((TypedByteArray) error.getResponse().getBody()).getBytes());
							// The body is searched for plain substrings, and "000" is checked
							// first, so a body holding both codes shows the disabled-account
							// message.
							if (json.contains("000")) {
								Toast.makeText(getApplicationContext(), getString(R.string.accountdisable),
										Toast.LENGTH_SHORT).show();
							} else if (json.contains("001")) {
								Toast.makeText(getApplicationContext(),
										getString(R.string.incorrect_username_password), Toast.LENGTH_SHORT).show();
							} else {
								ErrorCheck.responsetoerror(error.toString(), SignIn.this);
							}
						} catch (Exception e) {
							e.printStackTrace();
							ErrorCheck.responsetoerror(error.toString(), SignIn.this);
						}
					}
				});
	}

	/**
	 * Keeps the signed-in user and token in MyProvider, where partner apps read them.
	 */
	private void saveContentProvider(String uname, String token) {
		ContentValues values = new ContentValues();
		values.put("username", uname);
		values.put("token", token);
		// The row with _id 1 is updated, and insert runs only when that update changed no rows.
		if (getContentResolver().update(MyProvider.CONTENT_URI, values, "_id=?", new String[] { "1" }) == 0) {
			getContentResolver().insert(MyProvider.CONTENT_URI, values);
		}
	}
}
