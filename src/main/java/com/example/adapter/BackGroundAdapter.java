/*
 * Shows background choices, each an image set from the drawable resource id its row holds. The row
 * whose index equals the int stored under "position" in default SharedPreferences gets the
 * highlighted frame, and every other row gets the plain one. This class only reads that stored
 * index.
 */
package com.example.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selvorix.R;
import com.example.data.DataBackGround;

import java.util.ArrayList;

public class BackGroundAdapter extends BaseAdapter {

	private Activity activity;
	private static LayoutInflater inflater = null;
	/**
	 * Default preferences, read on every bind to find the selected index.
	 */
	SharedPreferences pref;
	public static ArrayList<DataBackGround> backgroundData = new ArrayList<DataBackGround>();

	public BackGroundAdapter(Activity activity,  ArrayList<DataBackGround> backgroundData) {
		this.activity = activity;
		this.backgroundData = backgroundData;
		pref = PreferenceManager.getDefaultSharedPreferences(activity);
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return backgroundData.size();
	}

	public Object getItem(int position) {
		// Returns the position itself, not the DataBackGround at that position.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null)
			vi = inflater.inflate(R.layout.itemsettings, null);
		final LinearLayout llbackground = (LinearLayout) vi.findViewById(R.id.llselected);
		final ImageView imagebackground = (ImageView) vi.findViewById(R.id.imagebackground); 
		// The stored index defaults to 0, so with nothing saved the first row is highlighted. Both
		// branches set a background, so a recycled view that was highlighted is reset.
		if(pref.getInt("position", 0)==position){
			llbackground.setBackgroundResource(R.drawable.backgroundpink);
		}else{
			llbackground.setBackgroundResource(R.drawable.backgroundmain);
		}
		// getId() is passed straight to setImageResource as a drawable resource id.
		imagebackground.setImageResource(backgroundData.get(position).getId());

		return vi;
	}
}
