/*
 * Builds a Retrofit proxy for InRSA against a fixed endpoint literal rather than GetUrl.getB(),
 * using an OkHttp client and no request interceptor, so no Accept or Authorization header is
 * added.
 */
package com.example.restclient;

import android.content.SharedPreferences;

import com.example.interfaces.InRSA;
import com.squareup.okhttp.OkHttpClient;

import retrofit.ErrorHandler;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;

public class RestClientRSA
{
	private InRSA apirsa;
	SharedPreferences pref;
	private static final String BASE_URL  = "https://api.example/recharge/api/v1/";
	public RestClientRSA() 
	{
		RestAdapter restAdapter = new RestAdapter.Builder()
		.setErrorHandler(new ErrorHandler() 
		{
		    public Throwable handleError(RetrofitError cause) {
		        // Errors reach callers as the original RetrofitError.
		        return cause;
		    }
		})
		.setLogLevel(RestAdapter.LogLevel.NONE)
	        .setEndpoint(BASE_URL)
	        .setClient(new OkClient(new OkHttpClient()))
	        .build();
	    apirsa = restAdapter.create(InRSA.class);
	        	
	}

		    public InRSA getApiService() {
		// Returns the constructor's proxy.
		return apirsa;
}

		   
}
