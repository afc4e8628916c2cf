/*
 * Builds a Retrofit proxy for InSignIn on the GetUrl.getB() endpoint with an OkHttp client and no
 * interceptor, so its requests carry neither the Accept header nor an Authorization token.
 */
package com.example.restclient;

import com.example.interfaces.InSignIn;
import com.example.util.GetUrl;
import com.squareup.okhttp.OkHttpClient;

import retrofit.ErrorHandler;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;

public class RestClientSignIn
{
	private InSignIn apiPostService;
	
	private static final String BASE_URL  = GetUrl.getB();
	
	
	
	public RestClientSignIn() 
	{
		RestAdapter restAdapter = new RestAdapter.Builder()
		.setErrorHandler(new ErrorHandler() 
		{
		    public Throwable handleError(RetrofitError cause) {
		        // Errors surface as the unchanged RetrofitError.
		        return cause;
		    }
		})
		.setLogLevel(RestAdapter.LogLevel.NONE)
		.setEndpoint(BASE_URL)
		.setClient(new OkClient(new OkHttpClient()))
		.build();
		apiPostService = restAdapter.create(InSignIn.class);
	}

	public InSignIn getApiService()
	{
		return apiPostService;
	}
}
