/*
 * Produces a Retrofit proxy for InRedeemGift on the GetUrl.getB() endpoint; its interceptor stamps
 * every request with an Accept header and an OAuth Authorization header derived from the
 * access_token preference.
 */
package com.example.restclient;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.example.interfaces.InRedeemGift;
import com.example.util.GetCheck;
import com.example.util.GetUrl;
import com.squareup.okhttp.OkHttpClient;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;

public class RestClientRedeemGift {

	private InRedeemGift setRedeemGift;
	private static final String BASE_URL  = GetUrl.getB();
	SharedPreferences pref;
	public RestClientRedeemGift(Context ctx) {
		// The interceptor reads this field, so it has to be set before any request is made through
		// the proxy.
		pref = PreferenceManager.getDefaultSharedPreferences(ctx);
		RestAdapter restadapter = new RestAdapter.Builder().setErrorHandler(new ErrorHandler() {
		    @Override
		    public Throwable handleError(RetrofitError cause) {
		        return cause;
		    }
           }).setLogLevel(RestAdapter.LogLevel.NONE).setRequestInterceptor(new RequestInterceptor() {
	            @Override
	            public void intercept(RequestFacade request) {
	                request.addHeader("Accept", "application/json;versions=1");
	                try
	                {
	                	// Read at send time; the saved string is given to GetCheck.decipher and
	                	// prefixed with OAuth.
	                	request.addHeader("Authorization", "OAuth " + GetCheck.decipher(pref.getString("access_token", null)));
					}
	                catch (Exception e)
	                {
	                	// Failure is logged and the request continues without Authorization.
	                	e.printStackTrace();
					}
	            }
	       }).setEndpoint(BASE_URL).setClient(new OkClient(new OkHttpClient())).build();
		
		setRedeemGift = restadapter.create(InRedeemGift.class);
	}
	public InRedeemGift getApiService() {
		return setRedeemGift;
	}
}
