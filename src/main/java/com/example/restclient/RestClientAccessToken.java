/*
 * Builds a Retrofit proxy for the InAccessToken endpoints at the address from
 * GetOath.getOathUrl(). A request interceptor marks every request body as form-urlencoded. The
 * constructor does all of the setup, and getApiService hands back the one proxy it made.
 */
package com.example.restclient;

import com.example.interfaces.InAccessToken;
import com.example.util.GetOath;
import com.squareup.okhttp.OkHttpClient;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;

public class RestClientAccessToken {

    /**
     * Resolved once when the class loads, so every instance talks to the same endpoint.
     */
    private static final String BASE_URL = GetOath.getOathUrl();
    private InAccessToken apiPostService;

    public RestClientAccessToken() {

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setErrorHandler(new ErrorHandler() {
                    @Override
                    public Throwable handleError(RetrofitError error) {
                        // Returning the RetrofitError unchanged makes synchronous calls throw it
                        // exactly as Retrofit reported it.
                        return error;
                    }
                })
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade requestFacade) {
                        requestFacade.addHeader("Content-Type", "application/x-www-form-urlencoded");
                    }
                })
                .setEndpoint(BASE_URL)
                .setClient(new OkClient(new OkHttpClient()))
                .build();

        apiPostService = restAdapter.create(InAccessToken.class);
    }

    public InAccessToken getApiService() {
        return apiPostService;
    }
}
