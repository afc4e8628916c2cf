package com.example.models;

import java.util.ArrayList;

/**
 * The users who signed up with a referral code, from GET /entry/.
 */
public class ModelReferUser {

	/**
	 * One entry per referred user with its date; empty, not null, when the key is absent.
	 */
	private ArrayList<Objects> objects = new ArrayList<Objects>();

	public ArrayList<Objects> getObjects() {
		return objects;
	}

	public class Objects {
		private User user;
		private String date;

		public User getUser() {
			return user;
		}

		public String getDate() {
			return date;
		}
	}

	public class User {
		private String username;

		public String getUsername() {
			return username;
		}
	}
}
