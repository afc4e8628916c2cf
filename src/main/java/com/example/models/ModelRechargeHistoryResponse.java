/*
 * Holds the parsed recharges. Each Objects entry gives the phone number, provider, rupee amount as
 * an int, date and the recharge's outcome.
 */
package com.example.models;

import java.util.ArrayList;

/**
 * The user's recharges, from GET /recharge/.
 */
public class ModelRechargeHistoryResponse {

	private ArrayList<Objects> objects = new ArrayList<Objects>();

	public ArrayList<Objects> getObjects() {
		return objects;
	}

	public class Objects {
		private String phoneNumber;
		private int rupee;
		private String date;
		private String provider;
		/**
		 * The outcome is spread over three boxed Boolean fields, FAILED, PENDING and SUCCESS. Any
		 * of them can be null, and unboxing a null one throws.
		 */
		private Boolean FAILED;
		private Boolean PENDING;
		private Boolean SUCCESS;

		public String getPhoneNumber() {
			return phoneNumber;
		}

		public int getRupee() {
			return rupee;
		}

		public String getDate() {
			return date;
		}

		public String getProvider() {
			return provider;
		}

		public Boolean getFAILED() {
			return FAILED;
		}

		public Boolean getPENDING() {
			return PENDING;
		}

		public Boolean getSUCCESS() {
			return SUCCESS;
		}
	}
}
