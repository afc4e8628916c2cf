/*
 * Shows one app offer built from intent extras and sends the user off to get it. onCreate stores
 * the extras, shows the events button only when reward is true (it opens EventActivity with the
 * app name) and loads the image with Picasso. The download button can first show mExtraMessage in
 * a non-cancelable dialog. After that it opens either the offer URL with the username and package
 * filled in or a market details link for the package, and closes this screen. Every tap also
 * stores the current time under the package name in default SharedPreferences.
 */
package com.selvorix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.Date;

public class InstallActivity extends Activity {

	String mImage;
	String mAppName;
	String mDescription;
	String mpackagename;
	String mCompany;
	String murl;
	String mExtraMessage;
	Boolean reward,isoffer;
	ImageView Image, back, btnevents;
	TextView AppName, AppDescription, tvdescriptionname, tvcompanyname;
	Button btndownloadapp;
	private SharedPreferences prefs;
	static int walletBalance = 0;
	static int walletId = 0;
	static int walletCoin = 0;
	static int walletRedeemed = 0;
	static int appPrice = 0;
	static int appId = 0;
	static int installAppId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_install);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		Image = (ImageView) findViewById(R.id.ivappimage);
		AppName = (TextView) findViewById(R.id.tvappname);
		btndownloadapp = (Button) findViewById(R.id.btndownloadapp);
		AppDescription = (TextView) findViewById(R.id.tvappdescription);
		tvdescriptionname = (TextView) findViewById(R.id.tvdescriptionname);
		tvcompanyname = (TextView) findViewById(R.id.tvcompanyname);
		btnevents = (ImageView) findViewById(R.id.btnevents);

		back = (ImageView) findViewById(R.id.btnbacksignin);

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		Intent intent = getIntent();
		mImage = intent.getStringExtra("image");
		mAppName = intent.getStringExtra("appname");
		mDescription = intent.getStringExtra("description");
		mpackagename = intent.getStringExtra("packagename");
		mCompany = intent.getStringExtra("company");
		murl = intent.getStringExtra("url");
		// Missing extras default to reward true, so the events button shows, and isoffer false, so
		// the market link is used.
		reward = intent.getBooleanExtra("reward", true);
		isoffer = intent.getBooleanExtra("isoffer",false);
		// These statics are overwritten on each create and are shared with any other instance of
		// this activity.
		appPrice = intent.getIntExtra("price", 0);
		appId = intent.getIntExtra("appid", 0);
		mExtraMessage = intent.getStringExtra("extramessage");
		installAppId = intent.getIntExtra("installedappid", 0);

		tvdescriptionname.setText(mAppName);

		// reward decides whether the events shortcut is visible; the listener below is attached
		// either way.
		if (reward == true) {
			btnevents.setVisibility(View.VISIBLE);
		} else {
			btnevents.setVisibility(View.GONE);
		}

		btnevents.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(InstallActivity.this,
						EventActivity.class);
				// EventActivity reads this same "appname" key to decide which events to load.
				intent.putExtra("appname", mAppName);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
			}
		});

		tvcompanyname.setText(mCompany);

		btndownloadapp.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only a non-null, non-empty message shows the dialog; null or "" opens the
					// target at once.
					if (mExtraMessage != null && !mExtraMessage.equals("")) {
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
								InstallActivity.this);
						alertDialogBuilder
								.setMessage(mExtraMessage)
								.setCancelable(false)
								.setPositiveButton(

										"Ok",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {

												// The choice of target runs only after Ok, which is
												// the dialog's only way out because it cannot be
												// cancelled.
												if(isoffer){
													// Every "POSTBACKAPPLE" in the offer URL becomes
													// username, "--" and package, so user u1 with
													// package com.game.app gives "u1--com.game.app".
													if (murl.contains("POSTBACKAPPLE")) {
														// finish only marks the activity for closing, so the
														// startActivity call after it still launches the
														// view intent.
														onBackPressed();
														String mrl = murl.replace("POSTBACKAPPLE",prefs.getString("username", null) +"--"+ mpackagename);
														startActivity(new Intent(

																Intent.ACTION_VIEW, Uri
																.parse(mrl)));
													} else {
														onBackPressed();
														startActivity(new Intent(

																Intent.ACTION_VIEW, Uri
																.parse("market://details?id="
																		+ mpackagename)));}
												}
												else{
													onBackPressed();
													startActivity(new Intent(

															Intent.ACTION_VIEW, Uri
															.parse("market://details?id="
																	+ mpackagename)));}
											}
										});
						AlertDialog alertDialog = alertDialogBuilder.create();
						alertDialog.show();
					} else {
						// Without a message the same choice is made at once, launching the target
						// first and closing this screen afterwards.
						if(isoffer){
						if (murl.contains("POSTBACKAPPLE")) {
							String mrl = murl.replace("POSTBACKAPPLE",prefs.getString("username", null) +"--"+ mpackagename);
							startActivity(new Intent(Intent.ACTION_VIEW,
									Uri.parse(mrl)));
                            onBackPressed();
						} else {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri
									.parse("market://details?id="
											+ mpackagename)));
                            onBackPressed();
						}
						}else{
							startActivity(new Intent(Intent.ACTION_VIEW, Uri
									.parse("market://details?id="
											+ mpackagename)));
                            onBackPressed();
							}
					}

					// Keyed by package name with epoch milliseconds; in the dialog path this runs
					// as the dialog appears, before Ok is pressed.
					SharedPreferences.Editor e = prefs.edit();
					e.putLong(mpackagename, new Date().getTime()).commit();

				}
		});

		// Unlike GiftActivity, the image extra is loaded as a complete address.
		Picasso.with(this).load(mImage).placeholder(R.drawable.icon)
				.error(R.drawable.stub).into(Image);

		AppName.setText(mAppName);
		AppDescription.setText(mDescription);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.install, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Handle action bar item clicks here.
		int id = item.getItemId();
		// The settings item is consumed with no action; everything else falls through to the
		// default handling.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Both the back icon and the download paths close the screen here with the slide animation.
	 */
	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
	}
}
