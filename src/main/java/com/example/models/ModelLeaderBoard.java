/*
 * Names the user and the game package whose scores are asked for. setPackage fills the field sent
 * under the JSON key package.
 */
package com.example.models;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the leaderboard requests.
 */
public class ModelLeaderBoard {

	private String username;
	@SerializedName("package")
	private String packages;

	public void setUsername(String username) {
		this.username = username;
	}

	public void setPackage(String packages) {
		this.packages = packages;
	}
}
