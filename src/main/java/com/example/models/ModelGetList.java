/*
 * Holds the parsed offers under data. Each GData gives an app's id, package, name, company, url,
 * icon, price and priority, whether it is an offer with an extra message, and the user's status
 * and installedId for it.
 */
package com.example.models;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/**
 * The app or game offers with the user's install status, from the list requests.
 */
public class ModelGetList {

	private ArrayList<GData> data = new ArrayList<GData>();

	public ArrayList<GData> getData() {
		return data;
	}

	public class GData {
		private boolean status;
		private String icon;
		/**
		 * The JSON key package cannot name a Java field, so it is bound to packages and read
		 * through getPackages.
		 */
		@SerializedName("package")
		private String packages;
		private String name;
		private int price;
		private int id;
		private int installedId;
		private String description;
		private String company;
		private String url;
		/**
		 * isOffer is a boxed Boolean, unlike status. It can be null, and unboxing a null value
		 * throws NullPointerException.
		 */
		private Boolean isOffer;
		private String extraMessage;
		private int priority;

		public boolean getStatus() {
			return status;
		}

		public String getIcon() {
			return icon;
		}

		public String getPackages() {
			return packages;
		}

		public String getName() {
			return name;
		}

		public int getPrice() {
			return price;
		}

		public int getId() {
			return id;
		}

		public int getInstalledId() {
			return installedId;
		}

		public String getDescription() {
			return description;
		}

		public String getCompany() {
			return company;
		}

		public String getUrl() {
			return url;
		}

		public Boolean getIsOffer() {
			return isOffer;
		}

		public String getExtraMessage() {
			return extraMessage;
		}

		public int getPriority() {
			return priority;
		}
	}
}
