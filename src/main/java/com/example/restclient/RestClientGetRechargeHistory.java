/*
 * Builds a Retrofit proxy for InRechargeHistory at GetUrl.getB(), backed by a new OkHttpClient. An
 * interceptor adds an Accept header and an OAuth Authorization header, whose value is the
 * "access_token" preference after GetCheck.decipher. The SharedPreferences are obtained from the
 * Context in the constructor and read on each request. getApiService returns that one proxy.
 */
package com.example.restclient;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.example.interfaces.InRechargeHistory;
import com.example.util.GetCheck;
import com.example.util.GetUrl;
import com.squareup.okhttp.OkHttpClient;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;

public class RestClientGetRechargeHistory {
    /**
     * Evaluated once when the class loads and shared by every instance.
     */
    private static final String BASE_URL = GetUrl.getB();
    private InRechargeHistory getRechargeHistoryService;
    SharedPreferences pref;

    public RestClientGetRechargeHistory(Context ctx) {

        pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        RestAdapter restadapter = new RestAdapter.Builder()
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
                            // Read at request time, so the current stored token is what gets sent.
                            requestFacade.addHeader("Authorization", "OAuth " + GetCheck.decipher(pref.getString("access_token", null)));
                        } catch (Exception e) {
                            // The exception is only printed, and the request still goes out
                            // without Authorization.
                            e.printStackTrace();
                        }
                    }
                })

                .setEndpoint(BASE_URL)
                .setClient(new OkClient(new OkHttpClient()))

                .build();

        getRechargeHistoryService = restadapter.create(InRechargeHistory.class);
    }

    public InRechargeHistory getApiService() {
        return getRechargeHistoryService;

    }
}
