/*
 * Holds the parsed gifts. Each Objects entry gives a gift's id, name, description, icon and coin
 * price as an int, read through lower-case getters such as getcoin.
 */
package com.example.models;

import java.util.ArrayList;

/**
 * The gifts, from GET /gift/.
 */
public class ModelGift {

	private ArrayList<Objects> objects = new ArrayList<Objects>();

	public ArrayList<Objects> getObjects() {
		return objects;
	}

	public class Objects {
		private String description;
		private String icon;
		private String name;
		private int coin;
		private int id;

		public String getdescription() {
			return description;
		}

		public String geticon() {
			return icon;
		}

		public String getname() {
			return name;
		}

		public int getcoin() {
			return coin;
		}

		public int getid() {
			return id;
		}
	}
}
