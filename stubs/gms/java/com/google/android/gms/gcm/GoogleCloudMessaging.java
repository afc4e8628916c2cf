package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for Google Cloud Messaging (a sign-in and push service that is not rebuilt here):
 * register gives a new registration id for the sender; messages arrive as the
 * com.google.android.c2dm.intent.RECEIVE broadcast.
 */
public class GoogleCloudMessaging {

	public static GoogleCloudMessaging getInstance(Context context) {
		return new GoogleCloudMessaging();
	}

	public String register(String... senderIds) throws IOException {
		if (senderIds.length == 0 || senderIds[0] == null) {
			throw new IOException("SERVICE_NOT_AVAILABLE");
		}
		// Made locally from the sender id and a random UUID in this stub, with no network call,
		// unlike GCM, which gets the id from Google's servers.
		return senderIds[0] + ":" + UUID.randomUUID();
	}
}
