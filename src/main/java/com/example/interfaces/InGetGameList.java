/*
 * Declares an asynchronous Retrofit POST of a ModelUserName body to /gameInstallation/list/,
 * delivering a ModelGetList to the callback.
 */
package com.example.interfaces;

import com.example.models.ModelGetList;
import com.example.models.ModelUserName;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface InGetGameList {
	   @POST("/gameInstallation/list/")
       public void getgamelist(@Body ModelUserName mur,Callback<ModelGetList> cb);
}
