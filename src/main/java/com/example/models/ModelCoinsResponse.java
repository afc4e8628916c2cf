/*
 * Holds a list of coin and rupee amounts, both kept as strings in each inner Objects entry.
 */
package com.example.models;

import java.util.ArrayList;

public class ModelCoinsResponse {

	
	/**
	 * Starts as an empty list rather than null.
	 */
	private ArrayList<Objects> objects = new ArrayList<ModelCoinsResponse.Objects>();
	

	public ArrayList<Objects> getObjects() {
		return objects;
	}

	public void setObjects(ArrayList<Objects> objects) {
		this.objects = objects;
	}



	/**
	 * Non-static inner class, so each instance is tied to an enclosing ModelCoinsResponse.
	 */
	public class Objects {
		private String coin;
		private String rupee;

		public String getCoin() {
			return coin;
		}

		public void setCoin(String coin) {
			this.coin = coin;
		}

		public String getRupee() {
			return rupee;
		}

		public void setRupee(String rupee) {
			this.rupee = rupee;
		}

	}

}
