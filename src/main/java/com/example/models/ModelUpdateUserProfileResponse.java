package com.example.models;

/**
 * Answer of POST /entry/update/.
 */
public class ModelUpdateUserProfileResponse {

	/**
	 * Null, not false, when the answer carries no success key.
	 */
	private Boolean success;

	public Boolean getSuccess() {
		return success;
	}
}
