/*
 * Declares an asynchronous Retrofit POST of a ModelUserName body to /cry/login/, delivering a
 * ModelResetPasswordResponse to the callback.
 */
package com.example.interfaces;

import com.example.models.ModelResetPasswordResponse;
import com.example.models.ModelUserName;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface InRSA {
	  @POST("/cry/login/")
      public void getRSA(@Body ModelUserName mur, Callback<ModelResetPasswordResponse> cb);

}
