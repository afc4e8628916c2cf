/*
 * onCreate fills the menu from the nav_drawer_items string array, pairing each title with a
 * colour, and sends row clicks to displayView. displayView hides the menu, swaps the fragment in
 * frame_container and sets the title. The top bar's button toggles the menu between shown and
 * gone. An intent carrying notificationcheck true raises a dialog, whether it arrives through
 * onCreate or onNewIntent.
 */
package com.example.navigationdrawer;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.fragments.GameDownloadFragment;
import com.example.fragments.HistoryFragment;
import com.example.fragments.HomeFragment;
import com.example.fragments.ProfileFragment;
import com.example.fragments.ReferToEarnFragment;
import com.example.fragments.WalletFragment;
import com.selvorix.R;
import com.selvorix.SettingActivity;

import java.util.ArrayList;

/**
 * Main screen: a menu of NavDrawerItem rows, opened and closed from the top bar's button, switches
 * Home, Wallet, History, Game scores, Profile and Refer to earn, and opens the settings. A push
 * notification's intent shows its title and message here.
 */
public class RechargeActivity extends FragmentActivity {

	ListView lvMenu;
	TextView tvTitle;
	/**
	 * Filled once in onCreate and shared by the menu adapter and displayView, which reads a title
	 * at the same position as the clicked row.
	 */
	ArrayList<NavDrawerItem> navDrawerItems = new ArrayList<NavDrawerItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge);
		tvTitle = (TextView) findViewById(R.id.tvtitle);
		lvMenu = (ListView) findViewById(R.id.lvmenu);
		String[] titles = getResources().getStringArray(R.array.nav_drawer_items);
		// colors is indexed by menu row. The string array must hold no more than seven titles, or
		// colors[i] throws ArrayIndexOutOfBoundsException.
		int[] colors = { Color.parseColor("#2E7D32"), Color.parseColor("#1565C0"), Color.parseColor("#F9A825"),
				Color.parseColor("#6A1B9A"), Color.parseColor("#00838F"), Color.parseColor("#C62828"),
				Color.parseColor("#455A64") };
		for (int i = 0; i < titles.length; i++) {
			navDrawerItems.add(new NavDrawerItem(titles[i], R.drawable.icon, colors[i], R.drawable.icon));
		}
		lvMenu.setAdapter(new NavDrawerListAdapter());
		lvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				displayView(position);
			}
		});
		((ImageView) findViewById(R.id.btnmenu)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles only between VISIBLE and GONE; any other state, such as INVISIBLE, turns
				// into VISIBLE.
				lvMenu.setVisibility(lvMenu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			}
		});
		// On a recreate the fragment manager restores the shown fragment itself, so Home is put in
		// only on the first start. Replacing it again would reset the screen the user was on.
		if (savedInstanceState == null) {
			displayView(0);
		}
		// The launching intent is checked too, so a notification that started the activity still
		// shows its dialog.
		showNotification(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest intent; without it getIntent would
		// still return the one that started the activity.
		setIntent(intent);
		showNotification(intent);
	}

	private void showNotification(Intent intent) {
		// Only intents with notificationcheck true raise the dialog. The OK button has no
		// listener, so it just dismisses the dialog.
		if (intent.getBooleanExtra("notificationcheck", false)) {
			new AlertDialog.Builder(this).setTitle(intent.getStringExtra("notificationtitle"))
					.setMessage(intent.getStringExtra("notificationmessage"))
					.setPositiveButton(android.R.string.ok, null).show();
		}
	}

	/**
	 * Shows the screen of a menu row; the last row opens SettingActivity.
	 */
	void displayView(int position) {
		// Hidden first so the menu closes also for the settings row, which returns before the
		// fragment code.
		lvMenu.setVisibility(View.GONE);
		Fragment fragment;
		switch (position) {
		case 0:
			fragment = new HomeFragment();
			break;
		case 1:
			fragment = new WalletFragment();
			break;
		case 2:
			fragment = new HistoryFragment();
			break;
		case 3:
			fragment = new GameDownloadFragment();
			break;
		case 4:
			fragment = new ProfileFragment();
			break;
		case 5:
			fragment = new ReferToEarnFragment();
			break;
		// Any position above 5, which is row 6 with seven titles, opens SettingActivity with the
		// slide animations. The current fragment and title stay as they are.
		default:
			startActivity(new Intent(this, SettingActivity.class));
			overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
			return;
		}
		tvTitle.setText(navDrawerItems.get(position).getTitle());
		// replace drops whatever frame_container held, and nothing goes on the back stack. Back
		// therefore leaves the activity instead of returning to the previous screen.
		getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
	}

	/**
	 * An inner class so it reads navDrawerItems directly. getItem returns the NavDrawerItem
	 * itself.
	 */
	class NavDrawerListAdapter extends BaseAdapter {

		public int getCount() {
			return navDrawerItems.size();
		}

		public Object getItem(int position) {
			return navDrawerItems.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses the recycled row when one is given and inflates drawer_list_item only
			// otherwise. Every field is reset because a recycled row keeps the earlier row's
			// title, colour and icon.
			View row = convertView;
			if (row == null)
				row = LayoutInflater.from(RechargeActivity.this).inflate(R.layout.drawer_list_item, parent, false);
			TextView title = (TextView) row.findViewById(R.id.tvmenutitle);
			title.setText(navDrawerItems.get(position).getTitle());
			// The colour fills the title view's background, not the whole row.
			title.setBackgroundColor(navDrawerItems.get(position).getcolor());
			((ImageView) row.findViewById(R.id.ivmenuicon)).setImageResource(navDrawerItems.get(position).getIcon());
			return row;
		}
	}
}
