/*
 * Creates a Retrofit proxy for InLeaderBoardWeekly on the base URL from GetUrl.getB(); each call
 * through it is intercepted to add an Accept header and an OAuth Authorization header from the
 * stored access_token.
 */
package com.example.restclient;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.example.interfaces.InLeaderBoardWeekly;
import com.example.util.GetCheck;
import com.example.util.GetUrl;
import com.squareup.okhttp.OkHttpClient;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;

public class RestClientLeaderBoardWeekly
{
	private InLeaderBoardWeekly apiLeaderBoardWeekly;
	private static final String BASE_URL  = GetUrl.getB();
	SharedPreferences pref;
	public RestClientLeaderBoardWeekly(Context ctx) 
	{
		pref = PreferenceManager.getDefaultSharedPreferences(ctx);
		RestAdapter restAdapter = new RestAdapter.Builder()
		.setErrorHandler(new ErrorHandler() {
		    @Override
		    public Throwable handleError(RetrofitError cause) {
		        // Returns the RetrofitError unchanged rather than wrapping it.
		        return cause;
		    }
		})
		.setLogLevel(RestAdapter.LogLevel.NONE)
		.setRequestInterceptor(new RequestInterceptor() {
	            @Override
	            public void intercept(RequestFacade request) {
	                request.addHeader("Accept", "application/json;versions=1");
	                try
	                {
	                	// The token is read from preferences on every request, not at
	                	// construction, so one saved later is still sent; it passes through
	                	// GetCheck.decipher first.
	                	request.addHeader("Authorization", "OAuth " + GetCheck.decipher(pref.getString("access_token", null)));
					}
	                catch (Exception e)
	                {
	                	// When the token lookup or GetCheck.decipher throws, the request still
	                	// goes out with only the Accept header.
	                	e.printStackTrace();
					}
	            }
	        })
	        .setEndpoint(BASE_URL)
	        .setClient(new OkClient(new OkHttpClient()))
	        .build();
	    apiLeaderBoardWeekly = restAdapter.create(InLeaderBoardWeekly.class);
	        	
	}

		    public InLeaderBoardWeekly getApiService() {
		return apiLeaderBoardWeekly;
	}

}
