/*
 * Holds the parsed events. Each Objects entry carries a task, description, name and coin, all as
 * strings, so a caller must parse coin to use it as a number.
 */
package com.example.models;

import java.util.ArrayList;

/**
 * A game's events, from GET /event/.
 */
public class ModelEventResponse {

	private ArrayList<Objects> objects = new ArrayList<Objects>();

	public ArrayList<Objects> getObjects() {
		return objects;
	}

	public class Objects {
		private String task;
		private String description;
		private String coin;
		private String name;

		public String getTask() {
			return task;
		}

		public String getDescription() {
			return description;
		}

		public String getCoin() {
			return coin;
		}

		public String getName() {
			return name;
		}
	}
}
