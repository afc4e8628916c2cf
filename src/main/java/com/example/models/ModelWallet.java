/*
 * Holds the parsed wallet entries, each with the coin count and the redeemed count as plain ints.
 */
package com.example.models;

import java.util.ArrayList;

/**
 * The user's wallet, from GET /wallet/.
 */
public class ModelWallet {

	private ArrayList<Objects> objects = new ArrayList<Objects>();

	public ArrayList<Objects> getObjects() {
		return objects;
	}

	public class Objects {
		private int coin;
		private int redeemed;

		public int getCoin() {
			return coin;
		}

		public int getRedeemed() {
			return redeemed;
		}
	}
}
