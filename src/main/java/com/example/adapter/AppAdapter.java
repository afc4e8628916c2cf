package com.example.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selvorix.R;
import com.selvorix.VisitClass;
import com.example.data.AppData;
import com.example.util.InternetStatus;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;

public class AppAdapter extends BaseAdapter {

	private Activity activity;
	private static LayoutInflater inflater = null;
	/**
	 * Default preferences: "username" is read here to build offer URLs, and a click timestamp is
	 * written here for each package.
	 */
	SharedPreferences prefs;

	/**
	 * Static, so the constructor's assignment changes the list that all instances and all pending
	 * click listeners read; listeners look it up at click time, not at bind time.
	 */
	public static ArrayList<AppData> appData = new ArrayList<AppData>();

	public AppAdapter(Activity activity,  ArrayList<AppData> appData) {
		this.activity = activity;
		this.appData = appData;
		prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return appData.size();
	}

	public Object getItem(int position) {
		// Returns the position itself, boxed as an Integer, not the AppData at that position.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// Only inflates when no recycled view is passed; every field and the click listener are
		// rebound below, so a recycled row shows only the new position's data.
		if (convertView == null)
			vi = inflater.inflate(R.layout.item, null);
		final TextView text = (TextView) vi.findViewById(R.id.tvappname); 
		final ImageView downloadbtn = (ImageView) vi.findViewById(R.id.btndownload);
		final TextView coins = (TextView) vi.findViewById(R.id.tvCoins); 
		final TextView tvcompany = (TextView) vi.findViewById(R.id.tvcompany); 
		final ImageView image = (ImageView) vi.findViewById(R.id.image); 

		SpannableString spanString = new SpannableString(appData.get(position).getAppName());
		// The bold span runs from index 0 to the full name length, covering the whole name.
		spanString.setSpan(new StyleSpan(Typeface.BOLD), 0, spanString.length(), 0);
		text.setText(spanString);
		coins.setText(appData.get(position).getAppCoins() + " PTS"); 
		coins.setTag(position);
		tvcompany.setText(appData.get(position).getCompany());
		// A fresh listener is set on each bind, replacing the one from the view's earlier row; it
		// captures the final position.
		downloadbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A null or empty extra message skips the dialog and launches at once. Otherwise
				// the launch waits for "Yes", the only button, and the dialog cannot be dismissed
				// by back or an outside touch.
				if (appData.get(position).getExtraMessage() != null && !appData.get(position).getExtraMessage().equals("")){
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
					// set dialog message
					alertDialogBuilder
					.setMessage(appData.get(position).getExtraMessage())
					.setCancelable(false)
					.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							if (appData.get(position).getIsoffer())
							{
								String murl = appData.get(position).getUrl();
								if (murl.contains("POSTBACKAPPLE"))
								{
									String mrl = murl.replace("POSTBACKAPPLE", prefs.getString("username", null)+"--"+appData.get(position).getAppPackage());
									activity.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(mrl)));
								}
								else
								{
									activity.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + appData.get(position).getAppPackage())));
								}
							}
							else
							{
								activity.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + appData.get(position).getAppPackage())));
							}
						}
					});
					// create alert dialog
					AlertDialog alertDialog = alertDialogBuilder.create();

					alertDialog.show();
				}else{
					// Same choice as the dialog's Yes handler, run immediately because there is no
					// message to show.
					if (appData.get(position).getIsoffer())
					{
						String murl = appData.get(position).getUrl();
						if (murl.contains("POSTBACKAPPLE"))
						{
							String mrl = murl.replace("POSTBACKAPPLE", prefs.getString("username", null)+"--"+appData.get(position).getAppPackage());
							activity.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(mrl)));
						}
						else
						{
							activity.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + appData.get(position).getAppPackage())));
						}
					}
					else
					{
						activity.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + appData.get(position).getAppPackage())));
					}
				}
				// Runs once the branch above returns: after the launch when there is no dialog,
				// but right after show() when there is one, so the visit is recorded before Yes is
				// tapped.
				if (InternetStatus.isNetworkConnected(activity))
				{
					VisitClass.SaveData(appData.get(position).getAppPackage() , activity);
					SharedPreferences.Editor e = prefs.edit();
					// The key is the package name and the value is Date.getTime() in milliseconds;
					// commit writes synchronously and overwrites any earlier time for the same
					// package.
					e.putLong(appData.get(position).getAppPackage(), new Date().getTime()).commit();
				}
				else
				{
					Toast.makeText(activity, activity.getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
				}
			}
		});
		// Shows the icon drawable while the row's image URL loads and the stub drawable if loading
		// fails.
		Picasso.with(activity) 
		.load(appData.get(position).getImage()) 
		.placeholder(R.drawable.icon) 
		.error(R.drawable.stub) 
		.into(image);
		return vi;
	}
}
