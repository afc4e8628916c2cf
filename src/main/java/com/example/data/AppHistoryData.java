/*
 * Plain holder for one history row: an image, a name, a coin amount and a date, all set together
 * by setData.
 */
package com.example.data;

public class AppHistoryData {
    String  mImage;
    String  mAppName;
    int     mAppCoins;
    String mDate;

    public void setData(String rImage, String rAppName, int rAppCoins, String rDate) {
        mImage = rImage;
        mAppName = rAppName;
        mAppCoins = rAppCoins;
        mDate = rDate;
    }

    public String getImage() {
        return mImage;
    }

    public String getAppName() {
        return mAppName;
    }

    public int getAppCoins() {
        return mAppCoins;
    }

    /**
     * Returns the date exactly as given to setData; nothing here parses or formats it.
     */
    public String getAppDate(){
        return mDate;
    }
}
