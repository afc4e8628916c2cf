/*
 * Shows a game's monthly leaderboard, along with the current user's own position and score.
 * newInstance stores the package name, user name and game name as arguments, and onCreate copies
 * them into fields. When the device is online, onCreateView calls getMonthlyHighScore, which posts
 * the user name and package to the monthly leaderboard service. On success,
 * getHighScoreDataMonthly turns the top scores into the list that backs the adapter, and the first
 * user-score entry fills the position and score texts. On failure, the code either finishes the
 * host activity or passes the error text to ErrorCheck.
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
import com.example.adapter.HighScoreAdapterMonthly;
import com.example.data.HighScoreData;
import com.example.datalist.HighScoreDataList;
import com.example.models.ModelLeaderBoard;
import com.example.models.ModelLeaderBoardResponse;
import com.example.restclient.RestClientLeaderBoardMonthly;
import com.example.util.ErrorCheck;
import com.example.util.InternetStatus;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MonthlyFragment extends Fragment {

	ListView highscorelistmonthly;
	LinearLayout progress;
	HighScoreAdapterMonthly highScoreAdaptermonthly;
	TextView positionmonthly, score;
	Activity activity;
	/**
	 * Read in onCreate from the arguments that newInstance sets, so each instance keeps its own
	 * values, also when the system recreates it.
	 */
	String _monthlyusername;
	String _monthlypackageName;
	String _monthlygameName;
	/**
	 * Static, so one list is held for the class rather than one per fragment; each successful
	 * response replaces it.
	 */
	static HighScoreDataList dataListmonthly;

	/**
	 * Stores the arguments in a Bundle, which is restored when the system recreates the fragment.
	 */
	public static MonthlyFragment newInstance(String packageName,
			String userName, String gname) {
		MonthlyFragment fragmentmonthlyApp = new MonthlyFragment();
		Bundle args = new Bundle();
		args.putString("packageName", packageName);
		args.putString("userName", userName);
		args.putString("gameName", gname);
		fragmentmonthlyApp.setArguments(args);
		return fragmentmonthlyApp;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Kept for later use by getMonthlyHighScore and its callback, for both the REST client and
		// the adapter.
		activity = getActivity();
		// Requires the arguments set by newInstance; getArguments() returns null for an instance
		// built any other way, and these reads would then throw.
		_monthlypackageName = getArguments().getString("packageName");
		_monthlyusername = getArguments().getString("userName");
		_monthlygameName = getArguments().getString("gameName");
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View vv = inflater.inflate(R.layout.fragment_monthly, container, false);
		positionmonthly = (TextView) vv
				.findViewById(R.id.tvhighscorePositionmonthlyy);
		score = (TextView) vv.findViewById(R.id.tvscoremonthly);
		highscorelistmonthly = (ListView) vv
				.findViewById(R.id.lvmonthlyhighscore);
		progress = (LinearLayout) vv.findViewById(R.id.progress);
		// When offline, no request is made, the list stays without an adapter and only a toast
		// appears.
		if (InternetStatus.isNetworkConnected(getActivity())) {
			getMonthlyHighScore();
		} else {
			Toast.makeText(getActivity(), getString(R.string.nointernet), Toast.LENGTH_SHORT)
					.show();
		}
		return vv;
	}

	private void getMonthlyHighScore() {
		// Stays visible until one of the two callbacks hides it.
		progress.setVisibility(View.VISIBLE);
		ModelLeaderBoard mub = new ModelLeaderBoard();
		mub.setUsername(_monthlyusername);
		mub.setPackage(_monthlypackageName);
		new RestClientLeaderBoardMonthly(activity).getApiService()
				.getLeaderBoardMonthly(mub,
						new Callback<ModelLeaderBoardResponse>() {

							@Override
							public void success(
									ModelLeaderBoardResponse response,
									Response httpResponse) {
								progress.setVisibility(View.GONE);
								// A new adapter is built from the converted list on every response
								// instead of updating the existing one.
								dataListmonthly = getHighScoreDataMonthly(response);
								highScoreAdaptermonthly = new HighScoreAdapterMonthly(
										activity,
										dataListmonthly.getHighScoreDataList());
								highscorelistmonthly
										.setAdapter(highScoreAdaptermonthly);
								// If getUserScore() is empty or null, get(0) throws, and the catch
								// shows the not-played-this-month text with an empty score.
								try {
									positionmonthly.setText("I am at position "
											+ response.getUserScore().get(0)
													.getUser_position());
									score.setText("Score: "
											+ response.getUserScore().get(0)
													.getUser_score());
								} catch (Exception e) {
									positionmonthly
											.setText("You Haven't played this Month ");
									score.setText("");
								}

							}

							@Override
							public void failure(RetrofitError error) {
								// The screen may have been left before the answer came.
								if (getActivity() == null) return;
								String err = error.toString();
								// Compares the whole error text with the bare class name; only
								// that exact text finishes the host activity, and any other text
								// goes to ErrorCheck.
								if (err.equals("retrofit.RetrofitError")) {
									getActivity().finish();
								} else {
									ErrorCheck.responsetoerror(error.toString(),
											getActivity());
								}
								progress.setVisibility(View.GONE);
							}
						});
	}

	/**
	 * Ranks come from list order and start at 1, so the third TopScore gets rank 3. A null
	 * response or a null top-score list throws, the empty catch swallows it, and the list built so
	 * far is returned (possibly empty).
	 */
	public HighScoreDataList getHighScoreDataMonthly(
			ModelLeaderBoardResponse applist) {
		HighScoreDataList hd = new HighScoreDataList();
		try {
			ArrayList<ModelLeaderBoardResponse.TopScore> mainob = applist
					.getTopScore();

			for (int i = 0; i < mainob.size(); i++) {
				HighScoreData c = new HighScoreData();
				// Each row also carries this fragment's game name; for example, score 1200 with
				// first name X and last name Y gives rank 1, "1200" and "X Y".
				c.setHighScore(i + 1,
						_monthlygameName,
						mainob.get(i).getScore() + "",
						mainob.get(i).getFirst_name() + " "
								+ mainob.get(i).getLast_name());
				hd.addHighScoreDataList(c);
			}
		} catch (Exception e) {

		}
		return hd;
	}

	@Override
	public void onDestroy() {
		// Detaches the adapter from the list before the fragment is destroyed.
		highscorelistmonthly.setAdapter(null);
		super.onDestroy();
	}

}
