/*
 * Holds the parsed install history as a list of Objects. Each entry pairs an App (name, int price,
 * icon) with a date string, and the list starts out empty.
 */
package com.example.models;

import java.util.ArrayList;

/**
 * The user's installs, from GET /appHistory/.
 */
public class ModelAppHistoryResponse {

	private ArrayList<Objects> objects = new ArrayList<Objects>();

	public ArrayList<Objects> getObjects() {
		return objects;
	}

	public class Objects {
		private App app;
		private String date;

		public App getApp() {
			return app;
		}

		public String getDate() {
			return date;
		}
	}

	public class App {
		private String name;
		private int price;
		private String icon;

		public String getName() {
			return name;
		}

		public int getPrice() {
			return price;
		}

		public String getIcon() {
			return icon;
		}
	}
}
