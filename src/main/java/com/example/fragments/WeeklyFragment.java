/*
 * Shows one game's weekly leaderboard: the user's own position and score above a list of top
 * scores. newInstance packs the package name, user name and game name into arguments, and onCreate
 * reads them back. onCreateView binds the views and, if connected, calls getHighScore, which posts
 * a ModelLeaderBoard holding the user and package to the weekly leaderboard client. On success the
 * response becomes a HighScoreDataList, the user's own row fills the two labels, and loadData sets
 * a HighScoreAdapterWeekly on the list. onDestroy detaches that adapter.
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
import com.example.adapter.HighScoreAdapterWeekly;
import com.example.data.HighScoreData;
import com.example.datalist.HighScoreDataList;
import com.example.models.ModelLeaderBoard;
import com.example.models.ModelLeaderBoardResponse;
import com.example.restclient.RestClientLeaderBoardWeekly;
import com.example.util.ErrorCheck;
import com.example.util.InternetStatus;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class WeeklyFragment extends Fragment {
	/**
	 * Read in onCreate from the arguments that newInstance sets, so each instance keeps its own
	 * values, also when the system recreates it.
	 */
	String _weeklypackageName, _weeklyusername,_weeklygameName;
	TextView positionweekly, score;
	/**
	 * Stored in onCreate and later used as the context for the REST client and the list adapter.
	 */
	Activity activity;
	ListView highscorelistweekly;
	HighScoreAdapterWeekly highScoreAdapterweekly;
	HighScoreDataList dataListweekly;
	LinearLayout progress;

	/**
	 * The argument keys must match those read in onCreate: packageName, userName and gameName.
	 */
	public static WeeklyFragment newInstance(String packageName, String userName, String gname) {
		WeeklyFragment fragmentweeklyApp = new WeeklyFragment();
		Bundle args = new Bundle();
		args.putString("packageName", packageName);
		args.putString("userName", userName);
		args.putString("gameName", gname);
		fragmentweeklyApp.setArguments(args);
		return fragmentweeklyApp;
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Initialize instance objects
		activity = getActivity();
		// Expects the arguments set by newInstance; the game name is used only to label list
		// entries.
		_weeklypackageName = getArguments().getString("packageName");
		_weeklyusername = getArguments().getString("userName");
		_weeklygameName = getArguments().getString("gameName");
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View vv = inflater.inflate(R.layout.fragment_weekly, container, false);
		positionweekly =(TextView) vv.findViewById(R.id.tvhighscorePositionweekly);
		score=(TextView)vv.findViewById(R.id.tvscoreweekly);
		highscorelistweekly= (ListView)vv.findViewById(R.id.lvweeklyhighscore);
		progress=(LinearLayout)vv.findViewById(R.id.progress);
		if (InternetStatus.isNetworkConnected(getActivity())) {
			getHighScore();
		} else {
			Toast.makeText(getActivity(), getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
		}
		return vv;
	}
	private void getHighScore() {
		// The progress layout stays visible until either callback hides it.
		progress.setVisibility(View.VISIBLE);
		ModelLeaderBoard mub=new ModelLeaderBoard();
		mub.setUsername(_weeklyusername);
		mub.setPackage(_weeklypackageName);
		RestClientLeaderBoardWeekly rc=new RestClientLeaderBoardWeekly(activity);
		rc.getApiService().getLeaderBoardWeekly(mub, new Callback<ModelLeaderBoardResponse>() {

			@Override
			public void success(ModelLeaderBoardResponse result, Response httpResponse) {
				progress.setVisibility(View.GONE);
				dataListweekly = getHighScoreDataWeekly(result);
				// Any exception while reading the first user score, such as an empty or absent
				// list, switches to the not-played message and clears the score.
				try{
				positionweekly.setText("I am at position " + result.getUserScore().get(0).getUser_position());
				score.setText("Score: " + result.getUserScore().get(0).getUser_score());
				}
				catch(Exception e){
					positionweekly.setText("You Haven't played this week ");
					score.setText("");
				}
				// Runs in both branches, so the top-score list is shown even when the user has no
				// weekly entry.
				loadData();
				
			}

			@Override
			public void failure(RetrofitError error) {
				// The screen may have been left before the answer came.
				if (getActivity() == null) return;
				String err=error.toString();
				// An error whose text is exactly the class name closes the host activity, while
				// other errors go to ErrorCheck; the progress layout is hidden afterwards in both
				// cases.
				if (err.equals("retrofit.RetrofitError"))
					getActivity().finish();
				else
				ErrorCheck.responsetoerror(err, getActivity());
				progress.setVisibility(View.GONE);
			}
		});
		
	}	

	/**
	 * Replaces the list's adapter with one built from the current dataListweekly, so it must run
	 * after that field is set.
	 */
	protected void loadData() {
		highScoreAdapterweekly = new HighScoreAdapterWeekly(activity, dataListweekly.getHighScoreDataList());
		highscorelistweekly.setAdapter(highScoreAdapterweekly);

	}
	
	/**
	 * Ranks entries by their order in the response starting at 1, so the third TopScore gets
	 * position 3; the score is turned into a string and the name is the first and last name joined
	 * by a space. An exception stops the loop and returns the entries added so far, possibly none.
	 */
	public HighScoreDataList getHighScoreDataWeekly(ModelLeaderBoardResponse applist) {
		HighScoreDataList hd = new HighScoreDataList();
		try {
			ArrayList<ModelLeaderBoardResponse.TopScore> mainob = applist.getTopScore();
			for (int i = 0; i < mainob.size(); i++) {
				HighScoreData c = new HighScoreData();

				c.setHighScore(i + 1,_weeklygameName, "" + mainob.get(i).getScore(), mainob.get(i).getFirst_name() + " " + mainob.get(i).getLast_name());
				hd.addHighScoreDataList(c);

			}
		} catch (Exception e) {

		}

		return hd;
	}

	@Override
	public void onDestroy() {
		// Detaches the adapter from the list before the fragment is destroyed.
		highscorelistweekly.setAdapter(null);
		super.onDestroy();
	}
	
}
