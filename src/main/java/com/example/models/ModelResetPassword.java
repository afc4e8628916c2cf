package com.example.models;

/**
 * Body of POST /user/changePassword/; every field is an RSA field.
 */
public class ModelResetPassword {

	private String newPassword;
	private String oldPassword;
	/**
	 * Also an RSA field; any field left null is omitted from the body.
	 */
	private String username;

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
