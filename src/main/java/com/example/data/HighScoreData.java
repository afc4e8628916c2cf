/*
 * Holds one leaderboard row: a position, a game name, a score and a user name, all set together by
 * setHighScore.
 */
package com.example.data;

public class HighScoreData {

    String  gamename;
    /**
     * The score is kept as text, not a number, and nothing here parses or compares it.
     */
    String  highScore;
    String  username;
    int position;

    /**
     * Takes the position first, then the game name, the score and the user name.
     */
    public void setHighScore(int position, String rgamename, String rhighScore, String rusername){
        this.position          =   position;
        gamename =   rgamename;
        highScore              =   rhighScore;
        username               =   rusername;
    }

    public String getgamename(){
        return  gamename;
    }


    public String gethighScore(){
        return highScore;
    }

    public String getusername(){
        return  username;
    }

    public int getposition(){
        return position;
    }
}
