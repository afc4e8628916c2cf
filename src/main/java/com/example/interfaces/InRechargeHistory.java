/*
 * Declares an asynchronous Retrofit GET of /recharge/, filtered by the user__username query,
 * returning a ModelRechargeHistoryResponse.
 */
package com.example.interfaces;

import com.example.models.ModelRechargeHistoryResponse;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface InRechargeHistory {
	@GET("/recharge/")
	public void getrechargehistory(@Query("user__username") String username, Callback<ModelRechargeHistoryResponse> cb);

}
