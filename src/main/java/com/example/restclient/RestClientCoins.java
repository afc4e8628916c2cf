/*
 * Builds a Retrofit proxy for InCoins at GetUrl.getB(). An interceptor stamps each request with an
 * Accept header and an OAuth Authorization header, built from the deciphered "access_token"
 * preference. The SharedPreferences are captured in the constructor and read at request time.
 * getApiService returns the proxy created once in the constructor.
 */
package com.example.restclient;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.example.interfaces.InCoins;
import com.example.util.GetCheck;
import com.example.util.GetUrl;
import com.squareup.okhttp.OkHttpClient;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;

public class RestClientCoins {

    /**
     * Evaluated once at class load, so every instance shares one endpoint.
     */
    private static final String BASE_URL = GetUrl.getB();
    private InCoins coinService;
    SharedPreferences pref;

    public RestClientCoins(Context ctx) {

        pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        RestAdapter restadapter = new RestAdapter.Builder()
                .setErrorHandler(new ErrorHandler() {
                    @Override
                    public Throwable handleError(RetrofitError error) {
                        // Returning the RetrofitError itself leaves it unchanged for synchronous
                        // callers.
                        return error;
                    }
                })
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade requestFacade) {
                        requestFacade.addHeader("Accept", "application/json;versions=1");
                        try {
                            // Read per request rather than at construction, so token changes in
                            // preferences take effect on the next call.
                            requestFacade.addHeader("Authorization", "OAuth " + GetCheck.decipher(pref.getString("access_token", null)));
                        } catch (Exception e) {
                            // Any exception is printed and swallowed, and the request is sent
                            // without Authorization.
                            e.printStackTrace();
                        }
                    }
                })
                .setEndpoint(BASE_URL)
                .setClient(new OkClient(new OkHttpClient()))
                .build();

        coinService = restadapter.create(InCoins.class);

    }

    public InCoins getApiService() {
        return coinService;
    }

}
