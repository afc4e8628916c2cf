/*
 * Declares an asynchronous Retrofit POST of a ModelRedeemGift body to /gift/getGift/, delivering a
 * ModelRedeemGiftResponse to the callback.
 */
package com.example.interfaces;

import com.example.models.ModelRedeemGift;
import com.example.models.ModelRedeemGiftResponse;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface InRedeemGift {

	 @POST("/gift/getGift/")
     public void redeemgiftcoins(@Body ModelRedeemGift mrg, Callback<ModelRedeemGiftResponse> cb);

}
