/*
 * Reports a package name to the visits service, together with the stored username, the SIM country
 * code and the device ID, in one asynchronous request whose outcome is not acted on.
 */
package com.selvorix;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import com.example.models.ModelAppInstalled;
import com.example.models.ModelAppInstalledResponse;
import com.example.restclient.RestClientVisits;

import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class VisitClass {
	static SharedPreferences prefs;

	public static void SaveData(final String packageName, final Context ctx) {

		final TelephonyManager manager = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);

		prefs = PreferenceManager.getDefaultSharedPreferences(ctx);

		// Upper-cased with Locale.US, so a SIM code such as "in" becomes "IN" whatever the device
		// locale is.
		final String ISO2 = manager.getSimCountryIso().toUpperCase(Locale.US);
		
		final String imei = manager.getDeviceId();
		// The username is read with a null default, so it is null when none has been saved.
		new RestClientVisits(ctx).getApiService().setvisits(
				new ModelAppInstalled(prefs.getString("username", null),
						packageName, ISO2, imei),
				new Callback<ModelAppInstalledResponse>() {

					@Override
					public void success(ModelAppInstalledResponse apiResponse,
							Response response) {
						apiResponse.getStatus().booleanValue();
					}

					@Override
					public void failure(RetrofitError error) {
					}

				});

	}
}
