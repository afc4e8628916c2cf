/*
 * Builds a Retrofit proxy for InGetAppList at GetUrl.getB(). An interceptor adds an Accept header
 * and an OAuth Authorization header from the deciphered "access_token" preference. No error
 * handler or client is set, so the builder falls back to its own defaults for both. getApiService
 * returns the proxy made in the constructor.
 */
package com.example.restclient;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.example.interfaces.InGetAppList;
import com.example.util.GetCheck;
import com.example.util.GetUrl;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

public class RestClientGetAppList {
    /**
     * Evaluated once at class load and shared by all instances.
     */
    private static final String BASE_URL = GetUrl.getB();
    private InGetAppList getAppService;
    SharedPreferences pref;

    public RestClientGetAppList(Context ctx) {

        pref = PreferenceManager.getDefaultSharedPreferences(ctx);

        RestAdapter restadapter = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.NONE)

                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade requestFacade) {
                        requestFacade.addHeader("Accept", "application/json;versions=1");
                        try {
                            // Read on every request, so the token stored at call time is the one
                            // sent.
                            requestFacade.addHeader("Authorization", "OAuth " + GetCheck.decipher(pref.getString("access_token", null)));
                        } catch (Exception e) {
                            // The exception is printed and the request continues with no
                            // Authorization header.
                            e.printStackTrace();
                        }
                    }
                })
                .setEndpoint(BASE_URL)

                .build();

        getAppService = restadapter.create(InGetAppList.class);
    }

    public InGetAppList getApiService() {
        return getAppService;

    }
}
