/*
 * Hosts a two-page ViewPager under a tab strip of two text buttons; the first page shows
 * HistoryAppFragment and the second shows HistoryRechargeFragment. Tapping a button moves the
 * pager with setCurrentItem. Swiping fires onPageSelected, which calls changeColor. Both paths
 * apply the same styling, so the strip matches the current page however it was reached. The
 * selected tab's layout gets the backgroundmain drawable and white text, and the other gets
 * backgroundyellow and the #80FFFFFF text colour.
 */
package com.example.fragments;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvorix.R;

public class HistoryFragment extends Fragment{
	
	ViewPager vpPager;
	MyPagerAdapter adapterViewPager;
	SharedPreferences prefs;
	TextView btnAppHistory,btnRechargeHistory;
	LinearLayout llAppHistory,llRechargeHistory;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		 View rootView = inflater.inflate(R.layout.fragment_history, container, false);
		 prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		 btnAppHistory = (TextView)rootView.findViewById(R.id.btnapphistory);
		 btnRechargeHistory = (TextView)rootView.findViewById(R.id.btnRechargeHistory);
		 llAppHistory = (LinearLayout)rootView.findViewById(R.id.llapphistory);
		 llRechargeHistory = (LinearLayout)rootView.findViewById(R.id.llRechargeHistory);
		 // These backgrounds match page 0, which the pager shows first. The text colours stay as
		 // the layout sets them until the first tap or page change.
		 llAppHistory.setBackgroundResource(R.drawable.backgroundmain);
		 llRechargeHistory.setBackgroundResource(R.drawable.backgroundyellow);
		 vpPager = (ViewPager) rootView.findViewById(R.id.vpPager);
		 // The pager's page fragments are added through the activity's support fragment manager,
		 // not through this fragment's own manager.
		 adapterViewPager = new MyPagerAdapter(getActivity().getSupportFragmentManager());
		 vpPager.setAdapter(adapterViewPager);
		 vpPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// This also runs when a button tap moves the pager to the other page, so a tap
				// styles the tabs a second time with the same values.
				changeColor(position);
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		btnAppHistory.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				llAppHistory.setBackgroundResource(R.drawable.backgroundmain);
				llRechargeHistory.setBackgroundResource(R.drawable.backgroundyellow);
				btnRechargeHistory.setTextColor(Color.parseColor("#80FFFFFF"));
				btnAppHistory.setTextColor(Color.WHITE);
				vpPager.setCurrentItem(0);
			}
		});
		btnRechargeHistory.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				llAppHistory.setBackgroundResource(R.drawable.backgroundyellow);
				llRechargeHistory.setBackgroundResource(R.drawable.backgroundmain);
				btnAppHistory.setTextColor(Color.parseColor("#80FFFFFF"));
				btnRechargeHistory.setTextColor(Color.WHITE);
				vpPager.setCurrentItem(1);
			}
		});
		return rootView;
	}
	/**
	 * Any position other than 0 is styled as the second tab; with two pages that can only be
	 * position 1.
	 */
	protected void changeColor(int position) {
		if(position == 0){
			llAppHistory.setBackgroundResource(R.drawable.backgroundmain);
			llRechargeHistory.setBackgroundResource(R.drawable.backgroundyellow);
			btnRechargeHistory.setTextColor(Color.parseColor("#80FFFFFF"));
			btnAppHistory.setTextColor(Color.WHITE);
		}else{
			llAppHistory.setBackgroundResource(R.drawable.backgroundyellow);
			llRechargeHistory.setBackgroundResource(R.drawable.backgroundmain);
			btnAppHistory.setTextColor(Color.parseColor("#80FFFFFF"));
			btnRechargeHistory.setTextColor(Color.WHITE);
		}
		
	}
	public static class MyPagerAdapter extends FragmentStatePagerAdapter {
		/**
		 * This must stay in step with the cases in getItem, because any position without a case
		 * makes getItem return null.
		 */
		private static int NUM_ITEMS = 2;

		public MyPagerAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		// Returns total number of pages
		@Override
		public int getCount() {
			return NUM_ITEMS;
		}

		// Returns the fragment to display for that page
		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			switch (position) {
			case 0:
				fragment = HistoryAppFragment.newInstance();
				break;
			case 1:
				fragment = HistoryRechargeFragment.newInstance();
				break;
			}
			return fragment;
		}

		// Returns the page title for the top indicator
		@Override
		public CharSequence getPageTitle(int position) {
			// Titles use the same 0/other split as getItem, so any non-zero position gets the
			// second title.
			CharSequence c;
			if (position == 0) {
				c = "App History";
			} else {
				c = "Recharge History";
			}
			return c;
		}

	}
}
