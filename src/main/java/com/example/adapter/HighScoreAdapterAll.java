/*
 * Binds a list of HighScoreData to itemhighscore rows for a ListView, one row per entry in list
 * order. The daily, weekly and monthly subclasses only pass their activity and data to this
 * constructor.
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
import com.example.data.HighScoreData;

import java.util.ArrayList;

/**
 * Row adapter of a leaderboard: position, player name and score. The daily, weekly and monthly
 * adapters show their rows the same way.
 */
public class HighScoreAdapterAll extends BaseAdapter {

	private Activity activity;
	private ArrayList<HighScoreData> data;

	public HighScoreAdapterAll(Activity activity, ArrayList<HighScoreData> data) {
		this.activity = activity;
		this.data = data;
	}

	public int getCount() {
		return data.size();
	}

	/**
	 * getItem returns the position itself, not the HighScoreData, so a caller that needs the entry
	 * must index data.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused and only a null convertView inflates a new one. Every text is
		// set again because a recycled row still shows an earlier entry. The + "" turns the
		// position into a String before setText.
		View vi = convertView;
		if (convertView == null)
			vi = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.itemhighscore, null);
		((TextView) vi.findViewById(R.id.tvhighscoreposition)).setText(data.get(position).getposition() + "");
		((TextView) vi.findViewById(R.id.tvhighscorename)).setText(data.get(position).getusername());
		((TextView) vi.findViewById(R.id.tvhighscore)).setText(data.get(position).gethighScore());
		return vi;
	}
}
