/*
 * Holds one event's task, description, coin amount and name, all as strings set together by
 * setData. EventDataList keeps these in insertion order.
 */
package com.example.data;

public class EventData {

    String mTask;
    String mDescription;
    /**
     * Coins are text here, unlike the int coin fields of AppData and GameData.
     */
    String mCoins;
    String mName;

    public void setData(String task, String description, String coins, String name) {
        mTask = task;
        mDescription = description;
        mCoins = coins;
        mName = name;
    }

    public String getTask() {
        return mTask;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getCoins() {
        return mCoins;
    }

    public String getName() {
        return mName;
    }

}
