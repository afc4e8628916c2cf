/*
 * Declares an asynchronous Retrofit POST to /history/visits/ that reuses the ModelAppInstalled
 * body and ModelAppInstalledResponse result types.
 */
package com.example.interfaces;

import com.example.models.ModelAppInstalled;
import com.example.models.ModelAppInstalledResponse;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface InVisits {
	@POST("/history/visits/")
     public void setvisits(@Body ModelAppInstalled mvi, Callback<ModelAppInstalledResponse> cb);

}
