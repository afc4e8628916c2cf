/*
 * Declares an asynchronous Retrofit POST of a ModelSignInUser body to /register/login/, delivering
 * a ModelSignInResponse to the callback.
 */
package com.example.interfaces;

import com.example.models.ModelSignInResponse;
import com.example.models.ModelSignInUser;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface InSignIn {
	 @POST("/register/login/")
     public void signIn(@Body ModelSignInUser msiu, Callback<ModelSignInResponse> cb);

}
