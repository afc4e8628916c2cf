/*
 * Shows the users who signed up with this user's referral code. onCreate wires the views and, when
 * the network is up, calls getReferList. getReferList sends the username saved in default
 * preferences and turns each returned entry into a ReferData row for a ReferAdapter. A progress
 * view covers each request. An empty reply shows the empty-list view, and a failure whose text
 * lacks "401" shows a tap-to-refresh bar that repeats the same request.
 */
package com.selvorix;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.example.adapter.ReferAdapter;
import com.example.data.ReferData;
import com.example.datalist.ReferDataList;
import com.example.models.ModelReferUser;
import com.example.restclient.RestClientRefer;
import com.example.util.ErrorCheck;
import com.example.util.InternetStatus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Lists the users who signed up with this user's referral code, with their dates.
 */
public class ReferActivity extends Activity {

	ListView lvrefer;
	LinearLayout progress, emptylist, taptorefresh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refer);
		lvrefer = (ListView) findViewById(R.id.lvrefer);
		progress = (LinearLayout) findViewById(R.id.progress);
		emptylist = (LinearLayout) findViewById(R.id.emptylist);
		// The empty view and the refresh bar both start hidden, and only the outcome of a request
		// shows one of them.
		emptylist.setVisibility(View.GONE);
		taptorefresh = (LinearLayout) findViewById(R.id.taptorefresh);
		taptorefresh.setVisibility(View.GONE);
		taptorefresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The bar is hidden before retrying, so it reappears only if this new request also
				// fails.
				taptorefresh.setVisibility(View.GONE);
				getReferList();
			}
		});
		((ImageView) findViewById(R.id.btnbackrefer)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		// When the screen opens offline, only a toast appears: no request is made and the refresh
		// bar stays hidden, so there is nothing to tap.
		if (InternetStatus.isNetworkConnected(this))
			getReferList();
		else
			Toast.makeText(this, getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
	}

	private void getReferList() {
		progress.setVisibility(View.VISIBLE);
		new RestClientRefer(this).getApiService().getReferList(
				PreferenceManager.getDefaultSharedPreferences(this).getString("username", null),
				new Callback<ModelReferUser>() {
					@Override
					public void success(ModelReferUser result, Response response) {
						progress.setVisibility(View.GONE);
						ReferDataList referList = new ReferDataList();
						for (ModelReferUser.Objects entry : result.getObjects()) {
							ReferData data = new ReferData();
							data.setData(entry.getUser().getUsername(), entry.getDate());
							referList.addDataList(data);
						}
						// The adapter is set even when the list is empty, so an empty reply
						// replaces any earlier rows and also shows the empty-list view.
						emptylist.setVisibility(referList.getReferList().isEmpty() ? View.VISIBLE : View.GONE);
						lvrefer.setAdapter(new ReferAdapter(ReferActivity.this, referList.getReferList()));
					}

					@Override
					public void failure(RetrofitError error) {
						progress.setVisibility(View.GONE);
						String err = error.toString();
						ErrorCheck.responsetoerror(err, ReferActivity.this);
						// When the error text holds 401, the bar stays hidden and ErrorCheck's
						// handling is all that follows; any other failure can be retried with a
						// tap.
						if (!err.contains("401"))
							taptorefresh.setVisibility(View.VISIBLE);
					}
				});
	}

	@Override
	public void onBackPressed() {
		// finish is called before overridePendingTransition, so the slide animation applies to
		// this screen's exit.
		finish();
		overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
	}
}
