/*
 * Creates a Retrofit proxy for InReferUser on the endpoint from GetUrl.getB(), read once when the
 * class loads; requests carry an Accept header plus an OAuth Authorization header built from the
 * stored access_token.
 */
package com.example.restclient;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.example.interfaces.InReferUser;
import com.example.util.GetCheck;
import com.example.util.GetUrl;
import com.squareup.okhttp.OkHttpClient;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;

public class RestClientRefer {

		private InReferUser getreferlist;
		private static final String BASE_URL  = GetUrl.getB();
		SharedPreferences pref;
		
		public RestClientRefer(Context ctx) {
			pref = PreferenceManager.getDefaultSharedPreferences(ctx);
			RestAdapter restadapter = new RestAdapter.Builder().setErrorHandler(new ErrorHandler() {
			    @Override
			    public Throwable handleError(RetrofitError cause) {
			        // The RetrofitError is passed through as is.
			        return cause;
			    }
	           }).setLogLevel(RestAdapter.LogLevel.NONE).setRequestInterceptor(new RequestInterceptor() {
		            @Override
		            public void intercept(RequestFacade request) {
		                request.addHeader("Accept", "application/json;versions=1");
		                try
		                {
		                	// Evaluated per request, so a newer access_token saved after
		                	// construction is picked up; the value goes through GetCheck.decipher
		                	// before use.
		                	request.addHeader("Authorization", "OAuth " + GetCheck.decipher(pref.getString("access_token", null)));
						}
		                catch (Exception e)
		                {
		                	// On any exception the Authorization header is left off and the call
		                	// proceeds with Accept only.
		                	e.printStackTrace();
						}
		            }
		       }).setEndpoint(BASE_URL).setClient(new OkClient(new OkHttpClient())).build();
			
			getreferlist = restadapter.create(InReferUser.class);
		}
		public InReferUser getApiService(){
			return getreferlist;
		}
		
			
}
