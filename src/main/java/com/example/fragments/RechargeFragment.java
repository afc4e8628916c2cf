/*
 * Builds a mobile-recharge screen with a provider spinner filled from a fixed name list, a coins
 * spinner filled from a web service, a phone field and a recharge button. onCreateView wires the
 * views and starts the coins request through setListData, whose callback later installs the coins
 * adapter and reveals that spinner. The spinner listeners store the chosen provider code and the
 * coin and amount texts in fields. The button handler validates those fields before makeRecharge
 * encrypts each value, sends the request and turns the server reply into toasts. The button stays
 * disabled from the send until the attempt ends.
 */
package com.example.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.selvorix.R;
import com.example.adapter.CustomAdapter;
import com.example.data.DataCoins;
import com.example.models.ModelCoinsResponse;
import com.example.models.ModelmakeRecharge;
import com.example.models.ModelmakeRechargeResponse;
import com.example.restclient.RestClientCoins;
import com.example.restclient.RestClientMakeRecharge;
import com.example.util.CustomDialogClass;
import com.example.util.Encryption;
import com.example.util.ErrorCheck;
import com.example.util.GetUrl;
import com.example.util.InternetStatus;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class RechargeFragment extends Fragment {

	
	
	Spinner spinnernetwork,spinneramount;//spinnernetwork for select the network provider
	SharedPreferences prefs;
	private String deviceid;
	/**
	 * The selections of this instance, set by the spinner listeners firing.
	 */
	int providerposition=0,coinposition=0;
	/**
	 * Null until the provider spinner reports a selection; after that it holds the code looked up
	 * in networkprovidercode, e.g. "AT" when position 1 is chosen.
	 */
	String providerName;//code of the selected provider
   
	EditText etnumber;
	Button recharge;
	ArrayList<String> networkprovidername=new ArrayList<String>();//arraylist for the network provider names as like as "Idea"
	HashMap<String, String> networkprovidercode=new HashMap<String, String>();//map from the network provider name to its provider code
	String rechargeamount;//for show the corresponding amount to the coins
	String rechargecoin;//for the sending the selected coins
	ProgressBar pbspinner;//progressbar for the data loading before the coins loading
	/**
	 * Rebuilt from scratch on each successful coins response and handed to coinsadapter; the
	 * selection listener reads the row views rather than this list.
	 */
	ArrayList<DataCoins> coinrupeelist;
	CustomAdapter coinsadapter;//coins adapter
	/**
	 * Created for each recharge attempt in makeRecharge and dismissed by whichever path ends that
	 * attempt.
	 */
	private ProgressDialog dprogress;
	protected CustomDialogClass cdd;
	public RechargeFragment() {
		// Empty constructor required for fragment subclasses
	}
@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
	View rootView = inflater.inflate(R.layout.fragment_recharge, container, false);
	   etnumber=(EditText)rootView.findViewById(R.id.etnumber);
	final TelephonyManager mngr = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
	
    // Read once per view creation and sent, encrypted, with every recharge request from this view.
    deviceid=mngr.getDeviceId();//for get the device id
	
	
    spinnernetwork=(Spinner)rootView.findViewById(R.id.spinnernetwork);
    spinneramount=(Spinner)rootView.findViewById(R.id.spinneramount);
    
    pbspinner=(ProgressBar)rootView.findViewById(R.id.pbspinner);
    // The loader stays visible and the coins spinner hidden until a setListData callback swaps
    // them; the failure path hides both.
    pbspinner.setVisibility(View.VISIBLE);//Initialy show the progressbar until the response loaded
    spinneramount.setVisibility(View.GONE);//don't show the spinner initially
    // The fields outlive the view, so clearing first stops the lists from doubling when
    // onCreateView runs again for the same fragment.
    networkprovidername.clear();
    networkprovidercode.clear();
    
    // Index 0 is a placeholder; the button handler rejects providerposition 0, so a real provider
    // must be picked before sending.
    networkprovidername.add("--Select Provider--");
    networkprovidername.add("Airtel");
    networkprovidername.add("Vodafone");
    networkprovidername.add("Idea");
    networkprovidername.add("Tata Docomo Gsm");
    networkprovidername.add("Tata Docomo Special");
    networkprovidername.add("Tata Indicom (CDMA)");
    networkprovidername.add("Reliance Gsm");
    networkprovidername.add("Reliance Cdma");
    networkprovidername.add("Uninor");
    networkprovidername.add("Uninor Special");
    networkprovidername.add("Aircel");
    networkprovidername.add("Mts");
    networkprovidername.add("Loop Mobile");
    networkprovidername.add("Videocon");
    networkprovidername.add("Videocon Special");
    networkprovidername.add("Bsnl");
    networkprovidername.add("Bsnl Special");
    networkprovidername.add("Mtnl Delhi");
    networkprovidername.add("Mtnl Delhi Special");
    networkprovidername.add("Mtnl Mumbai");
    networkprovidername.add("Mtnl Mumbai Special");
    networkprovidername.add("Tata Walky Prepaid");
    networkprovidername.add("Virgin Gsm");
    networkprovidername.add("Virgin Gsm Special");
    networkprovidername.add("Virgin Cdma");
    networkprovidername.add("T24");
    networkprovidername.add("T24 Special");
    networkprovidername.add("Tata Walky");
    
    // Each name added above has a key here, so the listener's lookup always finds a code; the
    // placeholder's code is never sent because position 0 is rejected.
    networkprovidercode.put("--Select Provider--","--SP--");
    networkprovidercode.put("Airtel", "AT");
    networkprovidercode.put("Vodafone","VF");
    networkprovidercode.put("Idea", "IDX");
    networkprovidercode.put("Tata Docomo Gsm", "TD");
    networkprovidercode.put("Tata Docomo Special", "TDS");
    networkprovidercode.put("Tata Indicom (CDMA)", "TI");
    networkprovidercode.put("Reliance Gsm", "RG");
    networkprovidercode.put("Reliance Cdma", "RL");
    networkprovidercode.put("Uninor","UN");
    networkprovidercode.put("Uninor Special","UNS");
    networkprovidercode.put("Aircel", "AL");
    networkprovidercode.put("Mts","MS");
    networkprovidercode.put("Loop Mobile","LM");
    networkprovidercode.put("Videocon","VD");
    networkprovidercode.put("Videocon Special","VDS");
    networkprovidercode.put("Bsnl","BS");
    networkprovidercode.put("Bsnl Special","BSS");
    networkprovidercode.put("Mtnl Delhi","MTD");
    networkprovidercode.put("Mtnl Delhi Special","MTDS");
    networkprovidercode.put("Mtnl Mumbai","MTM");
    networkprovidercode.put("Mtnl Mumbai Special","MTMS");
    networkprovidercode.put("Tata Walky Prepaid","TW");
    networkprovidercode.put("Virgin Gsm", "VG");
    networkprovidercode.put("Virgin Gsm Special","VGS");
    networkprovidercode.put("Virgin Cdma","VC");
    networkprovidercode.put("T24", "T24");
    networkprovidercode.put("T24 Special", "T24S");
    networkprovidercode.put("Tata Walky","TW");
    
    
    
    // The adapter keeps list order, so a spinner position equals the index in networkprovidername.
    ArrayAdapter<String> adapter=new ArrayAdapter<String>(getActivity(),R.layout.spinner_item,networkprovidername);
    spinnernetwork.setAdapter(adapter);
    
    //set the item selected
    spinnernetwork.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			providerposition=position;
			providerName=networkprovidercode.get(parent.getItemAtPosition(position).toString());//to get the provider code of the selected item
		}
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	});
	
   // The coins request starts only when connected; otherwise the coins spinner stays hidden and
   // nothing here retries, so coins cannot be chosen until the view is created again.
   if(InternetStatus.isNetworkConnected(getActivity()))
   {
    //call the method for get the data
   setListData();
   }
    else
   {
	 //show loader false and show no internet message
	   pbspinner.setVisibility(View.GONE);
       spinneramount.setVisibility(View.GONE);
       Toast.makeText(getActivity(), getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
   }
   
	// Attached after setListData has started, but the adapter is only set inside the asynchronous
	// callback, so no selection is missed.
	spinneramount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parentView,
				View v, int position, long id) {
			// The button handler refuses coinposition 0, so choosing the first coins row never
			// leads to a recharge.
			coinposition=position;
			try {
				// Coins and amount are read from the row view's text, not from coinrupeelist. They
				// therefore carry whatever CustomAdapter put in those TextViews.
				rechargecoin= ((TextView) v.findViewById(R.id.tvspinnercoins)).getText().toString();
				rechargeamount = ((TextView) v.findViewById(R.id.tvspinnerrupee)).getText().toString();
				
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			
		}
		@Override
		public void onNothingSelected(AdapterView<?> parentView) {
		}
	});
   
   recharge=(Button)rootView.findViewById(R.id.btnrecharge);
   // Re-enabled here because makeRecharge disables it while a request is in flight.
   recharge.setEnabled(true);
   recharge.setOnClickListener(new View.OnClickListener() {
	@Override
	public void onClick(View v) {
		if(InternetStatus.isNetworkConnected(getActivity()))
		{
			// Checks run in this order and only the first failing one shows a toast, e.g. an empty
			// field reports blank even when no provider is chosen.
			if(etnumber.getText().toString().length()<1)
			{
				Toast.makeText(getActivity(), "You Can't left field blank", Toast.LENGTH_LONG).show();
			}
			else if(isInvalidMobile(etnumber.getText().toString()))

			{
				Toast.makeText(getActivity(), getString(R.string.invalidmobilenumber), Toast.LENGTH_LONG).show();
			}
			else  if(providerposition==0)
			{
				Toast.makeText(getActivity(), getString(R.string.selectyourprovider), Toast.LENGTH_LONG).show();
			}
			else if(coinposition==0)
			{
				Toast.makeText(getActivity(), getString(R.string.selectcoins), Toast.LENGTH_LONG).show();
			}
			else
			{
				// Reached only with a 10 to 13 character number, a provider other than the
				// placeholder and a coins row other than the first.
				makeRecharge();
			}
				
			
			  
		}
		else
			Toast.makeText(getActivity(), getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
	}
	});
   // Needed by makeRecharge for the username; assigned here, before any click can reach that
   // method.
   prefs=PreferenceManager.getDefaultSharedPreferences(getActivity());

	return rootView;
}
   
   /**
    * CALL WEBSERVICE FOR  SHOW THE COINS AND CORRESPONDING RUPEE
    */
