package com.example.models;

/**
 * Answer of POST /appVersion/check/: whether this version is still supported.
 */
public class ModelVersionResponse {

	/**
	 * Null when the key is missing, which is neither supported nor unsupported.
	 */
	private Boolean status;

	public Boolean getStatus() {
		return status;
	}
}
