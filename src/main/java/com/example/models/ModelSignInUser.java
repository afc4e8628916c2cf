/*
 * Request body of sign-in credentials: username, password, device ID and gcmID, all fixed by the
 * constructor.
 */
package com.example.models;

public class ModelSignInUser {

	private String username;
	private String password;
	private String deviceID;
	private String gcmID;

	/**
	 * All four parameters are Strings, so passing them in the wrong order still compiles.
	 */
	public ModelSignInUser(String username, String password, String deviceId,
			String gcmid) {
		this.username = username;
		this.password = password;
		this.deviceID = deviceId;
		this.gcmID = gcmid;
	}

	public String getUsername() {
		return username;
	}

	public String getdeviceId() {
		return deviceID;
	}

	public String getPassword() {
		return password;
	}

	public String getgcmid() {
		return gcmID;
	}
}
