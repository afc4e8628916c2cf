/*
 * Shows a wallet screen with a points balance and a two-page pager of recharge and gift pages,
 * with two tab labels kept in step with the pager. onCreateView binds the views and then requests
 * the balance only if InternetStatus reports a connection; otherwise it shows a no-internet toast.
 * Tapping a label restyles both tabs and moves the pager. Swiping fires onPageSelected, which
 * calls changeColor, so the styling follows the page either way. The balance request runs
 * asynchronously, and its Retrofit callback hides the progress bar and writes the result into
 * walletbalance.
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
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.selvorix.R;
import com.example.models.ModelWallet;
import com.example.restclient.RestClientWallet;
import com.example.util.ErrorCheck;
import com.example.util.InternetStatus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class WalletFragment extends Fragment {
	TextView btnrechargewallet, btngiftwallet;
	LinearLayout llrechargewallet, llgiftwallet;
	ViewPager vpPager;
	/**
	 * Default shared preferences of the host activity; its saved "username" entry is the key for
	 * the balance request.
	 */
	SharedPreferences prefs;
	MyPagerAdapter adapterViewPager;
	/**
	 * The balance view of this instance's view.
	 */
	TextView walletbalance;
	ProgressBar pbwallet;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_wallet, container, false);
		prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		btnrechargewallet = (TextView) rootView.findViewById(R.id.btnrechargewallet);
		btngiftwallet = (TextView) rootView.findViewById(R.id.btngiftwallet);
		llrechargewallet = (LinearLayout) rootView.findViewById(R.id.llrechargewallet);
		llgiftwallet = (LinearLayout) rootView.findViewById(R.id.llgiftwallet);
		// The initial tab styling matches page 0, the page the pager shows first.
		llrechargewallet.setBackgroundResource(R.drawable.backgroundmain);
		pbwallet=(ProgressBar)rootView.findViewById(R.id.progressbarwallet);
		walletbalance=(TextView)rootView.findViewById(R.id.tvwalletbalance);
		llgiftwallet.setBackgroundResource(R.drawable.backgroundpink);
		vpPager = (ViewPager) rootView.findViewById(R.id.vpPagerwallet);
		// Pages are held by the activity's support fragment manager, not by a child manager of
		// this fragment.
		adapterViewPager = new MyPagerAdapter(getActivity().getSupportFragmentManager());
		vpPager.setAdapter(adapterViewPager);

		vpPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
		    // This method will be invoked when a new page becomes selected.
		    @Override
		    public void onPageSelected(int position) {
		     changeColor(position);
		    }

		    // This method will be invoked when the current page is scrolled
		    @Override
		    public void onPageScrolled(int position,
		            float positionOffset, int positionOffsetPixels) {					                
		    }

		    // Called when the scroll state changes: 
		    // SCROLL_STATE_IDLE, SCROLL_STATE_DRAGGING, SCROLL_STATE_SETTLING
		    @Override
		    public void onPageScrollStateChanged(int state) {
		    }
		});

		btnrechargewallet.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				llrechargewallet.setBackgroundResource(R.drawable.backgroundmain);
				llgiftwallet.setBackgroundResource(R.drawable.backgroundpink);
				// Dims the unselected label with half-transparent white (alpha 0x80) and makes the
				// selected label opaque white.
				btngiftwallet.setTextColor(Color.parseColor("#80FFFFFF"));
				btnrechargewallet.setTextColor(Color.WHITE);
				// When the page actually changes, moving the pager also fires onPageSelected, so
				// changeColor reapplies the same styling.
				vpPager.setCurrentItem(0);
			}
		});

		btngiftwallet.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				llrechargewallet.setBackgroundResource(R.drawable.backgroundpink);
				llgiftwallet.setBackgroundResource(R.drawable.backgroundmain);
				btnrechargewallet.setTextColor(Color.parseColor("#80FFFFFF"));
				btngiftwallet.setTextColor(Color.WHITE);
				vpPager.setCurrentItem(1);

			}
		});
		if(InternetStatus.isNetworkConnected(getActivity()))
		{
			GetWalletBalance();
		}
		else
			Toast.makeText(getActivity(), getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
		return rootView;
	}

	/**
	 * Applies the tab styling for a pager position: 0 highlights the recharge tab, and any other
	 * value (in practice 1) highlights the gift tab.
	 */
	protected void changeColor(int position) {
		if(position==0)
		{
			llrechargewallet.setBackgroundResource(R.drawable.backgroundmain);
			llgiftwallet.setBackgroundResource(R.drawable.backgroundpink);
			btngiftwallet.setTextColor(Color.parseColor("#80FFFFFF"));
			btnrechargewallet.setTextColor(Color.WHITE);
		}
		else
		{
			llrechargewallet.setBackgroundResource(R.drawable.backgroundpink);
			llgiftwallet.setBackgroundResource(R.drawable.backgroundmain);
			btnrechargewallet.setTextColor(Color.parseColor("#80FFFFFF"));
			btngiftwallet.setTextColor(Color.WHITE);

		}
		
	}

	/**
	 * Fetches the balance for the username stored in preferences, passing null if none was saved,
	 * and shows the progress bar until a callback answers.
	 */
	private void GetWalletBalance() {
		pbwallet.setVisibility(View.VISIBLE);
		RestClientWallet rc = new RestClientWallet(getActivity());
		rc.getApiService().getCoins(prefs.getString("username",null), new Callback<ModelWallet>() {

			@Override
			public void success(ModelWallet result, Response response) {
				pbwallet.setVisibility(View.INVISIBLE);
				// The balance is coin minus redeemed of the first returned object; for example,
				// coin 120 and redeemed 20 shows "100 PTS".
				walletbalance.setText((result.getObjects().get(0).getCoin()-result.getObjects().get(0).getRedeemed())+" PTS");	
			}

			@Override
			public void failure(RetrofitError error) {
				// The screen may have been left before the answer came.
				if (getActivity() == null) return;
				String err=error.toString();
				ErrorCheck.responsetoerror(err, getActivity());
				pbwallet.setVisibility(View.INVISIBLE);
			}
		});

	}


	public static class MyPagerAdapter extends FragmentStatePagerAdapter {
		/**
		 * Fixed page count; getItem and getPageTitle handle positions 0 and 1.
		 */
		private static int NUM_ITEMS = 2;

		public MyPagerAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		@Override
		public int getCount() {
			return NUM_ITEMS;
		}

		@Override
		public Fragment getItem(int position) {
			// Each call builds a new page fragment; positions other than 0 and 1 fall through and
			// return null.
			Fragment fragment = null;
			switch(position)
			{
			case 0:
				fragment =new RechargeFragment();
				break;

			case 1:
				fragment =GiftFragment.newInstance();
				break;
			}

			return fragment;

		}

		// Returns the page title for the top indicator
		@Override
		public CharSequence getPageTitle(int position) {
			// Any position other than 0 is titled "Gift".
			return position == 0 ? "Recharge" : "Gift";
		}

	}}
