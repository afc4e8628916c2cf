/*
 * Builds a Retrofit proxy for InVersion on the GetUrl.getB() endpoint; unlike the token-bearing
 * clients its interceptor adds only the Accept header, so no access_token is read or sent.
 */
package com.example.restclient;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.example.interfaces.InVersion;
import com.example.util.GetUrl;
import com.squareup.okhttp.OkHttpClient;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;

public class RestClientVersion
{
	private InVersion versionService;
	private static final String BASE_URL  = GetUrl.getB();
	SharedPreferences pref;
	
	public RestClientVersion(Context ctx) 
	{
		pref = PreferenceManager.getDefaultSharedPreferences(ctx);
		RestAdapter restadapter = new RestAdapter.Builder().setErrorHandler(new ErrorHandler() {
		    @Override
		    public Throwable handleError(RetrofitError cause) {
		        // The original RetrofitError reaches callers unchanged.
		        return cause;
		    }
           }).setLogLevel(RestAdapter.LogLevel.NONE).setRequestInterceptor(new RequestInterceptor() {
	            @Override
	            public void intercept(RequestFacade request) {
	                // Only header added; requests through this proxy carry no Authorization
	                // header.
	                request.addHeader("Accept", "application/json;versions=1");
	            }
	       }).setEndpoint(BASE_URL).setClient(new OkClient(new OkHttpClient())).build();
		
		versionService = restadapter.create(InVersion.class);
	}
	public InVersion getApiService() {
		// Returns the proxy created in the constructor.
		return versionService;
}
}
