/*
 * Shows the stored username as the user's referral code, lets the share button send it as plain
 * text through a chooser, and asks the server for the bonus coin count when connected. The label
 * and the share text read the same preference, falling back to "Your username" when none is
 * stored. The bonus request changes the screen only on a successful answer whose flag is true.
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
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.selvorix.R;
import com.example.models.ModelReferBonus;
import com.example.models.ModelReferBonusResponse;
import com.example.restclient.RestClientReferBonus;
import com.example.util.InternetStatus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ReferToEarnFragment extends Fragment{

	TextView tvreferbonus,tvrefralcode;
	Button sharerefercode;
	SharedPreferences pref;
	public ReferToEarnFragment() {
		// Empty constructor required for fragment subclasses
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		pref= PreferenceManager.getDefaultSharedPreferences(getActivity());
		View rootView = inflater.inflate(R.layout.fragment_refer_to_earn, container, false);
		tvreferbonus=(TextView)rootView.findViewById(R.id.tvreferbonus);
		tvrefralcode=(TextView)rootView.findViewById(R.id.tvrefralcode);
		sharerefercode=(Button)rootView.findViewById(R.id.btnsharerefercode);
		
		// Read once here; the share text reads the preference again at click time.
		tvrefralcode.setText("Your referral code is : "+pref.getString("username","Your username"));
		sharerefercode.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// ACTION_SEND with text/plain lets any app that accepts text appear in the
				// chooser, not only email apps.
				Intent emailIntent=new Intent(android.content.Intent.ACTION_SEND);
				emailIntent.setType("text/plain");
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "SelvoRix");
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,"Hey download App-Pick,earn unlimited mobile recharge and free gifts just like i did. Download app from https://play.google.com/store/apps/details?id=com.selvorix and my referral code is : "+pref.getString("username","Your username"));
				startActivity(Intent.createChooser(emailIntent, "Send email..."));
			}
		});
		if(InternetStatus.isNetworkConnected(getActivity()))
		   {
			 
			  getReferBonus();
		   }
		    else
		   {
		       Toast.makeText(getActivity(), getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
		   }
		return rootView;
	}
	private void getReferBonus() 
	{
		// Sent with no fields set in this method.
		ModelReferBonus mbr=new ModelReferBonus();
		RestClientReferBonus referbonus=new RestClientReferBonus(getActivity());
		referbonus.getApiService().getreferbonus(mbr, new Callback<ModelReferBonusResponse>() {
			
			@Override
			public void success(ModelReferBonusResponse referBonusResponse, Response response) {
				
				// When the flag is false the label keeps its layout text.
				if(referBonusResponse.getSuccess()==true)
				{
					String value = "Now you can earn bonus " + referBonusResponse.getCoin() + " coins by refering your friend";
					tvreferbonus.setText(value);
				}
			}
			
			// Failures are ignored, leaving the layout text in place and showing no message.
			@Override
			public void failure(RetrofitError error) {
				
			}
		});
	}
	
}
