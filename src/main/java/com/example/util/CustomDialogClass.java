/*
 * Shows the dialog layout with the sessionexpired message. However the dialog is dismissed, it
 * clears the login flag, starts SignIn in a fresh task and finishes the calling activity.
 */
package com.example.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.widget.TextView;

import com.selvorix.R;
import com.selvorix.SignIn;

/**
 * Tells the user that the session has ended; closing it signs the user out and opens SignIn.
 */
public class CustomDialogClass extends Dialog {

	private final Activity activity;

	public CustomDialogClass(Activity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or the window throws
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog);
		((TextView) findViewById(R.id.messagetv)).setText(R.string.sessionexpired);
		setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// commit writes the flag synchronously, so it is false on disk before the next
				// screen starts.
				PreferenceManager.getDefaultSharedPreferences(activity).edit()
						.putBoolean("login", false).commit();
				Intent i = new Intent(activity, SignIn.class);
				// NEW_TASK with CLEAR_TASK drops every activity in the task, so Back from SignIn
				// cannot reach a signed-in screen.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				activity.startActivity(i);
				activity.finish();
			}
		});
	}
}
