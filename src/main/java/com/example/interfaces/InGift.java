/*
 * Declares an asynchronous Retrofit GET of /gift/ with no parameters, returning a ModelGift.
 */
package com.example.interfaces;

import com.example.models.ModelGift;

import retrofit.Callback;
import retrofit.http.GET;

public interface InGift {
	@GET("/gift/")
	public void getgift(Callback<ModelGift> cb);

}
