/*
 * Holds the parsed profile as a list of Objects. Each entry carries the phone number directly and
 * the email, first and last name inside a nested User.
 */
package com.example.models;

import java.util.ArrayList;

/**
 * The user's profile entry, from GET /entry/.
 */
public class ModelUserProfile {

	private ArrayList<Objects> objects = new ArrayList<Objects>();

	public ArrayList<Objects> getObjects() {
		return objects;
	}

	/**
	 * The phone number sits on the entry and not on User, so a full profile needs both
	 * getPhoneNumber and getUser.
	 */
	public class Objects {
		private String phoneNumber;
		private User user;

		public String getPhoneNumber() {
			return phoneNumber;
		}

		public User getUser() {
			return user;
		}
	}

	public class User {
		private String email;
		private String first_name;
		private String last_name;

		public String getEmail() {
			return email;
		}

		public String getFirst_name() {
			return first_name;
		}

		public String getLast_name() {
			return last_name;
		}
	}
}
