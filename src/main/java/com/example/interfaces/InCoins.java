/*
 * Declares an asynchronous Retrofit GET of /coins/ with no parameters, returning a
 * ModelCoinsResponse.
 */
package com.example.interfaces;

import com.example.models.ModelCoinsResponse;

import retrofit.Callback;
import retrofit.http.GET;

public interface InCoins {
	@GET("/coins/")
	public void getCoinsDetail(Callback<ModelCoinsResponse> cb);

}
