/*
 * Builds a Retrofit proxy for InLeaderBoardMonthly at GetUrl.getB(), backed by a new OkHttpClient.
 * The request interceptor adds an Accept header and an OAuth Authorization header from the
 * "access_token" preference after GetCheck.decipher. The SharedPreferences are taken from the
 * Context in the constructor and consulted on every request. getApiService returns the proxy built
 * once there.
 */
package com.example.restclient;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.example.interfaces.InLeaderBoardMonthly;
import com.example.util.GetCheck;
import com.example.util.GetUrl;
import com.squareup.okhttp.OkHttpClient;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;

public class RestClientLeaderBoardMonthly {

    /**
     * Evaluated once when the class loads and shared by all instances.
     */
    private static final String BASE_URL = GetUrl.getB();
    private InLeaderBoardMonthly apiLeaderBoardMonthly;
    SharedPreferences pref;

    public RestClientLeaderBoardMonthly (Context ctx) {

        pref= PreferenceManager.getDefaultSharedPreferences(ctx);

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setErrorHandler(new ErrorHandler() {
                    @Override
                    public Throwable handleError(RetrofitError error) {
                        // Handing back the RetrofitError unchanged makes synchronous calls throw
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
                            // Looked up on each request, so a token saved after construction is
                            // still sent.
                            requestFacade.addHeader("Authorization", "OAuth " + GetCheck.decipher(pref.getString("access_token", null)));
                        } catch (Exception e) {
                            // The exception is printed and swallowed, and the request goes out
                            // with only the Accept header.
                            e.printStackTrace();
                        }
                    }
                })
                .setEndpoint(BASE_URL)
                .setClient(new OkClient(new OkHttpClient()))
                .build();

        apiLeaderBoardMonthly = restAdapter.create(InLeaderBoardMonthly.class);
    }

    public InLeaderBoardMonthly getApiService() {
        return apiLeaderBoardMonthly;
    }
}
