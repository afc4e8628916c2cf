/*
 * Declares an asynchronous Retrofit GET of /wallet/, filtered by the user__user__username query,
 * returning a ModelWallet.
 */
package com.example.interfaces;

import com.example.models.ModelWallet;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface InWallet {

	@GET("/wallet/")
	public void getCoins(@Query("user__user__username") String username,Callback<ModelWallet> cb);
}
