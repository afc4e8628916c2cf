package com.selvorix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.example.util.Notification;

/**
 * Turns a push message (com.google.android.c2dm.intent.RECEIVE, extras title and message) into a
 * notification while the notifications setting is on.
 */
public class GcmBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Defaults to true, so notifications show until the user turns the setting off. Missing
		// title or message extras are passed on as null.
		if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("notificationcheck", true)) {
			new Notification().sendNotification(intent.getStringExtra("title"),
					intent.getStringExtra("message"), context);
		}
	}
}
