/*
 * Holds one game entry, filled by setGameData and read through getters. GameDataList sorts these
 * by coin value, highest first. The fields match AppData's except that url, offer flag, extra
 * message and priority are absent.
 */
package com.example.data;

public class GameData {
    String  mImage;
    String mcompany;
    String mdescription;
    String mAppPackage;
    String  mAppName;
    int     mAppCoins;
    int     mId;
    boolean mRedeemed;
    int     mAppInstalledId;


    /**
     * Copies each argument into its field in one call. Until it runs, the strings are null, the
     * numbers 0 and the redeemed flag false.
     */
    public void setGameData(String rImage, String rAppPackage, String rAppName, int rAppCoins, int rId, boolean rRedeemed, int rAppInstalledId,String rdescription, String company){
        mImage              =   rImage;
        mAppPackage         =   rAppPackage;
        mAppName            =   rAppName;
        mAppCoins           =   rAppCoins;
        mId                 =   rId;
        mRedeemed           =   rRedeemed;
        mAppInstalledId     =   rAppInstalledId;
        mdescription =   rdescription;
        mcompany =   company;
    }

    public String getDescription(){
        return mdescription;
    }

    public String getCompany(){
        return mcompany;
    }

    public String getImage(){
        return  mImage;
    }


    public String getAppPackage(){
        return mAppPackage;
    }

    public String getAppName(){
        return  mAppName;
    }

    /**
     * GameDataList uses this value as its sort key.
     */
    public int getAppCoins(){
        return  mAppCoins;
    }

    public int getId(){
        return mId;
    }

    public boolean getRedeemed()
    {
        return mRedeemed;
    }
    public int getAppInstalledId()
    {
        return mAppInstalledId;
    }

}
