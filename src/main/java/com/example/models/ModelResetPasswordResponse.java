package com.example.models;

/**
 * Answer of POST /user/changePassword/.
 */
public class ModelResetPasswordResponse {

	/**
	 * Null, not false, when the answer carries no success key.
	 */
	private Boolean success;

	public Boolean getSuccess() {
		return success;
	}
}
