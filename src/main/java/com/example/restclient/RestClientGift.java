/*
 * Builds a Retrofit proxy for InGift at GetUrl.getB(), backed by a new OkHttpClient. Each request
 * gets an Accept header and an OAuth Authorization header from the "access_token" preference run
 * through GetCheck.decipher. The SharedPreferences are obtained in the constructor and read per
 * request. getApiService returns the proxy built there.
 */
package com.example.restclient;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.example.interfaces.InGift;
import com.example.util.GetCheck;
import com.example.util.GetUrl;
import com.squareup.okhttp.OkHttpClient;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;

public class RestClientGift {
    /**
     * Evaluated once at class load, so all instances use one endpoint.
     */
    private static final String BASE_URL = GetUrl.getB();
    private InGift getGift;
    SharedPreferences pref;

    public RestClientGift(Context ctx) {
        pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        RestAdapter restadapter = new RestAdapter.Builder()
                .setErrorHandler(new ErrorHandler() {
                    @Override
                    public Throwable handleError(RetrofitError error) {
                        // Returning the RetrofitError unchanged makes synchronous calls throw it
                        // as is.
                        return error;
                    }
                })
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade requestFacade) {
                        requestFacade.addHeader("Accept", "application/json;versions=1");
                        try {
                            // Read per request, so a token stored after construction is still
                            // picked up.
                            requestFacade.addHeader("Authorization", "OAuth " + GetCheck.decipher(pref.getString("access_token", null)));
                        } catch (Exception e) {
                            // Printed and swallowed, so the request is sent with only the Accept
                            // header.
                            e.printStackTrace();
                        }
                    }
                })

                .setEndpoint(BASE_URL)
                .setClient(new OkClient(new OkHttpClient()))

                .build();

        getGift = restadapter.create(InGift.class);
    }

    public InGift getApiService() {
        return getGift;

    }
}
