/*
 * Hosts a two-page ViewPager under a tab strip of two text buttons; the first page shows
 * AppFragment and the second shows GameFragment. Button taps call setCurrentItem, and swipes reach
 * changeColor through onPageSelected. Both paths apply the same styling, so the strip follows the
 * current page. The selected tab's layout gets backgroundmain and white text, and the other gets
 * backgroundgreen and the #80FFFFFF text colour.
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

public class HomeFragment extends Fragment{
	
	ViewPager vpPager;
	MyHomePagerAdapter adapterViewPager;
	SharedPreferences prefs;
	TextView btnApp,btnGames;
	LinearLayout llApp,llGames;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		 View rootView = inflater.inflate(R.layout.fragment_home, container, false);
		 prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		 btnApp = (TextView)rootView.findViewById(R.id.btnapp);
		 btnGames = (TextView)rootView.findViewById(R.id.btnGames);
		 llApp = (LinearLayout)rootView.findViewById(R.id.llapp);
		 llGames = (LinearLayout)rootView.findViewById(R.id.llGames);
		 // These backgrounds give the page-0 look before any page change. The text colours come
		 // from the layout until the first tap or swipe.
		 llApp.setBackgroundResource(R.drawable.backgroundmain);
		 llGames.setBackgroundResource(R.drawable.backgroundgreen);
		 vpPager = (ViewPager) rootView.findViewById(R.id.vphomepager);
		 // The page fragments go into the activity's support fragment manager, not into this
		 // fragment's own.
		 adapterViewPager = new MyHomePagerAdapter(getActivity().getSupportFragmentManager());
		 vpPager.setAdapter(adapterViewPager);
		 vpPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// This fires on swipes and also when a tap moves the pager to the other page, so
				// the tab styling follows pages changed by dragging.
				changeColor(position);
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		
		btnGames.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				llApp.setBackgroundResource(R.drawable.backgroundgreen);
				llGames.setBackgroundResource(R.drawable.backgroundmain);
				btnApp.setTextColor(Color.parseColor("#80FFFFFF"));
				btnGames.setTextColor(Color.WHITE);
				// Index 1 is the GameFragment page in MyHomePagerAdapter.getItem.
				vpPager.setCurrentItem(1);
			}
		});
		btnApp.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				llApp.setBackgroundResource(R.drawable.backgroundmain);
				llGames.setBackgroundResource(R.drawable.backgroundgreen);
				btnApp.setTextColor(Color.WHITE);
				btnGames.setTextColor(Color.parseColor("#80FFFFFF"));
				vpPager.setCurrentItem(0);
			}
		});
		
		return rootView;
	}
	/**
	 * Only position 0 selects the apps tab; every other position gets the games styling.
	 */
	protected void changeColor(int position) {
		if(position == 0){
			llApp.setBackgroundResource(R.drawable.backgroundmain);
			llGames.setBackgroundResource(R.drawable.backgroundgreen);
			btnApp.setTextColor(Color.WHITE);
			btnGames.setTextColor(Color.parseColor("#80FFFFFF"));
		}else{
			llApp.setBackgroundResource(R.drawable.backgroundgreen);
			llGames.setBackgroundResource(R.drawable.backgroundmain);
			btnApp.setTextColor(Color.parseColor("#80FFFFFF"));
			btnGames.setTextColor(Color.WHITE);
		}
		
	}
	public static class MyHomePagerAdapter extends FragmentStatePagerAdapter {
		/**
		 * This must equal the number of cases in getItem, which returns null for any other
		 * position.
		 */
		private static int NUM_ITEMS = 2;

		public MyHomePagerAdapter(FragmentManager fragmentManager) {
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
				fragment = AppFragment.newInstance();
				break;
			case 1:
				fragment = GameFragment.newInstance();
				break;
			}
			return fragment;
		}

		// Returns the page title for the top indicator
		@Override
		public CharSequence getPageTitle(int position) {
			// Any position other than 0 is titled "Games", in line with the two-page count.
			CharSequence c;
			if (position == 0) {
				c = "Apps";
			} else {
				c = "Games";
			}
			return c;
		}

	}
}
