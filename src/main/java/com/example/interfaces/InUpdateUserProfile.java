/*
 * Declares an asynchronous Retrofit POST of a ModelUpdateUserProfile body to /entry/update/,
 * delivering a ModelUpdateUserProfileResponse to the callback.
 */
package com.example.interfaces;

import com.example.models.ModelUpdateUserProfile;
import com.example.models.ModelUpdateUserProfileResponse;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface InUpdateUserProfile {
	@POST("/entry/update/")
	public void updateUser(@Body ModelUpdateUserProfile muu,Callback<ModelUpdateUserProfileResponse> cb);
}
