/*
 * Builds an unauthenticated Retrofit proxy for InRegister on the GetUrl.getB() endpoint, with
 * Retrofit's default client and error handling and no extra headers.
 */
package com.example.restclient;

import com.example.interfaces.InRegister;
import com.example.util.GetUrl;

import retrofit.RestAdapter;

public class RestClientPost
{
	private InRegister apiPostService;
	
	private static final String BASE_URL  = GetUrl.getB();
	public RestClientPost() 
	{
		RestAdapter restAdapter = new RestAdapter.Builder()
		.setLogLevel(RestAdapter.LogLevel.NONE)
		.setEndpoint(BASE_URL)
		.build();
		apiPostService = restAdapter.create(InRegister.class);
	}

	public InRegister getApiService()
	{
		return apiPostService;
	}
}
