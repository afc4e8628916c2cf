/*
 * Lets the user choose a background image and turn notifications on or off, storing both choices
 * in default shared preferences. Six drawable entries fill the list through BackGroundAdapter.
 * Tapping a row saves its index under "position" and then refreshes the adapter. The checkbox
 * starts from "notificationcheck", which defaults to true, and each change is saved at once.
 */
package com.selvorix;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.adapter.BackGroundAdapter;
import com.example.data.DataBackGround;
import com.example.datalist.DataListBackGround;

public class SettingActivity extends Activity {

	ImageView backsettings;
	CheckBox chknotification;
	SharedPreferences pref;
	ListView lvbackground;
	BackGroundAdapter backGroundAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		pref = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		backsettings = (ImageView) findViewById(R.id.btnbacksettings);
		lvbackground = (ListView) findViewById(R.id.lvbackground);
		// Entries are added in order bg_01 to bg_06, so a stored position of 0 to 5 matches that
		// order; tapping the third row stores 2, which is bg_03.
		DataListBackGround dbg = new DataListBackGround();
		DataBackGround d = new DataBackGround();
		// The second argument is 0 for every entry.
		d.setData(R.drawable.bg_01, 0);
		dbg.addBackGroundList(d);
		DataBackGround d1 = new DataBackGround();
		d1.setData(R.drawable.bg_02, 0);
		dbg.addBackGroundList(d1);
		DataBackGround d2 = new DataBackGround();
		d2.setData(R.drawable.bg_03, 0);
		dbg.addBackGroundList(d2);
		DataBackGround d3 = new DataBackGround();
		d3.setData(R.drawable.bg_04, 0);
		dbg.addBackGroundList(d3);
		DataBackGround d4 = new DataBackGround();
		d4.setData(R.drawable.bg_05, 0);
		dbg.addBackGroundList(d4);
		DataBackGround d5 = new DataBackGround();
		d5.setData(R.drawable.bg_06, 0);
		dbg.addBackGroundList(d5);
		backGroundAdapter = new BackGroundAdapter(SettingActivity.this,
				dbg.getBackGroundList());
		lvbackground.setAdapter(backGroundAdapter);

		lvbackground.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int itemPosition,
					long id) {
				SharedPreferences.Editor edit = pref.edit();
				// itemPosition is the row index, and commit writes it synchronously before the
				// list is redrawn.
				edit.putInt("position", itemPosition);
				edit.commit();
				// The list redraws after the new position is saved.
				backGroundAdapter.notifyDataSetChanged();
			}
		});
		chknotification = (CheckBox) findViewById(R.id.chknotification);
		// With no stored value the default is true, so the box starts checked on the first visit.
		if (pref.getBoolean("notificationcheck", true))
			chknotification.setChecked(true);
		else
			chknotification.setChecked(false);
		// The listener is attached after the initial setChecked, so restoring the saved state does
		// not write it back.
		chknotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean status) {
				SharedPreferences.Editor edit = pref.edit();
				if (status) {
					edit.putBoolean("notificationcheck", true);
					edit.commit();
				} else {
					edit.putBoolean("notificationcheck", false);
					edit.commit();
				}
			}
		});
		backsettings.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// The slide animation is applied right after finishing, and both the back icon and the
		// system back key come through here.
		finish();
		this.overridePendingTransition(R.anim.slid_in, R.anim.slid_out);

	}

}