private void setListData() {
	 	// A fresh client and asynchronous request are made on each call; the results arrive only
	 	// through the callbacks below.
	 	RestClientCoins restClientcoins=new RestClientCoins(getActivity());
	 	restClientcoins.getApiService().getCoinsDetail(new Callback<ModelCoinsResponse>() {
			// Reassigned on every loop pass, so each list entry is a distinct DataCoins instance.
			DataCoins datacoins;
			@Override
			public void success(ModelCoinsResponse coinsResponse,Response response) 
			{
				// The screen may have been left before the answer came.
				if (getActivity() == null) return;
				coinrupeelist =new ArrayList<DataCoins>();//store the received Response to the datapackage class
				
				// Copies coin and rupee pairs in server order; an empty object list still installs
				// an empty adapter and shows the spinner.
				for(int i=0;i<coinsResponse.getObjects().size();i++)
				{
					datacoins=new DataCoins();
					datacoins.setCoins(coinsResponse.getObjects().get(i).getCoin());
					datacoins.setRupee(coinsResponse.getObjects().get(i).getRupee());
					coinrupeelist.add(datacoins);
					
				}
				coinsadapter = new CustomAdapter(getActivity(), R.layout.spinner_rows, coinrupeelist, getResources());
				spinneramount.setAdapter(coinsadapter);
				pbspinner.setVisibility(View.GONE);
				spinneramount.setVisibility(View.VISIBLE);
				
			}
			
			@Override
			public void failure(RetrofitError error) 
			{
				pbspinner.setVisibility(View.GONE);
				spinneramount.setVisibility(View.GONE);
				// The error's string form goes to ErrorCheck, which picks the message; anything it
				// throws is only logged.
				String err = error.toString();
		    	try {
		    		ErrorCheck.responsetoerror(err,getActivity());
				} catch (Exception e) {
					e.printStackTrace();
					
				}
			}
		});

	}
