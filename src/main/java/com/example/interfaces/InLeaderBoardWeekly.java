/*
 * Declares an asynchronous Retrofit POST of a ModelLeaderBoard body to
 * /gameScore/weeklyScoreForApp/, delivering a ModelLeaderBoardResponse to the callback.
 */
package com.example.interfaces;

import com.example.models.ModelLeaderBoard;
import com.example.models.ModelLeaderBoardResponse;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface InLeaderBoardWeekly {

	  @POST("/gameScore/weeklyScoreForApp/")
	  public void getLeaderBoardWeekly(@Body ModelLeaderBoard mub, Callback<ModelLeaderBoardResponse> cb);
}
