/*
 * Exposes a coin count, reason text and Boolean success flag through getters only.
 */
package com.example.models;

public class ModelReferBonusResponse {
	
	int coin;
	String reason;
	Boolean success;
	public int getCoin() {
		return coin;
	}
	public String getReason() {
		return reason;
	}
	public Boolean getSuccess() {
		return success;
	}
	
	
	
}
