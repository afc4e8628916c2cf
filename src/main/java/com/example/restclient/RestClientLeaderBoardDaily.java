/*
 * Builds a Retrofit proxy for InLeaderBoardDaily at GetUrl.getB(), backed by a new OkHttpClient.
 * An interceptor adds an Accept header and an OAuth Authorization header, built by passing the
 * "access_token" preference through GetCheck.decipher. The preferences are captured from the
 * Context in the constructor and read on each request. getApiService returns the single proxy made
 * there.
 */
package com.example.restclient;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.example.interfaces.InLeaderBoardDaily;
import com.example.util.GetCheck;
import com.example.util.GetUrl;
import com.squareup.okhttp.OkHttpClient;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;

public class RestClientLeaderBoardDaily {
    /**
     * Evaluated once at class load, so every instance shares one endpoint.
     */
    private static final String BASE_URL = GetUrl.getB();
    private InLeaderBoardDaily apiLeaderBoarddaily;
    SharedPreferences pref;

    public RestClientLeaderBoardDaily (Context ctx) {

        pref= PreferenceManager.getDefaultSharedPreferences(ctx);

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
                            // Read per request, so the header carries the token stored at call
                            // time.
                            requestFacade.addHeader("Authorization", "OAuth " + GetCheck.decipher(pref.getString("access_token", null)));
                        } catch (Exception e) {
                            // Only printed, and the request still proceeds without Authorization.
                            e.printStackTrace();
                        }
                    }
                })
                .setEndpoint(BASE_URL)
                .setClient(new OkClient(new OkHttpClient()))
                .build();

        apiLeaderBoarddaily = restAdapter.create(InLeaderBoardDaily.class);
    }

    public InLeaderBoardDaily getApiService() {
        return apiLeaderBoarddaily;
    }
}
