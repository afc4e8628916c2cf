/*
 * Lists games the user can install for a reward, and opens an install screen for the one tapped.
 * onCreateView sets up the views, the retry panel and the item handler, then loads at once when
 * online or offers tap-to-refresh with a toast when not. getGameList posts the stored username
 * wrapped in ModelUserName. On success, getGameData filters the response into the static
 * dataList1, which the adapter and item handler both index. isPackageInstalled is the device check
 * that this filter relies on.
 */
package com.example.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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

import com.selvorix.InstallActivity;
import com.selvorix.R;
import com.example.adapter.GameAdapter;
import com.example.data.GameData;
import com.example.datalist.GameDataList;
import com.example.interfaces.InGetGameList;
import com.example.models.ModelGetList;
import com.example.models.ModelUserName;
import com.example.restclient.RestClientGetGameList;
import com.example.util.ErrorCheck;
import com.example.util.GetUrl;
import com.example.util.InternetStatus;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GameFragment extends Fragment{
	ListView list;
	/**
	 * Static, so the last loaded list outlives any one instance; it is null until the first
	 * successful load.
	 */
	static GameDataList dataList1;
	SharedPreferences pref;
	GameAdapter adapter;
	LinearLayout progress,emptylistgame,taptorefresh;	
	public static  GameFragment newInstance() {
        return new GameFragment();
    }
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_game, container, false);
		pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
		list=(ListView)rootView.findViewById(R.id.gamelist);
		progress=(LinearLayout) rootView.findViewById(R.id.progress);
		emptylistgame=(LinearLayout)rootView.findViewById(R.id.emptylist);
		emptylistgame.setVisibility(View.GONE);
		taptorefresh=(LinearLayout) rootView.findViewById(R.id.taptorefresh);
		taptorefresh.setVisibility(View.GONE);
		// Hidden before retrying so it can't be tapped twice mid-request, and shown again if still
		// offline.
		taptorefresh.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				taptorefresh.setVisibility(View.GONE);
				if(InternetStatus.isNetworkConnected(getActivity())){
					getGameList();
				}
				else
				{
					taptorefresh.setVisibility(View.VISIBLE);
					Toast.makeText(getActivity(), getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
				}
			}
		});
		//Download game page call
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, final View view,int position, long id) {
				
				Intent intent=new Intent(getActivity(), InstallActivity.class);
				// reward is always true here; every other extra copies a field of the tapped row,
				// found by position in the same list the adapter shows.
				intent.putExtra("reward", true);
				intent.putExtra("image",dataList1.getDataList().get(position).getImage());
				intent.putExtra("company",dataList1.getDataList().get(position).getCompany());
				intent.putExtra("appname",dataList1.getDataList().get(position).getAppName());
				intent.putExtra("price",dataList1.getDataList().get(position).getAppCoins());
				intent.putExtra("packagename",dataList1.getDataList().get(position).getAppPackage());
				intent.putExtra("description",dataList1.getDataList().get(position).getDescription());
				intent.putExtra("installedappid",dataList1.getDataList().get(position).getAppInstalledId());
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
			}	
		});
		if(InternetStatus.isNetworkConnected(getActivity())){
			getGameList();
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
			adapter.notifyDataSetChanged();
		}
		
	};
	/*************** Call Retrofit Webservice ****************/
	private void getGameList()
	{
		progress.setVisibility(View.VISIBLE);		
		InGetGameList apiService = new RestClientGetGameList(getActivity()).getApiService();
		// Read from the default preferences on each call; it is null if no username was stored.
		ModelUserName modelusername=new ModelUserName(pref.getString("username", null));
		apiService.getgamelist(modelusername,new Callback<ModelGetList>() {

			public void success(ModelGetList  result,Response response) {
				// The screen may have been left before the answer came.
				if (getActivity() == null) return;
				dataList1 = getGameData(result);
				// Checked after filtering, so the empty panel also shows when every entry in the
				// response was filtered out.
				if(dataList1.getDataList().size()==0)
				{
					emptylistgame.setVisibility(View.VISIBLE);
				}
				adapter=new GameAdapter(getActivity(),dataList1.getDataList());
	        	list.setAdapter(adapter);
				progress.setVisibility(View.GONE);
			}

			public void failure(RetrofitError error) {
				try{
					String err=error.toString();
					ErrorCheck.responsetoerror(err,getActivity());
					// The retry panel is offered unless the error text contains 401. Progress is
					// hidden inside the try, so it is hidden only if the steps before it don't
					// throw.
					if(!err.contains("401"))
					{
						taptorefresh.setVisibility(View.VISIBLE);
					}
					progress.setVisibility(View.GONE);
				}catch(Exception es){
				}
				
			}
		});
	}
	@Override
	public void onDestroy() {
		list.setAdapter(null);
		super.onDestroy();
	}
	/**Checking above download app is available or not in device**/
	private boolean isPackageInstalled(String packagename, Context context) {
	    // found stays true unless the lookup throws NameNotFoundException, which is how a missing
	    // package is reported.
	    boolean found = true;
	    try {
	        context.getPackageManager().getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
	    } catch (PackageManager.NameNotFoundException e) {
	        found = false;
	    }
	    return found;
	}
	/*************** Building the game list, skipping rewarded games already installed ****************/
	public GameDataList getGameData(ModelGetList applist)
	{			
		GameDataList gdataList=new GameDataList();
		ArrayList<ModelGetList.GData> gdata=applist.getData();
		   for (int i = 0; i < gdata.size(); i++) {	  
			   // Entries with status false are always kept; entries with status true are kept only
			   // when their package isn't on the device. For example, entries with status false,
			   // true (installed) and true (not installed) yield two rows: the first and the
			   // third.
			   if(gdata.get(i).getStatus()==false)
			   {
				   GameData c=new GameData();
				   // The sixth argument is the negated status, so it is true for every row from
				   // this branch and false for every row from the other.
				   c.setGameData(GetUrl.getM()+gdata.get(i).getIcon(),gdata.get(i).getPackages(),gdata.get(i).getName(),gdata.get(i).getPrice(),gdata.get(i).getId(),!gdata.get(i).getStatus(),gdata.get(i).getInstalledId(),gdata.get(i).getDescription(),gdata.get(i).getCompany());
				   gdataList.addGameDataList(c);
			   }
			   else
			   {		   
				   if(!isPackageInstalled(gdata.get(i).getPackages(),getActivity()))
				   {						   
					   GameData c=new GameData();
					   c.setGameData(GetUrl.getM()+gdata.get(i).getIcon(),gdata.get(i).getPackages(),gdata.get(i).getName(),gdata.get(i).getPrice(),gdata.get(i).getId(),!gdata.get(i).getStatus(),gdata.get(i).getInstalledId(),gdata.get(i).getDescription(),gdata.get(i).getCompany());
					   gdataList.addGameDataList(c);						   
				   }
			   }
			}
		   return gdataList;			
	}
}
