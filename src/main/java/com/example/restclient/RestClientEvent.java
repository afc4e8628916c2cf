/*
 * Builds a Retrofit proxy for InEvent at GetUrl.getB(). The request interceptor adds an Accept
 * header and an "OAuth" Authorization header from the "access_token" preference after
 * GetCheck.decipher. The preferences are taken from the Context in the constructor and consulted
 * on each request. getApiService returns that one proxy.
 */
package com.example.restclient;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.example.interfaces.InEvent;
import com.example.util.GetCheck;
import com.example.util.GetUrl;
import com.squareup.okhttp.OkHttpClient;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;

public class RestClientEvent {

    /**
     * Evaluated once when the class loads and shared by all instances.
     */
    private static final String BASE_URL = GetUrl.getB();
    private InEvent eventService;
    SharedPreferences pref;

    public RestClientEvent(Context ctx) {

        pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        RestAdapter restadapter = new RestAdapter.Builder()
                .setErrorHandler(new ErrorHandler() {
                    @Override
                    public Throwable handleError(RetrofitError error) {
                        // Passing the RetrofitError back unchanged means synchronous calls throw
                        // it as is.
                        return error;
                    }
                })
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade requestFacade) {
                        requestFacade.addHeader("Accept", "application/json;versions=1");
                        try {
                            // The preference is read on every request, so the header reflects
                            // whatever token is stored at call time.
                            requestFacade.addHeader("Authorization", "OAuth " + GetCheck.decipher(pref.getString("access_token", null)));
                        } catch (Exception e) {
                            // The failure is only printed, and the request still goes out carrying
                            // just the Accept header.
                            e.printStackTrace();
                        }
                    }
                })
                .setEndpoint(BASE_URL)
                .setClient(new OkClient(new OkHttpClient()))
                .build();

        eventService = restadapter.create(InEvent.class);

    }

    public InEvent getApiService() {
        return eventService;
    }

}
