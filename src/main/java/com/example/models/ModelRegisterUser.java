/*
 * Collects the sign-up fields through setters alone, as the object only serves as the request
 * body. Its field names, such as first_name and admin_token, appear in the body as written.
 */
package com.example.models;

/**
 * Body of POST /register/signup/; password and admin_token are RSA fields.
 */
public class ModelRegisterUser {

	private String username;
	private String first_name;
	private String last_name;
	private String email;
	private String country;
	private String deviceID;
	/**
	 * The setters do no encryption. Callers must pass password and admin_token already encrypted
	 * with Encryption, not as plain text.
	 */
	private String password;
	private String phoneNumber;
	private String admin_token;
	private String referUser;

	public void setUsername(String username) {
		this.username = username;
	}

	public void setFirst_name(String first_name) {
		this.first_name = first_name;
	}

	public void setLast_name(String last_name) {
		this.last_name = last_name;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setAdmin_token(String admin_token) {
		this.admin_token = admin_token;
	}

	public void setReferUser(String referUser) {
		this.referUser = referUser;
	}
}
