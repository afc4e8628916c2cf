/*
 * Declares an asynchronous Retrofit GET of /entry/, filtered by the user__username query,
 * returning a ModelUserProfile.
 */
package com.example.interfaces;

import com.example.models.ModelUserProfile;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface InUserProfile {
	@GET("/entry/")
	public void getUserProfile(@Query("user__username") String username,Callback<ModelUserProfile> cb);

}
