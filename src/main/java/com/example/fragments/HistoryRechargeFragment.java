/*
 * Loads the recharge history for the username stored in the default shared preferences and shows
 * it in a list, along with progress, empty-list and tap-to-refresh panels. onCreateView finds the
 * views and, when a connection exists, calls GetRechargeHistory; without one it shows the refresh
 * panel and a toast. GetRechargeHistory sends an asynchronous Retrofit request. On success,
 * getdatalist turns each response object into a RechargeHistoryData row, and getdate and gettime
 * split each row's timestamp into a date and a clock time.
 */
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
import com.example.adapter.RechargeHistoryAdapter;
import com.example.data.RechargeHistoryData;
import com.example.datalist.RechargeHistoryDataList;
import com.example.models.ModelRechargeHistoryResponse;
import com.example.restclient.RestClientGetRechargeHistory;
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

public class HistoryRechargeFragment extends Fragment{
	ListView rechargehistory;
	LinearLayout progress;
	RechargeHistoryAdapter rechargehistoryadapter;
	RechargeHistoryDataList rechargehistorylist1;
	SharedPreferences prefs;
	LinearLayout emptylistrechargehistory;
	protected CustomDialogClass cdd;
	LinearLayout taptorefresh;
    public static HistoryRechargeFragment newInstance() {
        return new HistoryRechargeFragment();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rechargehistory, container, false);
        rechargehistory = (ListView)view.findViewById(R.id.lvrechargehistorylist);
        progress = (LinearLayout)view.findViewById(R.id.progress);
        emptylistrechargehistory = (LinearLayout)view.findViewById(R.id.emptylist);
        // This panel stays hidden unless getdatalist receives a response with no objects.
        emptylistrechargehistory.setVisibility(View.GONE);
        taptorefresh = (LinearLayout)view.findViewById(R.id.taptorefresh);
        // Hidden at start. Only a non-401 failure in GetRechargeHistory or a missing connection
        // shows it.
        taptorefresh.setVisibility(View.GONE);
        // A retry hides the panel first so it cannot be tapped again while the request runs. It
        // comes back when there is no connection or after a non-401 failure.
        taptorefresh.setOnClickListener(new View.OnClickListener() {
    			
            @Override
            public void onClick(View v) {
                	taptorefresh.setVisibility(View.GONE);
                   	if(InternetStatus.isNetworkConnected(getActivity())){
                   		GetRechargeHistory();
                   	}else{
                   		taptorefresh.setVisibility(View.VISIBLE);
                   		Toast.makeText(getActivity(),getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
                   	}   	
            	}
    		});
        // prefs is assigned before the fetch below because GetRechargeHistory reads the username
        // from it.
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        if(InternetStatus.isNetworkConnected(getActivity())){
        	GetRechargeHistory();
		}else{
			taptorefresh.setVisibility(View.VISIBLE);
			Toast.makeText(getActivity(),getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
		}
		return view;
    }
    private void GetRechargeHistory(){
    	// Both callbacks hide this again, except a success that arrives after the fragment has
    	// lost its activity, which returns early.
    	progress.setVisibility(View.VISIBLE);
    	RestClientGetRechargeHistory restClientGetRechargeHistory = new RestClientGetRechargeHistory(getActivity());
    	restClientGetRechargeHistory.getApiService().getrechargehistory(prefs.getString("username", null), new Callback<ModelRechargeHistoryResponse>() {
			
			@Override
			public void success(ModelRechargeHistoryResponse response, Response rawResponse) {
				// The screen may have been left before the answer came.
				if (getActivity() == null) return;
				rechargehistorylist1 = getdatalist(response);
				rechargehistoryadapter = new RechargeHistoryAdapter(getActivity(), rechargehistorylist1.getDataList());
				rechargehistory.setAdapter(rechargehistoryadapter);
				progress.setVisibility(View.GONE);
			}
			
			@Override
			public void failure(RetrofitError error) {
				// Any exception while reporting the error is dropped, and the progress panel is
				// hidden after the try in either case. An error text containing 401 leaves the
				// refresh panel hidden, so no retry is offered for it.
				try{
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
     * A new list is built for each response, so a retry replaces the old rows rather than adding
     * to them. An empty objects list shows the empty panel and still returns an empty list for the
     * adapter.
     */
    private RechargeHistoryDataList getdatalist(ModelRechargeHistoryResponse response) {
    	RechargeHistoryDataList dataList = new RechargeHistoryDataList();
    	ArrayList<ModelRechargeHistoryResponse.Objects> mainob = response.getObjects();
   		if(mainob.size() == 0){
    		emptylistrechargehistory.setVisibility(View.VISIBLE);
    	}
    		for(int i=0;i<mainob.size();i++){
    		RechargeHistoryData data = new RechargeHistoryData();
    		String rechargeNumber = response.getObjects().get(i).getPhoneNumber();
    		int rechargeAmount = response.getObjects().get(i).getRupee();
    		// Both helpers parse the same timestamp: "2014-08-13T21:50:53" gives the date
    		// "13-08-2014" and the time "21:50".
    		String date = getdate(response.getObjects().get(i).getDate());
    		String time = gettime(response.getObjects().get(i).getDate());
			// The provider and the FAILED, PENDING and SUCCESS fields are passed from the response
			// object unchanged.
			data.setData(time, date, rechargeNumber, rechargeAmount,response.getObjects().get(i).getProvider(),
					response.getObjects().get(i).getFAILED(),
					response.getObjects().get(i).getPENDING(),
					response.getObjects().get(i).getSUCCESS());
			dataList.addDataList(data);
    	}
		return dataList;
	}
    /**
     * Neither formatter sets a time zone, so parsing and formatting both use the device default
     * and the wall-clock values come out as written.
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
		
		// If parsing failed, formatteddate is still null, and string concatenation returns the
		// text "null" instead of a null reference.
		return ""+formatteddate;
		
	}
    /**
     * This parses the same way as getdate but keeps only hours and minutes in 24-hour form,
     * dropping the seconds.
     */
    private String gettime(String dateInString){
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");//"2014-08-13T21:50:53"
		Date myDate = null;
		String formatteddate = null;
		try {
			myDate = formatter.parse(dateInString);
			SimpleDateFormat holdermytargetdate = new SimpleDateFormat("HH:mm");
			formatteddate=holdermytargetdate.format(myDate);
		}catch (ParseException e) {
			  e.printStackTrace();
			}
		
		return ""+formatteddate;
		
	}
}