protected void makeRecharge() 
{
	// Indeterminate dialog with no title, shown until a callback or the general catch below
	// dismisses it.
	dprogress=ProgressDialog.show(getActivity(), null, getString(R.string.pleasewait), true);
	// Disabled so a second tap cannot send another recharge while this one is pending.
	recharge.setEnabled(false);
	ModelmakeRecharge mmr=new ModelmakeRecharge();
	// uname comes from preferences and is null when no "username" was ever stored. Its
	// encryption then fails, and the recharge is not sent.
	String  pnumber = null,uname=prefs.getString("username",null),aat = null;
	// encrypted copies, so the selected values are not encrypted again on the next recharge
	String provider=providerName,amount=rechargeamount,device=deviceid,coin=rechargecoin;
	// Each value is encrypted and then hex encoded; the phone number is trimmed first, so
	// surrounding spaces are not part of it.
	try
	{
		//encryption of provider name
		provider=Encryption.byteArrayToHex(Encryption.RSAEncrypt(providerName));
		
		//encryption of phone number of user
		pnumber = Encryption.byteArrayToHex(Encryption.RSAEncrypt(etnumber.getText().toString().trim()));
		
		//encryption of recharge amount
		amount = Encryption.byteArrayToHex(Encryption.RSAEncrypt(rechargeamount));
		
		//encryption of device id
		device = Encryption.byteArrayToHex(Encryption.RSAEncrypt(deviceid));
		
		//encryption of recharge coins
		coin = Encryption.byteArrayToHex(Encryption.RSAEncrypt(rechargecoin));
		
		//encryption of username
		uname = Encryption.byteArrayToHex(Encryption.RSAEncrypt(uname));
		
		//encryption of admin token
		aat = Encryption.byteArrayToHex(Encryption.RSAEncrypt(GetUrl.getAat()));
	
	}
	catch(InvalidKeyException e)
	{
		e.printStackTrace();
	}
	catch(NoSuchAlgorithmException e)
	{
		e.printStackTrace();
	}
	catch(NoSuchPaddingException e)
	{
		e.printStackTrace();
	}
	catch(IllegalBlockSizeException e)
	{
		e.printStackTrace();
	}
	catch(BadPaddingException e)
	{
		e.printStackTrace();
	}
	catch(Exception e)
	{
		e.printStackTrace();
		dprogress.dismiss();
		recharge.setEnabled(true);
		Toast.makeText(getActivity(), getString(R.string.rechargeunsuccessful), Toast.LENGTH_SHORT).show();
		return;
	}
	mmr.setProvider(provider);
	mmr.setPhoneNumber(pnumber);
	mmr.setAmount(amount);
	mmr.setDeviceId(device);
	mmr.setCoin(coin);
	mmr.setUsername(uname);
	mmr.setAdmin_token(aat);
	RestClientMakeRecharge restClientRecharge=new RestClientMakeRecharge(getActivity());
	// doRecharge is asynchronous; makeRecharge returns at once and the UI state is restored in
	// whichever callback runs.
	restClientRecharge.getApiService().doRecharge(mmr, new Callback<ModelmakeRechargeResponse>() {

		@Override
		public void failure(RetrofitError error) 
		{
			recharge.setEnabled(true);
			dprogress.dismiss();
			String err = error.toString();
	    	try {
	    		//response from the server
	    		String json = new String(((TypedByteArray)error.getResponse().getBody()).getBytes());
	    		// Codes are matched as substrings in this order and only the first match is shown,
	    		// so a body containing both "002" and "008" shows the wallet message.
	    		if(json.contains("000"))
		        {
		        Toast.makeText(getActivity(),"Minimum recharge value must be 10 Rs",Toast.LENGTH_SHORT).show();
		        }
		        else if(json.contains("001"))
		        {
			    Toast.makeText(getActivity(),"Recharge not available below 10 Rs",Toast.LENGTH_SHORT).show();
		        }
		        else if(json.contains("002"))
		        {
			    Toast.makeText(getActivity(),"Insufficient amount in wallet",Toast.LENGTH_SHORT).show();
		        }
		        else if(json.contains("003"))
		        {
			    Toast.makeText(getActivity(),"This Phone is not valid",Toast.LENGTH_SHORT).show();
		        }
		        else if(json.contains("008"))
		        {
			    Toast.makeText(getActivity(),"You can't recharge more than two times a day",Toast.LENGTH_SHORT).show();
		        }
		        else
				ErrorCheck.responsetoerror(err,getActivity());
			} catch (Exception e) {
				e.printStackTrace();
				ErrorCheck.responsetoerror(err,getActivity());
			}
			
		}

		@Override
		public void success(ModelmakeRechargeResponse rechargeResponse, Response response) 
		{
			dprogress.dismiss();
			recharge.setEnabled(true);
			// On true status the number field is cleared; a message containing "004" also shows
			// the pending toast, while other success messages show no toast.
			if(rechargeResponse.getStatus())
			{
				
				if(rechargeResponse.getMessage().contains("004"))
				Toast.makeText(getActivity(), getString(R.string.pending), Toast.LENGTH_SHORT).show();
				etnumber.setText("");
			}
			else
			{
				Toast.makeText(getActivity(), getString(R.string.rechargeunsuccessful), Toast.LENGTH_SHORT).show();
				
			}
		}
	});
	
}

/**
 * Checks length only: under 10 or over 13 characters is invalid, so "98765" (5) fails and
 * "+12345678901" (12) passes; the characters themselves are not inspected.
 */
private boolean isInvalidMobile(String phone2)
{
    boolean check=false;
    if( phone2.length() < 10 || phone2.length() > 13)
    {
        check = true;
    }
    else
    {
        check = false;
    }
    return check;
}
}
