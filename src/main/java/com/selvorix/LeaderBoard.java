/*
 * onCreate reads the game name, package, username and company from the launching intent and shows
 * the name and company in the header. It hands the package, username and name to each of the four
 * page fragments. Each header button jumps the pager to its page, and Back, from the arrow or the
 * device key, finishes with a slide animation.
 */
package com.selvorix;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.fragments.AllFragment;
import com.example.fragments.DailyFragment;
import com.example.fragments.MonthlyFragment;
import com.example.fragments.WeeklyFragment;

/**
 * The daily, weekly, monthly and all-time leaderboards of one game, as pages with header buttons.
 */
public class LeaderBoard extends FragmentActivity {

	ViewPager vpLeaderBoard;
	/**
	 * Set in onCreate before the pager adapter exists, since getItem reads them whenever it builds
	 * a page.
	 */
	String gameName, gamePackage, userName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_leader_board);
		gameName = getIntent().getStringExtra("gamename");
		gamePackage = getIntent().getStringExtra("gamepackage");
		userName = getIntent().getStringExtra("gameusername");
		((TextView) findViewById(R.id.tvleadergamename)).setText(gameName);
		((TextView) findViewById(R.id.tvleadercompany)).setText(getIntent().getStringExtra("companyname"));

		vpLeaderBoard = (ViewPager) findViewById(R.id.vpleaderboard);
		// With four pages, a limit of 3 keeps every visited page alive, so swiping does not
		// rebuild a board.
		vpLeaderBoard.setOffscreenPageLimit(3);
		vpLeaderBoard.setAdapter(new LeaderBoardPagerAdapter(getSupportFragmentManager()));
		// The ids are in page order, so button i selects page i: btndaily gives 0 and btnall gives
		// 3.
		int[] headers = { R.id.btndaily, R.id.btnweekly, R.id.btnmonthly, R.id.btnall };
		for (int i = 0; i < headers.length; i++) {
			// Copies the loop index into a final local, which the anonymous listener needs in
			// order to capture it.
			final int page = i;
			findViewById(headers[i]).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					vpLeaderBoard.setCurrentItem(page);
				}
			});
		}
		((ImageView) findViewById(R.id.btnbackleaderboard)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	class LeaderBoardPagerAdapter extends FragmentStatePagerAdapter {

		LeaderBoardPagerAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		@Override
		public int getCount() {
			// Must agree with the four cases of getItem and the four header buttons.
			return 4;
		}

		@Override
		public Fragment getItem(int position) {
			// Each call builds a new fragment from the current fields. The adapter calls getItem
			// only for a position it holds no saved fragment for.
			switch (position) {
			case 0:
				return DailyFragment.newInstance(gamePackage, userName, gameName);
			case 1:
				return WeeklyFragment.newInstance(gamePackage, userName, gameName);
			case 2:
				return MonthlyFragment.newInstance(gamePackage, userName, gameName);
			// Every position outside 0 to 2, in practice 3, gives the all-time board.
			default:
				return AllFragment.newInstance(gamePackage, userName, gameName);
			}
		}
	}

	@Override
	public void onBackPressed() {
		finish();
		// overridePendingTransition takes effect only right after finish or startActivity, so it
		// follows finish here to animate the close.
		overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
	}
}
