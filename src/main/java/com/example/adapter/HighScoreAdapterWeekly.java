package com.example.adapter;

import android.app.Activity;

import com.example.data.HighScoreData;

import java.util.ArrayList;

/**
 * Row adapter of the weekly leaderboard; rows as in HighScoreAdapterAll.
 */
public class HighScoreAdapterWeekly extends HighScoreAdapterAll {

	/**
	 * Same rows and behaviour as HighScoreAdapterAll; only the type marks the weekly period.
	 */
	public HighScoreAdapterWeekly(Activity activity, ArrayList<HighScoreData> data) {
		super(activity, data);
	}
}
