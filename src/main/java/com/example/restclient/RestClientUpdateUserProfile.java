/*
 * Creates a Retrofit proxy for InUpdateUserProfile on the GetUrl.getB() endpoint; an interceptor
 * adds an Accept header and an OAuth Authorization header from the stored access_token to every
 * request.
 */
package com.example.restclient;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.example.interfaces.InUpdateUserProfile;
import com.example.util.GetCheck;
import com.example.util.GetUrl;
import com.squareup.okhttp.OkHttpClient;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;

public class RestClientUpdateUserProfile {
		
		private InUpdateUserProfile updateservice;
		private static final String BASE_URL  = GetUrl.getB();
		SharedPreferences pref;
		public RestClientUpdateUserProfile(Context ctx) {
			
			// Must be set before requests run, since the interceptor reads the token through this
			// field.
			pref = PreferenceManager.getDefaultSharedPreferences(ctx);
			RestAdapter restadapter = new RestAdapter.Builder().setErrorHandler(new ErrorHandler() {
			    @Override
			    public Throwable handleError(RetrofitError cause) {
			        // Returned unchanged, so callers receive the original RetrofitError.
			        return cause;
			    }
	           }).setLogLevel(RestAdapter.LogLevel.NONE).setRequestInterceptor(new RequestInterceptor() {
		            @Override
		            public void intercept(RequestFacade request) {
		                request.addHeader("Accept", "application/json;versions=1");
		                try
		                {
		                	// Read on each request, so a token saved after construction is used;
		                	// GetCheck.decipher is applied before the OAuth prefix.
		                	request.addHeader("Authorization", "OAuth " + GetCheck.decipher(pref.getString("access_token", null)));
						}
		                catch (Exception e)
		                {
		                	// A throw leaves the request with only its Accept header.
		                	e.printStackTrace();
						}
		            }
		       }).setEndpoint(BASE_URL).setClient(new OkClient(new OkHttpClient())).build();
			
			updateservice = restadapter.create(InUpdateUserProfile.class);
		}
		public InUpdateUserProfile getApiService() {
			return updateservice;
		}

}
