/*
 * Exposes a Boolean status and reason text through getters only.
 */
package com.example.models;

public class ModelRedeemGiftResponse {

	private Boolean status;
	private String reason;

	public Boolean getStatus() {
		return status;
	}

	public String getReason() {
		return reason;
	}

}
