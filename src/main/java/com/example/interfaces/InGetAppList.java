/*
 * Declares an asynchronous Retrofit POST of a ModelUserName body to /installation/list/,
 * delivering a ModelGetList to the callback.
 */
package com.example.interfaces;

import com.example.models.ModelGetList;
import com.example.models.ModelUserName;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface InGetAppList {
	
	  @POST("/installation/list/")
	     public void getapplist(@Body ModelUserName mur,Callback<ModelGetList> cb);
}
