/*
 * Declares an asynchronous Retrofit GET of /event/, filtered by the game__name query, returning a
 * ModelEventResponse.
 */
package com.example.interfaces;

import com.example.models.ModelEventResponse;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface InEvent {

	@GET ("/event/")
	public void getevent(@Query("game__name") String name,Callback<ModelEventResponse> cb);
}
