package com.example.adapter;

import android.app.Activity;

import com.example.data.HighScoreData;

import java.util.ArrayList;

/**
 * Row adapter of the daily leaderboard; rows as in HighScoreAdapterAll.
 */
public class HighScoreAdapterDaily extends HighScoreAdapterAll {

	/**
	 * Same rows and behaviour as HighScoreAdapterAll; only the type marks the daily period.
	 */
	public HighScoreAdapterDaily(Activity activity, ArrayList<HighScoreData> data) {
		super(activity, data);
	}
}
