/*
 * Sets up a Retrofit proxy for InResetPassword against the GetUrl.getB() endpoint, attaching an
 * Accept header and an OAuth Authorization header from the saved access_token to every request it
 * makes.
 */
package com.example.restclient;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.example.interfaces.InResetPassword;
import com.example.util.GetCheck;
import com.example.util.GetUrl;
import com.squareup.okhttp.OkHttpClient;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;

public class RestClientResetPassword
{
	private InResetPassword resetPasswordService;
	private static final String BASE_URL  = GetUrl.getB();
	SharedPreferences pref;
	public RestClientResetPassword(Context ctx) 
	{
		pref = PreferenceManager.getDefaultSharedPreferences(ctx);
		RestAdapter restadapter = new RestAdapter.Builder().setErrorHandler(new ErrorHandler() {
		    @Override
		    public Throwable handleError(RetrofitError cause) {
		        // Callers see the RetrofitError itself, not a wrapped exception.
		        return cause;
		    }
           }).setLogLevel(RestAdapter.LogLevel.NONE).setRequestInterceptor(new RequestInterceptor() {
	            @Override
	            public void intercept(RequestFacade request) {
	                request.addHeader("Accept", "application/json;versions=1");
	                try
	                {
	                	// Fetched fresh for each request rather than cached, then passed through
	                	// GetCheck.decipher.
	                	request.addHeader("Authorization", "OAuth " + GetCheck.decipher(pref.getString("access_token", null)));
					}
	                catch (Exception e)
	                {
	                	// An exception here drops just the Authorization header; the request is
	                	// not cancelled.
	                	e.printStackTrace();
					}
	            }
	       }).setEndpoint(BASE_URL).setClient(new OkClient(new OkHttpClient())).build();
		
		resetPasswordService = restadapter.create(InResetPassword.class);
	}
	public InResetPassword getApiService() {
		// Returns the proxy built once in the constructor.
		return resetPasswordService;
	}


}
