/*
 * Builds a Retrofit proxy for InForgotUsername at GetUrl.getB(), with logging off and no request
 * interceptor. No Accept or Authorization header is added here. The constructor builds the proxy
 * once, and getApiService returns it.
 */
package com.example.restclient;

import com.example.interfaces.InForgotUsername;
import com.example.util.GetUrl;
import com.squareup.okhttp.OkHttpClient;

import retrofit.ErrorHandler;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;

public class RestClientForgotUsername {
    private static final String BASE_URL = GetUrl.getB();
    private InForgotUsername getusernameService;

    public RestClientForgotUsername() {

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

        getusernameService = restadapter.create(InForgotUsername.class);
    }

    public InForgotUsername getApiService() {
        return getusernameService;
    }
}
