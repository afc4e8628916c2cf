/*
 * Builds a Retrofit proxy for InAppInstalled at GetUrl.getB(). An interceptor adds an Accept
 * header and an OAuth Authorization header, taken from the "access_token" preference after
 * GetCheck.decipher. The preferences come from the Context given to the constructor, and
 * getApiService returns the proxy built there.
 */
package com.example.restclient;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.example.interfaces.InAppInstalled;
import com.example.util.GetCheck;
import com.example.util.GetUrl;
import com.squareup.okhttp.OkHttpClient;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;

public class RestClientAppInstalled {

    /**
     * Evaluated once when the class loads, so all instances share it.
     */
    private static final String BASE_URL = GetUrl.getB();
    private InAppInstalled setapplications;
    SharedPreferences pref;

    public RestClientAppInstalled(Context ctx) {

        pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setErrorHandler(new ErrorHandler() {
                    @Override
                    public Throwable handleError(RetrofitError error) {
                        // Hands the RetrofitError back unchanged, so synchronous calls throw it as
                        // is.
                        return error;
                    }
                })
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade requestFacade) {
                        requestFacade.addHeader("Accept", "application/json;versions=1");
                        try {
                            // The token is looked up on each request, so a value saved after this
                            // client was built is still picked up.
                            requestFacade.addHeader("Authorization", "OAuth " + GetCheck.decipher(pref.getString("access_token", null)));
                        } catch (Exception e) {
                            // The exception is only printed, and the request proceeds with no
                            // Authorization header.
                            e.printStackTrace();
                        }
                    }
                })
                .setEndpoint(BASE_URL)
                .setClient(new OkClient(new OkHttpClient()))
                .build();

        setapplications = restAdapter.create(InAppInstalled.class);

    }

    public InAppInstalled getApiService() {
        return setapplications;
    }
}
