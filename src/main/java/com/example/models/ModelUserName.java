/*
 * Wraps a single username, set in the constructor and read through getUsername.
 */
package com.example.models;

public class ModelUserName {
	private String username;

	public String getUsername() {
		return username;
	}

	public ModelUserName(String username) {
		this.username = username;
	}
}
