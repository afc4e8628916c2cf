/*
 * Declares an asynchronous Retrofit POST of a ModelmakeRecharge body to /recharge/makeRecharge/,
 * delivering a ModelmakeRechargeResponse to the callback.
 */
package com.example.interfaces;

import com.example.models.ModelmakeRecharge;
import com.example.models.ModelmakeRechargeResponse;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface InMakeRecharge {
	@POST("/recharge/makeRecharge/")
	public void doRecharge(@Body ModelmakeRecharge mr, Callback<ModelmakeRechargeResponse> cb);

}
