/*
 * Builds a Retrofit proxy for InLeaderBoardAll at GetUrl.getB(), backed by a new OkHttpClient. An
 * interceptor adds an Accept header and an OAuth Authorization header made from the deciphered
 * "access_token" preference. The Context serves only to reach the default SharedPreferences, which
 * are read on each request. getApiService returns the proxy created once in the constructor.
 */
package com.example.restclient;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.example.interfaces.InLeaderBoardAll;
import com.example.util.GetCheck;
import com.example.util.GetUrl;
import com.squareup.okhttp.OkHttpClient;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;

public class RestClientLeaderBoardAll {

    /**
     * Evaluated once when the class loads and shared by all instances.
     */
    private static final String BASE_URL = GetUrl.getB();
    private InLeaderBoardAll apiLeaderBoardall;
    SharedPreferences pref;

    public RestClientLeaderBoardAll(Context ctx) {

        pref = PreferenceManager.getDefaultSharedPreferences(ctx);

        RestAdapter restAdapter = new RestAdapter.Builder()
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
                            // The token is fetched from preferences on every request, not cached
                            // at construction.
                            requestFacade.addHeader("Authorization", "OAuth " + GetCheck.decipher(pref.getString("access_token", null)));
                        } catch (Exception e) {
                            // The failure is only printed, and the request goes out with no
                            // Authorization header.
                            e.printStackTrace();
                        }
                    }
                })
                .setEndpoint(BASE_URL)
                .setClient(new OkClient(new OkHttpClient()))
                .build();

        apiLeaderBoardall = restAdapter.create(InLeaderBoardAll.class);
    }

    public InLeaderBoardAll getApiService() {
        return apiLeaderBoardall;
    }
}
