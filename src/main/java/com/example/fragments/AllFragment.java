/*
 * Shows the all-time leaderboard for one game. newInstance packs the package, user and game name
 * into arguments, onCreate reads them back, and onCreateView inflates the layout and starts
 * getHighScore when a network is up. The request callback hides the progress bar, turns the top
 * scores into rows through getHighScoreData and fills in the user's own position and score.
 * loadData then binds the rows to a HighScoreAdapterAll. Offline, only a toast appears and the
 * list stays unbound.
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
import com.example.adapter.HighScoreAdapterAll;
import com.example.data.HighScoreData;
import com.example.datalist.HighScoreDataList;
import com.example.models.ModelLeaderBoard;
import com.example.models.ModelLeaderBoardResponse;
import com.example.restclient.RestClientLeaderBoardAll;
import com.example.util.ErrorCheck;
import com.example.util.InternetStatus;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AllFragment extends Fragment {
	/**
	 * Read in onCreate from the arguments that newInstance sets, so each AllFragment keeps its own
	 * values, also when the system recreates it.
	 */
	String _gameName;
	String _packageName;
	String _username;

	TextView position;
	TextView score;
	ListView highscorelist;
	/**
	 * Built in the success callback before loadData runs, and loadData reads it, so that order
	 * must hold.
	 */
	HighScoreDataList dataList1;

	HighScoreAdapterAll highScoreAdapterAll;

	
	LinearLayout progress;
	/**
	 * Captured in onCreate and used for the REST client and the adapter, so those calls use the
	 * activity held at creation rather than asking getActivity again.
	 */
	Activity activity;

	/**
	 * Stores the arguments in a Bundle, which is restored when the system recreates the fragment.
	 */
	public static AllFragment newInstance(String packageName, String userName,
			String gname) {

		AllFragment fragmentFirstApp = new AllFragment();
		Bundle args = new Bundle();
		args.putString("packageName", packageName);
		args.putString("userName", userName);
		args.putString("gameName", gname);
		fragmentFirstApp.setArguments(args);
		return fragmentFirstApp;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		activity = getActivity();
		_packageName = getArguments().getString("packageName");
		_username = getArguments().getString("userName");
		_gameName = getArguments().getString("gameName");

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.fragment_all, container, false);
		position = (TextView) v.findViewById(R.id.tvhighscorePositionall);
		highscorelist = (ListView) v.findViewById(R.id.lvallhighscore);
		score=(TextView)v.findViewById(R.id.tvscoreall);
		progress = (LinearLayout) v.findViewById(R.id.progress);
		// The request starts only when a network is up; otherwise nothing is fetched and the list
		// keeps no adapter.
		if (InternetStatus.isNetworkConnected(getActivity())) {
			getHighScore();

		} else
			Toast.makeText(getActivity(), getString(R.string.nointernet),
					Toast.LENGTH_SHORT).show();

		return v;
	}

	private void getHighScore() {
		
		// Stays visible until either callback hides it.
		progress.setVisibility(View.VISIBLE);
		// The request body carries only the user name and package; the game name is used locally
		// as a row label.
		ModelLeaderBoard muball = new ModelLeaderBoard();
		muball.setUsername(_username);
		muball.setPackage(_packageName);
		new RestClientLeaderBoardAll(activity).getApiService().getLeaderBoardAll(
				muball, new Callback<ModelLeaderBoardResponse>() {

					@Override
					public void success(ModelLeaderBoardResponse result,
							Response response) {
						
						progress.setVisibility(View.GONE);

						// Built before the labels are touched, so loadData still gets the rows
						// even if the user-score block throws.
						dataList1 = getHighScoreData(result);

						// get(0) throws when the response holds no entry for the user (empty or
						// missing list); the empty catch then leaves both labels as they were.
						try {
							position.setText("I am at position "+result
									.getUserScore().get(0).getUser_position());
							score.setText("Score: "+result
									.getUserScore().get(0).getUser_score());
						} catch (Exception e) {

						}

						loadData();

					}

					@Override
					public void failure(RetrofitError error) {
						// The screen may have been left before the answer came.
						if (getActivity() == null) return;
						final String err = error.toString();

						// A RetrofitError whose text is exactly the bare class name closes the
						// host activity; any other error text goes to ErrorCheck to be reported.
						if (err.equals("retrofit.RetrofitError")) {
							getActivity().finish();
						} else
							ErrorCheck.responsetoerror(err, getActivity());
						progress.setVisibility(View.GONE);
					}
				});

	}

	protected void loadData() {

		highScoreAdapterAll = new HighScoreAdapterAll(activity, dataList1
				.getHighScoreDataList());
		highscorelist.setAdapter(highScoreAdapterAll);

	}

	/**
	 * Ranks follow response order starting at 1: three entries become ranks 1, 2 and 3. Each row
	 * gets the game name, the score as text, and first and last name joined by a space (a null
	 * part prints as "null"). If anything throws, the rows added so far are returned, so a null
	 * top-score list gives an empty list.
	 */
	public HighScoreDataList getHighScoreData(
			ModelLeaderBoardResponse applist) {

		HighScoreDataList hdl = new HighScoreDataList();
		try {
			ArrayList<ModelLeaderBoardResponse.TopScore> mainob = applist
					.getTopScore();
			for (int i = 0; i < mainob.size(); i++) {
				HighScoreData c = new HighScoreData();
				c.setHighScore(i + 1, _gameName, mainob.get(i).getScore() + "",
						mainob.get(i).getFirst_name() + " "
								+ mainob.get(i).getLast_name()

				);
				hdl.addHighScoreDataList(c);

			}
			return hdl;

		} catch (Exception e) {
		}
		return hdl;
	}

	public void onDestroy() {
		// Unbinds the adapter so the ListView no longer holds the rows when the fragment goes
		// away.
		highscorelist.setAdapter(null);
		super.onDestroy();
	}
}
