package com.example.adapter;

import android.app.Activity;
import android.content.Context;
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
import com.example.data.GameData;
import com.example.util.InternetStatus;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;

public class GameAdapter extends BaseAdapter {

	private Activity activity;
	private static LayoutInflater inflater = null;
	public static ArrayList<GameData> data = new ArrayList<GameData>();
	/**
	 * Default preferences, where each package's last click time is written.
	 */
	protected SharedPreferences prefs;

	public GameAdapter(Activity activity,  ArrayList<GameData> data) {
		this.activity = activity;
		this.data = data;
		// If getting the inflater throws, the trace is only printed and the static inflater keeps
		// its previous value, which is null before any adapter has set it.
		try {
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		prefs = PreferenceManager.getDefaultSharedPreferences(activity);
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null)
			vi = inflater.inflate(R.layout.gameitem, null);
		final TextView text = (TextView) vi.findViewById(R.id.tvgamename); 
		final TextView coins = (TextView) vi.findViewById(R.id.tvgameCoins); 
		final TextView tvgamecompany = (TextView) vi.findViewById(R.id.tvgamecompany);
		final ImageView gamedownload = (ImageView) vi.findViewById(R.id.btngamedownload);
		final ImageView image = (ImageView) vi.findViewById(R.id.gameimage); 

		SpannableString spanString = new SpannableString(data.get(position).getAppName());
		spanString.setSpan(new StyleSpan(Typeface.BOLD), 0, spanString.length(), 0);
		text.setText(spanString);
		coins.setText(data.get(position).getAppCoins() + " PTS"); 
		coins.setTag(position);
		tvgamecompany.setText(data.get(position).getCompany());
		// A new listener replaces the previous one on each bind; it reads the static list by
		// position when clicked.
		gamedownload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The store page opens whether or not there is a network; the check below only
				// decides whether the visit is recorded.
				activity.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + data.get(position).getAppPackage())));

				if (InternetStatus.isNetworkConnected(activity))
				{
					VisitClass.SaveData(data.get(position).getAppPackage() , activity);
					SharedPreferences.Editor e = prefs.edit();
					// The key is the package name and the value is Date.getTime() in milliseconds;
					// commit writes synchronously and overwrites an earlier time for the same
					// package.
					e.putLong(data.get(position).getAppPackage(), new Date().getTime()).commit();
				}
				else
				{
					Toast.makeText(activity, activity.getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
				}
			}
		});
		// The icon drawable shows while the row's image URL loads, and the stub drawable shows on
		// failure.
		Picasso.with(activity) 
		.load(data.get(position).getImage()) 
		.placeholder(R.drawable.icon) 
		.error(R.drawable.stub) 
		.into(image);
		return vi;
	}
}
