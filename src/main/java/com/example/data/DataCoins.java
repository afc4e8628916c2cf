/*
 * Holds a coin amount and a rupee amount as separate strings; each starts empty and changes only
 * through its own setter.
 */
package com.example.data;

public class DataCoins {
    private String coins = "";
    private String rupee = "";

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public void setRupee(String rupee) {
        this.rupee = rupee;
    }

    public String getCoins() {
        return coins;
    }

    public String getRupee() {
        return rupee;
    }
}
