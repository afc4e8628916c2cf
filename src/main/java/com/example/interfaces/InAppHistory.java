/*
 * Declares an asynchronous Retrofit GET of /appHistory/, filtered by the user__user__username
 * query, returning a ModelAppHistoryResponse.
 */
package com.example.interfaces;

import com.example.models.ModelAppHistoryResponse;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface InAppHistory {
	
	@GET("/appHistory/")
	public void getAppHistory(@Query("user__user__username") String username,Callback<ModelAppHistoryResponse> cb);

}
