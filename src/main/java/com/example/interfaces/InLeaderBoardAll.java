/*
 * Declares an asynchronous Retrofit POST of a ModelLeaderBoard body to
 * /gameScore/allTimeScoreForApp/, delivering a ModelLeaderBoardResponse to the callback.
 */
package com.example.interfaces;

import com.example.models.ModelLeaderBoard;
import com.example.models.ModelLeaderBoardResponse;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface InLeaderBoardAll {
	 @POST("/gameScore/allTimeScoreForApp/")
	 public void getLeaderBoardAll(@Body ModelLeaderBoard mub, Callback<ModelLeaderBoardResponse> cb);

}
