/*
 * Declares an asynchronous Retrofit POST of a ModelForgotPassword body to
 * /register/forgotPassword/, delivering a ModelForgotPasswordResponse to the callback.
 */
package com.example.interfaces;

import com.example.models.ModelForgotPassword;
import com.example.models.ModelForgotPasswordResponse;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface InForgotPassword {
	     @POST("/register/forgotPassword/")
         public void setForgotPassword(@Body ModelForgotPassword mfp, Callback<ModelForgotPasswordResponse> cb);

}
