/*
 * Collects the profile edits for the update request through setters alone. username says whose
 * entry changes, and any field not set stays null in the object.
 */
package com.example.models;

/**
 * Body of POST /entry/update/.
 */
public class ModelUpdateUserProfile {

	private String email;
	private String first_name;
	private String last_name;
	private String phoneNumber;
	private String username;

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFirst_name(String first_name) {
		this.first_name = first_name;
	}

	public void setLast_name(String last_name) {
		this.last_name = last_name;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
