/*
 * Declares an asynchronous Retrofit GET of /gameInstallation/, filtered by the
 * user__user__username query, returning a ModelGetGameDownload.
 */
package com.example.interfaces;

import com.example.models.ModelGetGameDownload;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface InGetGameDownloadList {

	 @GET("/gameInstallation/")
     public void getgamedownloadlist(@Query("user__user__username")String username,Callback<ModelGetGameDownload> cb);
}
