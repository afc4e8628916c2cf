/*
 * Declares an asynchronous Retrofit POST of a ModelRegisterUser body to /register/signup/,
 * delivering a ModelRegisterResponse to the callback.
 */
package com.example.interfaces;

import com.example.models.ModelRegisterResponse;
import com.example.models.ModelRegisterUser;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface InRegister {

	 @POST("/register/signup/")
     public void signUp(@Body ModelRegisterUser mru, Callback<ModelRegisterResponse> cb);

}
