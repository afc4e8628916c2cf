/*
 * Declares an asynchronous Retrofit POST of a ModelResetPassword body to /user/changePassword/,
 * delivering a ModelResetPasswordResponse to the callback.
 */
package com.example.interfaces;

import com.example.models.ModelResetPassword;
import com.example.models.ModelResetPasswordResponse;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface InResetPassword {

	@POST("/user/changePassword/")
    public void resetPassword(@Body ModelResetPassword mrp, Callback<ModelResetPasswordResponse> cb);

}
