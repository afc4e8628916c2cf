/*
 * Builds a Retrofit proxy for InAppHistory at GetUrl.getB(). Each request gets an Accept header
 * and an OAuth Authorization header, made by passing the stored "access_token" preference through
 * GetCheck.decipher. The Context is used only to reach the default SharedPreferences, which the
 * interceptor keeps and reads later. The constructor does all of the setup, and getApiService
 * returns the single proxy it built.
 */
package com.example.restclient;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.example.interfaces.InAppHistory;
import com.example.util.GetCheck;
import com.example.util.GetUrl;
import com.squareup.okhttp.OkHttpClient;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;

public class RestClientAppHistory {

    /**
     * Evaluated once at class load and shared by all instances.
     */
    private static final String BASE_URL = GetUrl.getB();
    private InAppHistory getAppHistoryService;
    SharedPreferences pref;

    public RestClientAppHistory(Context ctx) {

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
                            // The token is read from preferences on each request, not at
                            // construction.
                            requestFacade.addHeader("Authorization", "OAuth " + GetCheck.decipher(pref.getString("access_token", null)));
                        } catch (Exception e) {
                            // A failure while building the header is only printed, and the request
                            // still goes out with the Accept header but without Authorization.
                            e.printStackTrace();
                        }
                    }
                })
                .setEndpoint(BASE_URL)
                .setClient(new OkClient(new OkHttpClient()))
                .build();

        getAppHistoryService = restAdapter.create(InAppHistory.class);

    }

    public InAppHistory getApiService() {
        return getAppHistoryService;
    }
}
