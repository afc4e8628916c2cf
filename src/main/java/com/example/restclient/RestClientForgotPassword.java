/*
 * Builds a Retrofit proxy for InForgotPassword at GetUrl.getB(), with logging off and no request
 * interceptor. Requests therefore carry no Accept or Authorization header from this class. The
 * constructor does the setup, and getApiService returns that proxy.
 */
package com.example.restclient;

import com.example.interfaces.InForgotPassword;
import com.example.util.GetUrl;
import com.squareup.okhttp.OkHttpClient;

import retrofit.ErrorHandler;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;

public class RestClientForgotPassword {
    private static final String BASE_URL = GetUrl.getB();
    private InForgotPassword getPasswordService;

    public RestClientForgotPassword() {

        RestAdapter restadapter = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setErrorHandler(new ErrorHandler() {
                    @Override
                    public Throwable handleError(RetrofitError error) {
                        // Returning the RetrofitError unchanged makes synchronous calls throw it
                        // as is.
                        return error;
                    }
                })
                .setEndpoint(BASE_URL)
                .setClient(new OkClient(new OkHttpClient()))
                .build();

        getPasswordService = restadapter.create(InForgotPassword.class);
    }

    public InForgotPassword getApiService() {
        return getPasswordService;
    }
}
