/*
 * Builds a Retrofit proxy for InMakeRecharge against the endpoint GetUrl.getB() returned when this
 * class loaded, adding an Accept header and an OAuth Authorization header to each request.
 */
package com.example.restclient;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.example.interfaces.InMakeRecharge;
import com.example.util.GetCheck;
import com.example.util.GetUrl;
import com.squareup.okhttp.OkHttpClient;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;

public class RestClientMakeRecharge {

	private InMakeRecharge dorechargeService;
	private static final String BASE_URL  = GetUrl.getB();
	SharedPreferences pref;
	public RestClientMakeRecharge (Context context)
	{	
		// Assigned before the adapter is built because the interceptor below reads the token
		// through this field.
		pref = PreferenceManager.getDefaultSharedPreferences(context);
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
	                	// Looked up per request, so the token currently saved under access_token
	                	// is the one used, after passing through GetCheck.decipher.
	                	request.addHeader("Authorization", "OAuth " + GetCheck.decipher(pref.getString("access_token", null)));
					}
	                catch (Exception e)
	                {
	                	// A throw here only skips the Authorization header; the request proceeds.
	                	e.printStackTrace();
					}
	            }
	       }).setEndpoint(BASE_URL).setClient(new OkClient(new OkHttpClient())).build();
		
		dorechargeService = restadapter.create(InMakeRecharge.class);
	}
	public InMakeRecharge getApiService() {
		// Same proxy on each call.
		return dorechargeService;
	}
}
