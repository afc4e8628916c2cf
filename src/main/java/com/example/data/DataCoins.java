package com.example.data;

/**
 * Both values default to the empty string rather than null until they are set.
 */
public class DataCoins {
    private String Coins = "";
    private String Rupee = "";

    public void setCoins(String Coins) {
        this.Coins = Coins;
    }

    public void setRupee(String Rupee) {
        this.Rupee = Rupee;
    }

    public String getCoins() {
        return Coins;
    }

    public String getRupee() {
        return Rupee;
    }
}
