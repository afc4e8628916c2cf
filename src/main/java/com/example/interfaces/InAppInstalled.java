/*
 * Declares an asynchronous Retrofit POST of a ModelAppInstalled body to /installation/newEntry/,
 * delivering a ModelAppInstalledResponse to the callback.
 */
package com.example.interfaces;

import com.example.models.ModelAppInstalled;
import com.example.models.ModelAppInstalledResponse;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface InAppInstalled {
	@POST("/installation/newEntry/")
	public void setAppInstalled(@Body ModelAppInstalled mai, Callback<ModelAppInstalledResponse> cb);

}
