/*
 * On a package broadcast it takes the package name from the intent's data and stops unless a
 * preference key of that name exists. It then posts the stored username, the package, the
 * upper-cased SIM country and the device id through the install service. The reply is ignored
 * either way.
 */
package com.selvorix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import com.example.models.ModelAppInstalled;
import com.example.models.ModelAppInstalledResponse;
import com.example.restclient.RestClientAppInstalled;

import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Reports the install of a package whose download the user clicked (InstallActivity and
 * AppAdapter keep the click time under the package name), so the server credits its points.
 */
public class InstallReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// The scheme-specific part of a package URI is the bare package name, for example
		// com.example.game.
		String packageName = intent.getData().getSchemeSpecificPart();
		// Only packages recorded when a download was clicked are reported; any other install ends
		// here.
		if (!prefs.contains(packageName)) {
			return;
		}
		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// getSimCountryIso gives a lower-case code such as in, sent as IN. Locale.US keeps the
		// result the same under a Turkish locale, where in would otherwise become İN.
		new RestClientAppInstalled(context).getApiService().setAppInstalled(
				new ModelAppInstalled(prefs.getString("username", null), packageName,
						manager.getSimCountryIso().toUpperCase(Locale.US), manager.getDeviceId()),
				new Callback<ModelAppInstalledResponse>() {
					// Both callbacks are empty, so a failed report is neither retried nor shown.
					@Override
					public void success(ModelAppInstalledResponse apiResponse, Response response) {
					}

					@Override
					public void failure(RetrofitError error) {
					}
				});
	}
}
