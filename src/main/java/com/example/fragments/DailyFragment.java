/*
 * Shows today's leaderboard for one game. onCreate reads back the arguments set by newInstance,
 * and onCreateView starts getHighScore when a network is up. The success callback builds the rows
 * with getHighScoreDataDaily, sets the user's own line, and then loadData binds the rows to a
 * HighScoreAdapterDaily. When the user has no entry for today, a not-played message replaces the
 * position and the score is cleared.
 */
package com.example.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selvorix.R;
import com.example.adapter.HighScoreAdapterDaily;
import com.example.data.HighScoreData;
import com.example.datalist.HighScoreDataList;
import com.example.models.ModelLeaderBoard;
import com.example.models.ModelLeaderBoardResponse;
import com.example.restclient.RestClientLeaderBoardDaily;
import com.example.util.ErrorCheck;
import com.example.util.InternetStatus;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Daily leaderboard; the same flow as the all-time one, but it uses the daily endpoint and has its
 * own fields.
 */
public class DailyFragment extends Fragment {
	/**
	 * Read in onCreate from the arguments that newInstance sets, so each DailyFragment keeps its
	 * own values, also when the system recreates it.
	 */
	String _dailygameName;
	String _dailypackageName;
	String _dailyusername;

	TextView positiondaily;
	TextView score;
	ListView highscorelistdaily;
	/**
	 * Set in the success callback before loadData, which reads it.
	 */
	HighScoreDataList dataListdaily;

	HighScoreAdapterDaily highScoreAdapterdaily;

	LinearLayout progress;
	/**
	 * Kept from onCreate for the REST client and the adapter, so later callbacks don't ask
	 * getActivity for them.
	 */
	private Activity activity;

	public static DailyFragment newInstance(String packageName,
			String userName, String gname) {

		DailyFragment fragmentdailyApp = new DailyFragment();
		Bundle args = new Bundle();
		args.putString("packageName", packageName);
		args.putString("userName", userName);
		args.putString("gameName", gname);
		fragmentdailyApp.setArguments(args);
		return fragmentdailyApp;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		activity = getActivity();
		_dailypackageName = getArguments().getString("packageName");
		_dailyusername = getArguments().getString("userName");
		_dailygameName = getArguments().getString("gameName");

		super.onCreate(savedInstanceState);
	}

	/**
	 * 
	 * Lifecycle callback method. The system calls this when it's time for the
	 * fragment to draw its user interface for the first time.
	 * 
	 * @Return View for the fragment's UI.
	 * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater,
	 *      android.view.ViewGroup, android.os.Bundle)
	 */

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View vv = inflater.inflate(R.layout.fragment_daily, container, false);

		positiondaily = (TextView) vv
				.findViewById(R.id.tvhighscorePositiondaily);
		score = (TextView) vv.findViewById(R.id.tvscoredaily);

		progress = (LinearLayout) vv.findViewById(R.id.progress);
		highscorelistdaily = (ListView) vv.findViewById(R.id.lvdailyhighscore);
		// Without a network only a toast appears; no request is made and the list keeps no
		// adapter.
		if (InternetStatus.isNetworkConnected(getActivity())) {
			getHighScore();

		} else
			Toast.makeText(getActivity(), getString(R.string.nointernet),
					Toast.LENGTH_SHORT).show();

		return vv;
	}

	private void getHighScore() {
		
		// Stays visible until either callback hides it.
		progress.setVisibility(View.VISIBLE);
		// The request sends only the user name and package; the game name is used locally as a row
		// label.
		ModelLeaderBoard mub = new ModelLeaderBoard();
		mub.setUsername(_dailyusername);
		mub.setPackage(_dailypackageName);
		new RestClientLeaderBoardDaily(activity).getApiService().getLeaderBoardDaily(
				mub, new Callback<ModelLeaderBoardResponse>() {

					@Override
					public void success(ModelLeaderBoardResponse result,
							Response response) {
						
						progress.setVisibility(View.GONE);

						// Rows are built before the labels are set, so loadData has them even when
						// the user-score block fails.
						dataListdaily = getHighScoreDataDaily(result);

						// get(0) throws on an empty or missing user-score list, which is the case
						// where the user has no score today; the catch then shows the message and
						// blanks the score.
						try {

							positiondaily.setText("I am at position "
									+ result.getUserScore().get(0)
											.getUser_position());
							score.setText("Score: "
									+ result.getUserScore().get(0)
											.getUser_score());
						} catch (Exception e) {

							positiondaily.setText("You Haven't played Today ");
							score.setText("");
						}
						loadData();

					}

					@Override
					public void failure(RetrofitError error) {
						// The screen may have been left before the answer came.
						if (getActivity() == null) return;
						final String err = error.toString();

						// A RetrofitError whose text is exactly the bare class name finishes the
						// host activity; other error texts go to ErrorCheck.
						if (err.equals("retrofit.RetrofitError")) {
							getActivity().finish();
						} else
							ErrorCheck.responsetoerror(err, getActivity());
						progress.setVisibility(View.GONE);
					}
				});

	}

	protected void loadData() {

		highScoreAdapterdaily = new HighScoreAdapterDaily(activity, dataListdaily
				.getHighScoreDataList());
		highscorelistdaily.setAdapter(highScoreAdapterdaily);

	}

	/**
	 * Ranks start at 1 in response order: two entries become ranks 1 and 2. Each row gets the game
	 * name, the score as text, and first and last name joined by a space. On an exception the rows
	 * built so far are returned, so a null top-score list gives an empty list.
	 */
	public HighScoreDataList getHighScoreDataDaily(
			ModelLeaderBoardResponse applist) {

		HighScoreDataList hd = new HighScoreDataList();
		try {
			ArrayList<ModelLeaderBoardResponse.TopScore> mainob = applist
					.getTopScore();
			for (int i = 0; i < mainob.size(); i++) {
				HighScoreData c = new HighScoreData();
				c.setHighScore(i + 1, _dailygameName,
						mainob.get(i).getScore() + "",
						mainob.get(i).getFirst_name() + " "
								+ mainob.get(i).getLast_name()

				);
				hd.addHighScoreDataList(c);

			}
			return hd;

		} catch (Exception e) {
		}
		return hd;
	}

	public void onDestroy() {
		// Unbinds the adapter so the ListView no longer holds the rows when the fragment is
		// destroyed.
		highscorelistdaily.setAdapter(null);
		super.onDestroy();
	}
}
