/*
 * Holds two parsed lists: topScore, the ranked best scores with first and last names, and
 * userScore, the asking user's position and score.
 */
package com.example.models;

import java.util.ArrayList;

/**
 * A period's ranked best scores and the asking user's place.
 */
public class ModelLeaderBoardResponse {

	private ArrayList<TopScore> topScore = new ArrayList<TopScore>();
	private ArrayList<UserScore> userScore = new ArrayList<UserScore>();

	public ArrayList<TopScore> getTopScore() {
		return topScore;
	}

	public ArrayList<UserScore> getUserScore() {
		return userScore;
	}

	public class TopScore {
		private int score;
		private String first_name;
		private String last_name;

		public int getScore() {
			return score;
		}

		public String getFirst_name() {
			return first_name;
		}

		public String getLast_name() {
			return last_name;
		}
	}

	/**
	 * userScore is a list, so a caller reads the place from an entry and has to handle an empty
	 * list.
	 */
	public class UserScore {
		private int user_position;
		private int user_score;

		public int getUser_position() {
			return user_position;
		}

		public int getUser_score() {
			return user_score;
		}
	}
}
