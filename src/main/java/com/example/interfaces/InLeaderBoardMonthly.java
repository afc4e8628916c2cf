/*
 * Declares an asynchronous Retrofit POST of a ModelLeaderBoard body to
 * /gameScore/monthlyScoreForApp/, delivering a ModelLeaderBoardResponse to the callback.
 */
package com.example.interfaces;

import com.example.models.ModelLeaderBoard;
import com.example.models.ModelLeaderBoardResponse;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface InLeaderBoardMonthly {
	 @POST("/gameScore/monthlyScoreForApp/")
     public void getLeaderBoardMonthly(@Body ModelLeaderBoard mub, Callback<ModelLeaderBoardResponse> cb);
}
