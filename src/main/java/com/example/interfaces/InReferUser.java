/*
 * Declares an asynchronous Retrofit GET of /entry/, filtered by the referBy__username query,
 * returning a ModelReferUser.
 */
package com.example.interfaces;

import com.example.models.ModelReferUser;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface InReferUser {
	 @GET("/entry/")
    public void getReferList(@Query("referBy__username") String username, Callback<ModelReferUser> cb);

}
