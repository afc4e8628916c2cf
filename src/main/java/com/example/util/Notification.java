/*
 * Posts a single big-text notification that opens RechargeActivity with the title and message as
 * extras when tapped.
 */
package com.example.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.selvorix.R;
import com.example.navigationdrawer.RechargeActivity;

public class Notification {

	private NotificationManager mNotificationManager;
	/**
	 * A fixed ID means each new notification replaces the one already shown rather than stacking.
	 */
	private static final int NOTIFICATION_ID = 2;
	
	public void sendNotification(String title,String msg,Context ctx) {
		mNotificationManager = (NotificationManager)ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		 Intent intent = new Intent(ctx,RechargeActivity.class);
		  intent.putExtra("notificationcheck", true);
		  intent.putExtra("notificationtitle", title);
		  intent.putExtra("notificationmessage", msg);
		  // CLEAR_TOP with SINGLE_TOP reuses an existing RechargeActivity at the top of the task,
		  // delivering this intent to it instead of creating another.
		  intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

		  // Request code 0 and FLAG_UPDATE_CURRENT make later calls overwrite the extras of the
		  // same PendingIntent, so the tap carries the newest title and message.
		  PendingIntent contentIntent = PendingIntent.getActivity(ctx, 0,
		    intent, PendingIntent.FLAG_UPDATE_CURRENT);


		 	  NotificationCompat.Builder mBuilder =
		 	   new NotificationCompat.Builder(ctx)
		 	  .setSmallIcon(R.drawable.taskbar_icon)
		 	  .setContentTitle(title)
		 	  .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
		 	  .setAutoCancel(true)
		 	  .setContentText(msg);

		 	mBuilder.setContentIntent(contentIntent);
		 	mNotificationManager.notify(NOTIFICATION_ID,     
		 	mBuilder.build());
		 	
	}

}
