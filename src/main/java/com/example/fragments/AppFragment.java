/*
 * Shows the list of apps offered for install. onCreateView wires the views and click handlers,
 * then getAppList requests the user's list. getData filters the response and converts it into a
 * DataList, and the success callback binds that list to an AppAdapter. Tapping a row opens
 * InstallActivity with that row's fields as extras, read back by position from the static
 * dataList1. The static shown field lets refreshList reload the current fragment's list from
 * elsewhere until onDestroy clears it, and a failed or offline load shows a tap-to-refresh panel
 * that retries getAppList.
 */
package com.example.fragments;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.selvorix.InstallActivity;
import com.selvorix.R;
import com.example.adapter.AppAdapter;
import com.example.data.AppData;
import com.example.datalist.DataList;
import com.example.models.ModelGetList;
import com.example.models.ModelUserName;
import com.example.restclient.RestClientGetAppList;
import com.example.util.CustomDialogClass;
import com.example.util.ErrorCheck;
import com.example.util.GetUrl;
import com.example.util.InternetStatus;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AppFragment extends Fragment {

	AppAdapter adapter;

	SharedPreferences pref;

	ListView list;

	LinearLayout progress, taptorefresh, emptylistapp;

	/**
	 * Static, so every AppFragment shares it. The row click handler indexes it by list position,
	 * so it has to hold the same list the adapter shows.
	 */
	static DataList dataList1;
	Button btnRateUs;
	/** The fragment whose list is on screen; refreshList reloads it. */
	static AppFragment shown;

	// Redraws the app list when clicked
	public View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Only asks the current adapter to redraw; adapter is assigned only after a successful
			// load.
			adapter.notifyDataSetChanged();
		}
	};

	public static AppFragment newInstance() {

		return new AppFragment();
	}

	CustomDialogClass cdd;
	String jsondatainstalled;

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		final View rootView = inflater.inflate(R.layout.fragment_app,
				container, false);
		// The username sent with each request is read from these default preferences when
		// getAppList runs.
		pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
		progress = (LinearLayout) rootView.findViewById(R.id.progress);
		btnRateUs = (Button) rootView.findViewById(R.id.btnrateus);

		emptylistapp = (LinearLayout) rootView.findViewById(R.id.emptylist);
		// Both panels start hidden. The empty-list panel is shown after a load returns nothing,
		// and the refresh panel after a failure or when there is no network.
		emptylistapp.setVisibility(View.GONE);
		taptorefresh = (LinearLayout) rootView.findViewById(R.id.taptorefresh);
		taptorefresh.setVisibility(View.GONE);

		taptorefresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Hidden before retrying so a second tap can't land while a request is running,
				// and shown again at once if still offline.
				taptorefresh.setVisibility(View.GONE);
				if (InternetStatus.isNetworkConnected(getActivity()))
					getAppList();
				else {
					taptorefresh.setVisibility(View.VISIBLE);
					Toast.makeText(getActivity(),
							getString(R.string.nointernet), Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
		list = (ListView) rootView.findViewById(R.id.list);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				final Intent intent = new Intent(getActivity(),
						InstallActivity.class);
				// Each extra comes from the AppData at the clicked position; reward is always
				// false from this screen.
				intent.putExtra("image", dataList1.getDataList().get(position)
						.getImage());
				intent.putExtra("company", dataList1.getDataList()
						.get(position).getCompany());
				intent.putExtra("reward", false);
				intent.putExtra("appname",
						dataList1.getDataList().get(position).getAppName());
				intent.putExtra("url",
						dataList1.getDataList().get(position).getUrl());
				intent.putExtra("price",
						dataList1.getDataList().get(position).getAppCoins());
				intent.putExtra("packagename",
						dataList1.getDataList().get(position).getAppPackage());
				intent.putExtra("description",
						dataList1.getDataList().get(position).getDescription());
				intent.putExtra("isoffer", dataList1.getDataList()
						.get(position).getIsoffer());
				intent.putExtra("installedappid", dataList1.getDataList()
						.get(position).getAppInstalledId());
				intent.putExtra("extramessage", dataList1.getDataList()
						.get(position).getExtraMessage());

				startActivity(intent);
				// Called right after startActivity so the slide animations replace the default
				// transition.
				getActivity().overridePendingTransition(R.anim.slide_in,
						R.anim.slide_out);

			}
		});

		btnRateUs.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("market://details?id=com.selvorix");
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				// Opens the store app if one handles market URIs; if none does, the
				// ActivityNotFoundException path opens the store's web page instead.
				try {
					startActivity(goToMarket);
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							(Uri.parse("http://play.google.com/store/apps/details?id=com.selvorix"))));
				}

			}
		});
		if (InternetStatus.isNetworkConnected(getActivity()))
			getAppList();
		else {
			taptorefresh.setVisibility(View.VISIBLE);
			Toast.makeText(getActivity(), getString(R.string.nointernet),
					Toast.LENGTH_SHORT).show();
		}
		// Set after the first load has started. refreshList reloads through this reference, so the
		// most recently created view is the one refreshed.
		shown = this;

		return rootView;

	}

	private void getAppList() {

		progress.setVisibility(View.VISIBLE);
		Callback<ModelGetList> cb = new Callback<ModelGetList>() {

			@Override
			public void success(ModelGetList result, Response response) {
				// The screen may have been left before the answer came.
				if (getActivity() == null) return;

				progress.setVisibility(View.GONE);
				
				// getData looks up installed packages through the activity, which is why the
				// callback returns early when it is detached.
				dataList1 = getData(result);
				// An empty result shows the empty-list panel, and an adapter is still set, over
				// the empty list.
				if (dataList1.getDataList().size() == 0)
					emptylistapp.setVisibility(View.VISIBLE);
				
				adapter = new AppAdapter(getActivity(),
						dataList1.getDataList());

				list.setAdapter(adapter);
			}

			@Override
			public void failure(RetrofitError error) {
				// Any exception thrown while reporting the error or touching the views is caught
				// and dropped.
				try {
					final String err = error.toString();
					ErrorCheck.responsetoerror(err, getActivity());
					// A 401 is left to ErrorCheck alone; every other error also brings back
					// tap-to-refresh.
					if (!err.contains("401"))
						taptorefresh.setVisibility(View.VISIBLE);
					progress.setVisibility(View.GONE);
				} catch (Exception e) {
				}

			}
		};

		// A new REST client is built for each request; the callback runs later, when the response
		// or error arrives.
		new RestClientGetAppList(getActivity()).getApiService().getapplist(
				new ModelUserName(pref.getString("username", null)), cb);

	}

	@Override
	public void onDestroy() {
		if (shown == this)
			shown = null;
		list.setAdapter(null);
		super.onDestroy();
	}

	/**
	 * Looks the package up through PackageManager; any exception, including NameNotFoundException
	 * for an absent package, counts as not installed.
	 */
	private boolean isPackageInstalled(String packagename, Context context) {
		boolean found = true;
		try {

			context.getPackageManager().getPackageInfo(packagename,
					PackageManager.GET_ACTIVITIES);

		} catch (Exception e) {
			found = false;
		}
		return found;
	}

	/**
	 * Reloads the list of the fragment on screen, if there is one.
	 */
	public static void refreshList() {
		if (shown != null)
			shown.getAppList();
	}

	/**
	 * Keeps an entry when its status is false, or when its status is true but its package isn't
	 * installed here; a status-true app that is installed is dropped. For statuses false, true
	 * (installed) and true (not installed), the first and third are kept. Icons get the
	 * GetUrl.getM() prefix, and the negated status is stored, so kept status-true entries carry
	 * false.
	 */
	public DataList getData(ModelGetList applist) {
		DataList dataList = new DataList();
		AppData c;

		ArrayList<ModelGetList.GData> appdata = applist.getData();
		for (int i = 0; i < appdata.size(); i++) {
			if (!appdata.get(i).getStatus()) {
				c = new AppData();
				c.setData(GetUrl.getM() + appdata.get(i).getIcon(), appdata
						.get(i).getPackages(), appdata.get(i).getName(),
						appdata.get(i).getPrice(), appdata.get(i).getId(),
						!appdata.get(i).getStatus(), appdata.get(i)
								.getInstalledId(), appdata.get(i)
								.getDescription(), appdata.get(i).getCompany(),
						appdata.get(i).getUrl(), appdata.get(i).getIsOffer(),
						appdata.get(i).getExtraMessage(), appdata.get(i)
								.getPriority());
				dataList.addDataList(c);

			} else if (!isPackageInstalled(appdata.get(i).getPackages(),
					getActivity())) {
				c = new AppData();
				c.setData(GetUrl.getM() + appdata.get(i).getIcon(), appdata
						.get(i).getPackages(), appdata.get(i).getName(),
						appdata.get(i).getPrice(), appdata.get(i).getId(),
						!appdata.get(i).getStatus(), appdata.get(i)
								.getInstalledId(), appdata.get(i)
								.getDescription(), appdata.get(i).getCompany(),
						appdata.get(i).getUrl(), appdata.get(i).getIsOffer(),
						appdata.get(i).getExtraMessage(), appdata.get(i)
								.getPriority());
				dataList.addDataList(c);

			}

		}

		return dataList;

	}
}
