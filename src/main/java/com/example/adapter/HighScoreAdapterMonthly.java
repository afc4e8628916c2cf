package com.example.adapter;

import android.app.Activity;

import com.example.data.HighScoreData;

import java.util.ArrayList;

/**
 * Row adapter of the monthly leaderboard; rows as in HighScoreAdapterAll.
 */
public class HighScoreAdapterMonthly extends HighScoreAdapterAll {

	/**
	 * Same rows and behaviour as HighScoreAdapterAll; only the type marks the monthly period.
	 */
	public HighScoreAdapterMonthly(Activity activity, ArrayList<HighScoreData> data) {
		super(activity, data);
	}
}
