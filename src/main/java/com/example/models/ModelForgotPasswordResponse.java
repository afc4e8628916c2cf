package com.example.models;

/**
 * Answer of the forgot-username and forgot-password requests.
 */
public class ModelForgotPasswordResponse {

	/**
	 * A Boolean, so a missing status key gives null, not false.
	 */
	private Boolean status;

	public Boolean getStatus() {
		return status;
	}
}
