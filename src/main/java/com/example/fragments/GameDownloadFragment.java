/*
 * Shows the games the signed-in user has downloaded, and opens a leaderboard screen for the one
 * tapped. onCreateView wires the views and listeners. It then loads at once if the device is
 * online, or shows a tap-to-refresh panel and a toast if not. getGameDownloadList sends the stored
 * username to the web service. On success, getDownloadGameData turns the response into the static
 * dataList1, which the adapter and the item-click handler both index, so list positions and data
 * rows line up.
 */
package com.example.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.selvorix.LeaderBoard;
import com.selvorix.R;
import com.example.adapter.GameDownloadAdapter;
import com.example.data.GameDownloadData;
import com.example.datalist.GameDownloadDataList;
import com.example.interfaces.InGetGameDownloadList;
import com.example.models.ModelGetGameDownload;
import com.example.restclient.RestClientGetGameDownload;
import com.example.util.CustomDialogClass;
import com.example.util.ErrorCheck;
import com.example.util.GetUrl;
import com.example.util.InternetStatus;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GameDownloadFragment extends Fragment
{
	ListView gamedownloadlist;
	GameDownloadAdapter gamedownloadadapter;
	/**
	 * Static, so it keeps the last loaded list across instances of this fragment; it is null until
	 * the first successful load.
	 */
	static GameDownloadDataList dataList1;
	SharedPreferences pref;
	LinearLayout progress,emptylistgamedownload,taptorefresh;
	protected CustomDialogClass cdd;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		View rootView = inflater.inflate(R.layout.fragment_gamedownload, container, false);
		pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
		progress=(LinearLayout) rootView.findViewById(R.id.progress);
		gamedownloadlist=(ListView) rootView.findViewById(R.id.gamedownloadlist);
		emptylistgamedownload=(LinearLayout) rootView.findViewById(R.id.emptylist);
		emptylistgamedownload.setVisibility(View.GONE);
		taptorefresh=(LinearLayout) rootView.findViewById(R.id.taptorefresh);
		taptorefresh.setVisibility(View.GONE);
		// The panel hides itself before retrying, so it can't be tapped again mid-request. It
		// comes back if the device is still offline, or if the request fails without 401 in its
		// error text.
		taptorefresh.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				taptorefresh.setVisibility(View.GONE);
				if(InternetStatus.isNetworkConnected(getActivity())){
					getGameDownloadList();
				}
				else
				{
					taptorefresh.setVisibility(View.VISIBLE);
					Toast.makeText(getActivity(), getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		/**Opening the leaderboard of the selected game**/
		gamedownloadlist.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			public void onItemClick(AdapterView<?> parent, final View view,int position, long id) 
			{
				Intent intent=new Intent(getActivity(), LeaderBoard.class);
				// position indexes the same list the adapter was built from, so it picks the
				// tapped row; the username extra is null if none was stored in the default
				// preferences.
				intent.putExtra("gamename",dataList1.getDownloadDataList().get(position).getAppName());
				intent.putExtra("gamepackage",dataList1.getDownloadDataList().get(position).getAppPackage());
				intent.putExtra("companyname",dataList1.getDownloadDataList().get(position).getCompany());
				intent.putExtra("gameusername", pref.getString("username", null));
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
				
			}
		});
		if(InternetStatus.isNetworkConnected(getActivity())){
			getGameDownloadList();
		}
		else
		{
			taptorefresh.setVisibility(View.VISIBLE);
			Toast.makeText(getActivity(), getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
		}
		return rootView;
	}
	/*************** Refreshes the list adapter ****************/
	public View.OnClickListener listener=new View.OnClickListener()
	{
		@Override
		public void onClick(View v) {
			gamedownloadadapter.notifyDataSetChanged();
		}
		
	};
	
	//Get game downloaded list
	/*************** Call Retrofit Webservice for GetDownloadedGame Data ****************/
	private void getGameDownloadList(){
		progress.setVisibility(View.VISIBLE);
		InGetGameDownloadList apiService = new RestClientGetGameDownload(getActivity()).getApiService();
		// The call is asynchronous: Retrofit later calls success or failure, so the progress panel
		// shown above stays up until one of them hides it.
		apiService.getgamedownloadlist(pref.getString("username", null),new Callback<ModelGetGameDownload>() {
			public void success(ModelGetGameDownload  result,Response response) {
				try{
					// Progress is hidden before building the list, so the spinner goes away even
					// if that throws; the catch only prints the trace and leaves any previous
					// adapter in place.
					progress.setVisibility(View.GONE);
					dataList1 = getDownloadGameData(result);
					gamedownloadadapter=new GameDownloadAdapter(getActivity(),dataList1.getDownloadDataList());
					gamedownloadlist.setAdapter(gamedownloadadapter);
				}catch(Exception e){
					e.printStackTrace();
				}}
			public void failure(RetrofitError error) {
				try{
					String err=error.toString();
					ErrorCheck.responsetoerror(err,getActivity());
					// ErrorCheck handles the error text first, and the retry panel is offered only
					// when that text lacks 401. Progress is hidden after the try, so it goes away
					// even if that handling throws.
					if(!err.contains("401"))
					{
						taptorefresh.setVisibility(View.VISIBLE);
					}
				}catch(Exception es){
				}
				progress.setVisibility(View.GONE);
			}
		});
	}
	@Override
	public void onDestroy() {
		gamedownloadlist.setAdapter(null);
		super.onDestroy();
	}
	/*************** Assigning values to model ****************/
	public GameDownloadDataList getDownloadGameData(ModelGetGameDownload applist)
	{			
		GameDownloadDataList gdl=new GameDownloadDataList();
		ArrayList<ModelGetGameDownload.Objects> mainob=applist.getObjects();
		// An empty response reveals the empty-list panel as a side effect of building the list;
		// the loop then runs zero times and an empty list is returned.
		if(mainob.size()==0)
		{
			emptylistgamedownload.setVisibility(View.VISIBLE);
		}
		for (int i = 0; i < mainob.size(); i++) {
			GameDownloadData c=new GameDownloadData();
			// The icon is the string from GetUrl.getG() joined with the entry's icon value;
			// package, name, description and company are passed unchanged, in setGameData's order.
			c.setGameData(GetUrl.getG()+mainob.get(i).getGame().getIcon(), mainob.get(i).getGame().getPackage(),mainob.get(i).getGame().getName(),mainob.get(i).getGame().getDescription(),mainob.get(i).getGame().getCompany());
			gdl.addGameDownloadDataList(c);
		}
		return gdl;			
	}
}
