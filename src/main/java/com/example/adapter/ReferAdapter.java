/*
 * Binds ReferData rows to item views showing a name and a date string, with no images or click
 * handling. The static list and inflater are replaced by each constructor call.
 */
package com.example.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvorix.R;
import com.example.data.ReferData;

import java.util.ArrayList;

public class ReferAdapter extends BaseAdapter {

	private Activity activity;
	private static LayoutInflater inflater = null;
	/**
	 * Static, so each new adapter replaces the list that all instances read.
	 */
	public static ArrayList<ReferData> referData = new ArrayList<ReferData>();

	public ReferAdapter(Activity activity,  ArrayList<ReferData> referData) {
		this.activity = activity;
		this.referData = referData;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return referData.size();
	}

	public Object getItem(int position) {
		// Returns the position itself, not the ReferData at that position.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// Only inflates when nothing is recycled; both text views are set every call, so no
		// earlier row's text remains.
		if (convertView == null)
			vi = inflater.inflate(R.layout.itemrefer, null);
		final TextView name = (TextView) vi.findViewById(R.id.tvrefername); 
		final TextView date = (TextView) vi.findViewById(R.id.tvreferdate); 
		
		name.setText(referData.get(position).getName());
		date.setText(referData.get(position).getdate());
		return vi;
	}
}
