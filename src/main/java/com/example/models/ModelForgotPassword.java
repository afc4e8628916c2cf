/*
 * Request body pairing an email address with a device ID, set once in the constructor with no
 * setters.
 */
package com.example.models;

public class ModelForgotPassword {

	private String email;
	private String deviceID;

	public ModelForgotPassword(String email, String deviceID) {
		this.email = email;
		this.deviceID = deviceID;
	}

	public String getEmail() {
		return email;
	}

	public String getdeviceID() {
		return deviceID;
	}

}
