/*
 * Turns an error string into user feedback by searching it for HTTP status codes: a dialog for 401
 * and toasts for everything else.
 */
package com.example.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public class ErrorCheck {
	/**
	 * Holds the most recently shown dialog; each 401 replaces it with a new instance.
	 */
	private static CustomDialogClass cdd;

	/**
	 * err must not be null; matching uses contains, so "HTTP 503 error" shows the server toast,
	 * and a string holding both 408 and 500 hits 408 first.
	 */
	public static void responsetoerror(String err, Context ctx) {
		if (err.contains("408")) {
			Toast.makeText(ctx, "Internet Connection Problem", Toast.LENGTH_SHORT).show();
		} else if (err.contains("401")) {
			// This cast requires ctx to be an Activity whenever the text contains 401.
			cdd = new CustomDialogClass((Activity)ctx);
			cdd.show();
			
			} else if (err.contains("500")) {
				Toast.makeText(ctx, "Server Isn't Responding", Toast.LENGTH_SHORT).show();
			} else if (err.contains("502")) {
				Toast.makeText(ctx, "Server Isn't Responding", Toast.LENGTH_SHORT).show();
			} else if (err.contains("503")) {
				Toast.makeText(ctx, "Server Isn't Responding", Toast.LENGTH_SHORT).show();
			} else if (err.contains("504")) {
				Toast.makeText(ctx, "Server Isn't Responding", Toast.LENGTH_SHORT).show();
			} else {
				// Any text with none of the listed codes falls back to the connection message.
				Toast.makeText(ctx, "Internet Connection Problem",  Toast.LENGTH_SHORT).show();
			
		}
	}
}
