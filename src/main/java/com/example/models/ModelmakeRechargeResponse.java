/*
 * Holds the recharge result flag and message; getMessage hands back the massage field.
 */
package com.example.models;

/**
 * Answer of POST /recharge/makeRecharge/.
 */
public class ModelmakeRechargeResponse {

	private Boolean status;
	private String massage;

	public Boolean getStatus() {
		return status;
	}

	public String getMessage() {
		return massage;
	}
}
