/*
 * Shows the catalogue of gifts and opens a detail screen for the one tapped. onCreateView wires
 * the views, fetches at once when online or offers tap-to-refresh with a toast when not, and sets
 * the item handler. GetGiftList calls the gift service with no user argument. On success,
 * getdatalist turns the response into giftdatalist1, which the adapter shows and the item handler
 * indexes by position.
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

import com.selvorix.GiftActivity;
import com.selvorix.R;
import com.example.adapter.GiftAdapter;
import com.example.data.GiftData;
import com.example.datalist.GiftDataList;
import com.example.interfaces.InGift;
import com.example.models.ModelGift;
import com.example.restclient.RestClientGift;
import com.example.util.ErrorCheck;
import com.example.util.InternetStatus;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GiftFragment extends Fragment {
	ListView giftlist;
	GiftAdapter giftadapter;
	/**
	 * Held per instance, unlike the static lists of the other two fragments; it is null until the
	 * first successful load.
	 */
	GiftDataList giftdatalist1;
	SharedPreferences prefs;
	LinearLayout progress,emptylist,taptorefresh;	
	public static GiftFragment newInstance() {
        return new GiftFragment();
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_gift, container, false);
        giftlist = (ListView) view.findViewById(R.id.lvgift);
		progress=(LinearLayout) view.findViewById(R.id.progress);
		emptylist=(LinearLayout) view.findViewById(R.id.emptylist);
		emptylist.setVisibility(View.GONE);
		taptorefresh=(LinearLayout) view.findViewById(R.id.taptorefresh);
		taptorefresh.setVisibility(View.GONE);
		// Hidden before the retry so it can't be tapped again mid-request. It comes back if still
		// offline, or if the request fails without 401 in the error text.
		taptorefresh.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				taptorefresh.setVisibility(View.GONE);
				if(InternetStatus.isNetworkConnected(getActivity())){
					GetGiftList();
				}
				else
				{
					taptorefresh.setVisibility(View.VISIBLE);
					Toast.makeText(getActivity(), getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
				}
			}
		});
		prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		if(InternetStatus.isNetworkConnected(getActivity())){
			GetGiftList();
		}
		else
		{
			taptorefresh.setVisibility(View.VISIBLE);
			Toast.makeText(getActivity(), getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
		}
		/**OnClick Listener for Opening particular Gift**/
		giftlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, final View view,int position, long id) {
				Intent intent=new Intent(getActivity(), GiftActivity.class);
				// Extras come from the row at the tapped position; the list is filled before the
				// adapter is set, so every visible row has a matching entry.
				intent.putExtra("icon",giftdatalist1.getDataList().get(position).geticon());
				intent.putExtra("name",giftdatalist1.getDataList().get(position).getname());
				intent.putExtra("coins",giftdatalist1.getDataList().get(position).getcoin());
				intent.putExtra("description",giftdatalist1.getDataList().get(position).getdescription());
				intent.putExtra("id",giftdatalist1.getDataList().get(position).getid());
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
			}	
		});
		return view;
	}
	/**Fetching the gift list through Retrofit**/
	private void GetGiftList()
	{
		progress.setVisibility(View.VISIBLE);
		InGift apiService = new RestClientGift(getActivity()).getApiService();
		apiService.getgift(new Callback<ModelGift>() {
		public void success(ModelGift  result,Response response) {
			// The screen may have been left before the answer came.
			if (getActivity() == null) return;
			giftdatalist1 = getdatalist(result);
			giftadapter=new GiftAdapter(getActivity(),giftdatalist1.getDataList());
	       	giftlist.setAdapter(giftadapter);
			progress.setVisibility(View.GONE);
		}
		public void failure(RetrofitError error) {
			try{
				String err=error.toString();
				ErrorCheck.responsetoerror(err,getActivity());
				if(!err.contains("401"))
				{
					taptorefresh.setVisibility(View.VISIBLE);
				}
			}catch(Exception es){
			}
			// Progress is hidden outside the try, so it goes away even when ErrorCheck throws;
			// that exception is dropped silently.
			progress.setVisibility(View.GONE);
		}
		});
	}

	/**Building the gift data list from the response**/
	private GiftDataList getdatalist(ModelGift applist)
	{			
		GiftDataList dataList=new GiftDataList();
		ArrayList<ModelGift.Objects> mainob=applist.getObjects();
		// An empty response reveals the empty panel while building the list, then returns an empty
		// list, so the adapter is still set and shows no rows.
		if(mainob.size()==0)
		{
			emptylist.setVisibility(View.VISIBLE);
		}
		for (int i = 0; i < mainob.size(); i++) {
			GiftData data=new GiftData();
			// Arguments follow setData's order of description, icon, name, coins and id; the icon
			// is passed unchanged, with no prefix added as in the game lists.
			data.setData(mainob.get(i).getdescription(), mainob.get(i).geticon(),mainob.get(i).getname(),mainob.get(i).getcoin(),
			        mainob.get(i).getid());
			dataList.addDataList(data);
		}
		return dataList;			
	}
}
