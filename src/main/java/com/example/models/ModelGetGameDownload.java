/*
 * Holds the parsed installed games. Each Objects entry wraps one Game with its icon, package name,
 * name, description and company.
 */
package com.example.models;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/**
 * The games the user installed, from GET /gameInstallation/.
 */
public class ModelGetGameDownload {

	private ArrayList<Objects> objects = new ArrayList<Objects>();

	public ArrayList<Objects> getObjects() {
		return objects;
	}

	public class Objects {
		private Game game;

		public Game getGame() {
			return game;
		}
	}

	public class Game {
		private String icon;
		/**
		 * package is a Java keyword, so the JSON key package is bound to the field packages and
		 * read through getPackage.
		 */
		@SerializedName("package")
		private String packages;
		private String name;
		private String description;
		private String company;

		public String getIcon() {
			return icon;
		}

		public String getPackage() {
			return packages;
		}

		public String getName() {
			return name;
		}

		public String getDescription() {
			return description;
		}

		public String getCompany() {
			return company;
		}
	}
}
