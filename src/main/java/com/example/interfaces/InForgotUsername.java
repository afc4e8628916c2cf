/*
 * Declares an asynchronous Retrofit POST to /register/forgotUsername/ that reuses the
 * ModelForgotPassword body and ModelForgotPasswordResponse result types.
 */
package com.example.interfaces;

import com.example.models.ModelForgotPassword;
import com.example.models.ModelForgotPasswordResponse;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface InForgotUsername {
	  @POST("/register/forgotUsername/")
      public void setUsername(@Body ModelForgotPassword mfu, Callback<ModelForgotPasswordResponse> cb);
}
