/*
 * Declares an asynchronous Retrofit POST of a ModelVersion body to /appVersion/check/, delivering
 * a ModelVersionResponse to the callback.
 */
package com.example.interfaces;

import com.example.models.ModelVersion;
import com.example.models.ModelVersionResponse;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface InVersion {

	 @POST("/appVersion/check/")
	 public void checkVersion(@Body ModelVersion mv, Callback<ModelVersionResponse> cb);

}
