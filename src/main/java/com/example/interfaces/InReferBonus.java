/*
 * Declares an asynchronous Retrofit POST of a ModelReferBonus body to /refer/info/, delivering a
 * ModelReferBonusResponse to the callback.
 */
package com.example.interfaces;

import com.example.models.ModelReferBonus;
import com.example.models.ModelReferBonusResponse;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface InReferBonus {
	  @POST("/refer/info/")
      public void getreferbonus(@Body ModelReferBonus mrb, Callback<ModelReferBonusResponse> cb);

}
