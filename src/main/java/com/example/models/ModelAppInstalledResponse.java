/*
 * Holds a message text and a Boolean status, each with a getter and setter.
 */
package com.example.models;

public class ModelAppInstalledResponse {

	private String massage;
	/**
	 * Boxed, so it can be null.
	 */
	private Boolean status;

	public String getMessage() {
		return massage;
	}

	public void setMessage(String message) {
		this.massage = message;
	}

	public Boolean getStatus() {
		return status;
	}

	public void setStatus(Boolean status) {
		this.status = status;
	}

}
