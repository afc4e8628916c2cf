/*
 * Builds a Retrofit proxy for InGetGameList at GetUrl.getB(). Its interceptor adds an Accept
 * header and an OAuth Authorization header from the deciphered "access_token" preference. Neither
 * an error handler nor a client is set, so the builder's defaults apply. getApiService returns the
 * proxy created in the constructor.
 */
package com.example.restclient;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.example.interfaces.InGetGameList;
import com.example.util.GetCheck;
import com.example.util.GetUrl;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

public class RestClientGetGameList {
    /**
     * Evaluated once at class load and shared by all instances.
     */
    private static final String BASE_URL = GetUrl.getB();
    private InGetGameList getGameService;
    SharedPreferences pref;

    public RestClientGetGameList(Context ctx) {

        pref = PreferenceManager.getDefaultSharedPreferences(ctx);

        RestAdapter restadapter = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.NONE)

                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade requestFacade) {
                        requestFacade.addHeader("Accept", "application/json;versions=1");
                        try {
                            // The token is read on every request rather than once at construction.
                            requestFacade.addHeader("Authorization", "OAuth " + GetCheck.decipher(pref.getString("access_token", null)));
                        } catch (Exception e) {
                            // The failure is printed, and the request proceeds with only the
                            // Accept header.
                            e.printStackTrace();
                        }
                    }
                })
                .setEndpoint(BASE_URL)

                .build();

        getGameService = restadapter.create(InGetGameList.class);
    }

    public InGetGameList getApiService() {
        return getGameService;

    }
}
