package com.example.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.selvorix.R;
import com.example.adapter.AppHistoryAdapter;
import com.example.data.AppHistoryData;
import com.example.datalist.AppHistoryDataList;
import com.example.models.ModelAppHistoryResponse;
import com.example.restclient.RestClientAppHistory;
import com.example.util.CustomDialogClass;
import com.example.util.ErrorCheck;
import com.example.util.InternetStatus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * One tab of the history pager. It loads the signed-in user's installed-app history and shows it
 * in a list, with a progress bar, an empty-list panel and a tap-to-refresh panel.
 */
public class HistoryAppFragment extends Fragment{
	AppHistoryDataList apphistorylist;
	AppHistoryAdapter apphistoryadapter;
	ListView apphistory;
	LinearLayout progress;
	SharedPreferences prefs;
	LinearLayout emptylistapphistory;
	protected CustomDialogClass cdd;
	LinearLayout taptorefresh;
    /**
     * There are no arguments or state to set up, so a plain new instance is returned. The pager
     * adapter calls this each time it needs the page.
     */
    public static HistoryAppFragment newInstance() {
        return new HistoryAppFragment();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apphistory, container, false);
        apphistory = (ListView)view.findViewById(R.id.lvapphistorylist);
        progress = (LinearLayout)view.findViewById(R.id.progress);
        emptylistapphistory = (LinearLayout)view.findViewById(R.id.emptylist);
        // The empty and refresh panels start hidden. Only the request outcome or a missing
        // connection may show them, so they never appear while the first load is still running.
        emptylistapphistory.setVisibility(View.GONE);
        taptorefresh = (LinearLayout)view.findViewById(R.id.taptorefresh);
    	taptorefresh.setVisibility(View.GONE);
    	taptorefresh.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					// The refresh panel is hidden before retrying, so a second tap cannot start a
					// parallel request. If the retry fails, or there is no connection, it is shown
					// again.
					taptorefresh.setVisibility(View.GONE);
		    		if(InternetStatus.isNetworkConnected(getActivity())){
		    			GetInstalledAppList();
		    		}else{
		    			taptorefresh.setVisibility(View.VISIBLE);
		    			Toast.makeText(getActivity(),getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
		    		}	
			}
		});
        // prefs must be set before the first GetInstalledAppList call below, because that call
        // reads the username from it.
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The fetch starts as soon as the view is created. Without a connection, a toast and the
        // refresh panel are shown and the list stays empty until the user taps refresh.
        if(InternetStatus.isNetworkConnected(getActivity())){
        	GetInstalledAppList();
		}else{
			taptorefresh.setVisibility(View.VISIBLE);
			Toast.makeText(getActivity(),getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
		}
		return view;
    }
    /**
     * Requests the app history for the username stored in default preferences. The progress bar
     * stays visible until either callback runs.
     */
    private void GetInstalledAppList(){
    	progress.setVisibility(View.VISIBLE);
    	RestClientAppHistory restClientAppHistory = new RestClientAppHistory(getActivity());
    	restClientAppHistory.getApiService().getAppHistory(prefs.getString("username", null), new Callback<ModelAppHistoryResponse>() {
			
			@Override
			public void success(ModelAppHistoryResponse response, Response rawResponse) {
				// The screen may have been left before the answer came.
				if (getActivity() == null) return;
				// getdatalist shows the empty-list panel itself when the server returns no
				// objects. An empty adapter is still set.
				apphistorylist = getdatalist(response);
				apphistoryadapter = new AppHistoryAdapter(getActivity(), apphistorylist.getDataListAppHistory());
				apphistory.setAdapter(apphistoryadapter);
				progress.setVisibility(View.GONE);
			}
			
			@Override
			public void failure(RetrofitError error) {
				try{
					// The error text is handed to ErrorCheck for user feedback. The refresh panel
					// is offered for any failure whose text does not contain "401".
					String err = error.toString();
        		ErrorCheck.responsetoerror(err,getActivity());
        		if(!err.contains("401")){
      			  taptorefresh.setVisibility(View.VISIBLE);
        		}
				}catch(Exception e){
					
				}
				progress.setVisibility(View.GONE);
				}
		});
    }
    /**
     * Converts the server objects into list rows in the same order. Each row holds the icon, name,
     * price and a day-month-year date.
     */
    private AppHistoryDataList getdatalist(	ModelAppHistoryResponse response){
		AppHistoryDataList dataList = new AppHistoryDataList();
		ArrayList<ModelAppHistoryResponse.Objects> mainob = response.getObjects();
		if(mainob.size() == 0){
			emptylistapphistory.setVisibility(View.VISIBLE);
		}
		for(int i=0;i<mainob.size();i++){
			ModelAppHistoryResponse.App app = mainob.get(i).getApp();
			AppHistoryData data = new AppHistoryData();
			String appName = app.getName();
			int appPrice = app.getPrice();
			String image = app.getIcon();
			String appDate = getdate(mainob.get(i).getDate());
			data.setData(image, appName, appPrice, appDate);
			dataList.addDataListAppHistory(data);
		}
		return dataList;
	}
    /**
     * Turns a server timestamp such as "2014-08-13T21:50:53" into "13-08-2014". Fields after the
     * seconds are not parsed. If parsing fails, the result is the text "null", because a null
     * String is concatenated.
     */
    private String getdate(String dateInString){
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");/*  "2014-08-13T21:50:53"*/
		Date myDate = null;
		String formatteddate = null;
		try {
			myDate = formatter.parse(dateInString);
			SimpleDateFormat holdermytargetdate = new SimpleDateFormat("dd-MM-yyyy");
			formatteddate=holdermytargetdate.format(myDate);
		}catch (ParseException e) {
			  e.printStackTrace();
			}
		
		return ""+formatteddate;
	}
}
