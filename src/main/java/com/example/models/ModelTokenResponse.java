package com.example.models;

/**
 * Answer of POST /access_token/.
 */
public class ModelTokenResponse {

	/**
	 * The field name matches the JSON key access_token; null when absent.
	 */
	private String access_token;

	public String getAccess_token() {
		return access_token;
	}
}
