/*
 * Binds EventData rows to item views showing a task, a description and a points label; there are
 * no images or click handlers.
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
import com.example.data.EventData;

import java.util.ArrayList;

public class EventAdapter extends BaseAdapter {

	private Activity activity;
	private static LayoutInflater inflater = null;
	/**
	 * Static, so each constructor call replaces the list for every instance.
	 */
	public static ArrayList<EventData> eventData = new ArrayList<EventData>();

	public EventAdapter(Activity activity,  ArrayList<EventData> eventData) {
		this.activity = activity;
		this.eventData = eventData;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return eventData.size();
	}

	public Object getItem(int position) {
		// Returns the position itself, not the EventData at that position.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// Only inflates when nothing is recycled; all three text views are set every call.
		if (convertView == null)
			vi = inflater.inflate(R.layout.eventitem, null);
		final TextView task = (TextView) vi.findViewById(R.id.tveventtask); 
		final TextView description = (TextView) vi.findViewById(R.id.tveventdescription); 
		final TextView coins = (TextView) vi.findViewById(R.id.tveventCoins); 
		
		task.setText(eventData.get(position).getTask());
		description.setText(eventData.get(position).getDescription());
		// Points are shown as the value followed by " PTS", e.g. 50 becomes "50 PTS".
		coins.setText(eventData.get(position).getCoins() + " PTS");
		
		return vi;
	}
}
