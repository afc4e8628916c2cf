/*
 * Carries a sign-in result: a client ID and client secret, a reason text and a success flag, each
 * with a getter and setter.
 */
package com.example.models;

public class ModelSignInResponse {

	private String client_id;
	private String client_secret;
	private String reason;
	/**
	 * Boxed, so getSuccess can return null, and unboxing that null in a condition throws
	 * NullPointerException.
	 */
	private Boolean success;

	public String getClient_secret() {
		return client_secret;
	}

	public void setClient_secret(String client_secret) {
		this.client_secret = client_secret;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getClient_id() {
		return client_id;
	}

	public void setClient_id(String client_id) {
		this.client_id = client_id;
	}

	public Boolean getSuccess() {
		return success;
	}

	public void setSuccess(Boolean success) {
		this.success = success;
	}

}
