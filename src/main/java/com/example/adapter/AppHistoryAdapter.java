/*
 * Binds AppHistoryData rows to item views showing an app name, a date string and an image. The
 * image URL is the string returned by GetUrl.getG() followed by the row's image value. The list
 * and inflater are static, so each constructor call replaces them for all instances.
 */
package com.example.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvorix.R;
import com.example.data.AppHistoryData;
import com.example.util.GetUrl;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AppHistoryAdapter extends BaseAdapter {

	private Activity activity;
	private static LayoutInflater inflater = null;
	public static ArrayList<AppHistoryData> data = new ArrayList<AppHistoryData>();

	public AppHistoryAdapter(Activity activity,  ArrayList<AppHistoryData> data) {
		this.activity = activity;
		this.data = data;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		// Returns the position itself, not the AppHistoryData at that position.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// Only inflates when nothing is recycled; all three views are set on every call, so no
		// value from an earlier row remains.
		if (convertView == null)
			vi = inflater.inflate(R.layout.itemapphistory, null);
		final TextView appname = (TextView) vi.findViewById(R.id.tvappnamehistory); 
		final TextView appdate = (TextView) vi.findViewById(R.id.tvappdate); 
		final ImageView image = (ImageView) vi.findViewById(R.id.ivimage); 

		appname.setText(data.get(position).getAppName());
		appdate.setText(data.get(position).getAppDate());
		Picasso.with(activity)
		.load(GetUrl.getG()+data.get(position).getImage()) 
		.placeholder(R.drawable.icon) 
		.error(R.drawable.stub) 
		.into(image);
		return vi;
	}
}
