/*
 * Request body with a username, package name, country code and device ID, fixed in the
 * constructor.
 */
package com.example.models;

import com.google.gson.annotations.SerializedName;

public class ModelAppInstalled {

	private String username;
	/**
	 * Gson writes this field under the JSON key "package", which Java cannot use as a field name.
	 */
	@SerializedName("package")
	private String packages;
	private String countryCode;
	private String deviceID;
	public ModelAppInstalled(String uname, String pckg, String countrycode,String deviceID) {
		
		this.username = uname;
		this.packages = pckg;
		this.countryCode = countrycode;
		this.deviceID = deviceID;
	}
	public String getUsername() {
		return username;
	}
	public String getPackage() {
		return packages;
	}
}
