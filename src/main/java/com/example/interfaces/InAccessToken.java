/*
 * Declares an asynchronous Retrofit form POST to /access_token/ that sends the client id, secret,
 * grant type, username and password, and delivers a ModelTokenResponse.
 */
package com.example.interfaces;

import com.example.models.ModelTokenResponse;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface InAccessToken {

	@FormUrlEncoded
	@POST("/access_token/")
	public void getToken(@Field("client_id") String id,
			@Field("client_secret") String secret,
			@Field("grant_type") String type,
			@Field("username") String username,
			@Field("password") String password,
			Callback<ModelTokenResponse> cb);

}
