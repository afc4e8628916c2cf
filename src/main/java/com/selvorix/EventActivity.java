/*
 * Shows the list of events for one app and lets the user retry when loading fails. The app name
 * comes from the "appname" extra and is sent with the request. onCreate wires the back button and
 * the tap-to-refresh bar, then calls getList only when InternetStatus reports a connection;
 * otherwise it shows the bar. getList sends the request through RestClientEvent, and on success
 * getData turns the response objects into an EventDataList, which backs a new EventAdapter on the
 * ListView. The progress view is shown before each request and hidden in both callbacks.
 */
package com.selvorix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.example.adapter.EventAdapter;
import com.example.data.EventData;
import com.example.datalist.EventDataList;
import com.example.models.ModelEventResponse;
import com.example.restclient.RestClientEvent;
import com.example.util.ErrorCheck;
import com.example.util.InternetStatus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class EventActivity extends Activity {

	ImageView btnbackevents;
	/**
	 * Read from the intent in onCreate before the first getList call, and passed as the request
	 * argument on every retry; null when the extra is absent.
	 */
	String gameName;
	private EventDataList eventList;
	EventAdapter eventAdapter;
	/**
	 * These layouts are only shown or hidden: progress around each request, emptylistevent when a
	 * response has no objects, taptorefresh after a failed or offline load.
	 */
	LinearLayout progress,emptylistevent,taptorefresh;
	ListView eventlist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_event);

		progress = (LinearLayout) findViewById(R.id.progress);

		eventlist = (ListView) findViewById(R.id.eventlist);
		emptylistevent = (LinearLayout) findViewById(R.id.emptylist);
		emptylistevent.setVisibility(View.GONE);
		btnbackevents = (ImageView) findViewById(R.id.btnbackevents);
		taptorefresh = (LinearLayout) findViewById(R.id.taptorefresh);
		taptorefresh.setVisibility(View.GONE);
		taptorefresh.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The bar is hidden before the network check; without a connection it is shown
                // again, so the user can retry later.
                taptorefresh.setVisibility(View.GONE);
                if (!InternetStatus.isNetworkConnected(EventActivity.this)) {
                    taptorefresh.setVisibility(View.VISIBLE);
                    Toast.makeText(EventActivity.this, getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
                } else {
                    getList();
                }
                   }
        });
		
		
		Intent intent = getIntent();
		// The tap-to-refresh listener registered above can only fire after onCreate returns, so
		// gameName is already set when it calls getList.
		gameName = intent.getStringExtra("appname");

		btnbackevents.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		if (!InternetStatus.isNetworkConnected(this)) {
			taptorefresh.setVisibility(View.VISIBLE);
			Toast.makeText(this, getString(R.string.nointernet),
					Toast.LENGTH_SHORT).show();
		}
		else{
		getList();
		}
	}

	/**
	 * Each call builds a new RestClientEvent and, on success, replaces the ListView adapter, so a
	 * retry never adds rows to an earlier list.
	 */
	private void getList() {
		progress.setVisibility(View.VISIBLE);
		RestClientEvent client = new RestClientEvent(this);
		client.getApiService().getevent(gameName,
				new Callback<ModelEventResponse>() {

					@Override
					public void success(ModelEventResponse modelEventResponse,
							Response response) {
						progress.setVisibility(View.GONE);
						eventList = getData(modelEventResponse);
						eventAdapter = new EventAdapter(EventActivity.this,
								eventList.getEventList());
						eventlist.setAdapter(eventAdapter);

					}

					@Override
					public void failure(RetrofitError error) {
					    // Any exception thrown while reporting the error is swallowed, so the
					    // progress view below is still hidden.
					    try {
					    	String err = error.toString();
					        ErrorCheck.responsetoerror(err, EventActivity.this);
					        // If the error text contains "401", the refresh bar stays hidden and
					        // only ErrorCheck reacts; every other failure offers a retry.
					        if(!err.contains("401")){
					            taptorefresh.setVisibility(View.VISIBLE);
					        }
					     } catch (Exception e) {
					     }
						progress.setVisibility(View.GONE);
					}
				});

	}

	/**
	 * Copies task, description, coin and name from each response object in order, so three objects
	 * give three EventData entries. With zero objects the empty-list view is shown and an empty
	 * list is returned, which still becomes the adapter.
	 */
	protected EventDataList getData(
			ModelEventResponse modelEventResponse) {
		EventDataList edl = new EventDataList();
		if(modelEventResponse.getObjects().size() == 0){
			emptylistevent.setVisibility(View.VISIBLE);
		}
		for (int i = 0; i < modelEventResponse.getObjects().size(); i++) {
			EventData data = new EventData();
			data.setData(modelEventResponse.getObjects().get(i).getTask(),
					modelEventResponse.getObjects().get(i).getDescription(),
					modelEventResponse.getObjects().get(i).getCoin(),
					modelEventResponse.getObjects().get(i).getName());
			edl.addEventDataList(data);
		}
		return edl;
	}

	/**
	 * The back button also routes here, so both ways out close the screen with the same slide
	 * animation.
	 */
	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
	}
}
