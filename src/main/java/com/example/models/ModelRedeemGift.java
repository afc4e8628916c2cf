/*
 * Pairs a numeric id with a username, written through setModelRedeemGift.
 */
package com.example.models;

public class ModelRedeemGift {

	int id;
	String username;

	public void setModelRedeemGift(int id, String username) {
		this.id = id;
		this.username = username;
	}

}
