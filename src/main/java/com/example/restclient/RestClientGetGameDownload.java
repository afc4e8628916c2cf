/*
 * Builds a Retrofit proxy for InGetGameDownloadList at GetUrl.getB(), backed by a new
 * OkHttpClient. An interceptor adds an Accept header and an OAuth Authorization header, built by
 * passing the "access_token" preference through GetCheck.decipher. The SharedPreferences are
 * obtained from the Context in the constructor and read per request. getApiService returns the
 * single proxy built there.
 */
package com.example.restclient;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.example.interfaces.InGetGameDownloadList;
import com.example.util.GetCheck;
import com.example.util.GetUrl;
import com.squareup.okhttp.OkHttpClient;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;

public class RestClientGetGameDownload {
    /**
     * Evaluated once when the class loads, so all instances share it.
     */
    private static final String BASE_URL = GetUrl.getB();
    private InGetGameDownloadList getGameDownloadService;
    SharedPreferences pref;
    public RestClientGetGameDownload(Context ctx) {

        pref= PreferenceManager.getDefaultSharedPreferences(ctx);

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
                            // Looked up per request, so a token saved after construction is still
                            // used.
                            requestFacade.addHeader("Authorization", "OAuth " + GetCheck.decipher(pref.getString("access_token", null)));
                        } catch (Exception e) {
                            // Only printed, and the request goes out without Authorization.
                            e.printStackTrace();
                        }
                    }
                })
                .setEndpoint(BASE_URL)

                .setClient(new OkClient(new OkHttpClient()))

                .build();

        getGameDownloadService = restadapter.create(InGetGameDownloadList.class);
    }

    public InGetGameDownloadList getApiService() {
        return getGameDownloadService;

    }
}
