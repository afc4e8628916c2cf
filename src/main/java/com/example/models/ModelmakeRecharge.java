/*
 * Collects the recharge request through setters alone. amount and coin are strings because, like
 * every field here, they carry ciphertext, so a caller passes encrypted values and not numbers.
 */
package com.example.models;

/**
 * Body of POST /recharge/makeRecharge/; every field is an RSA field.
 */
public class ModelmakeRecharge {

	private String provider;
	private String phoneNumber;
	private String amount;
	private String deviceId;
	private String coin;
	private String username;
	private String admin_token;

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setCoin(String coin) {
		this.coin = coin;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setAdmin_token(String admin_token) {
		this.admin_token = admin_token;
	}
}
