/*
 * Holds one offer entry, filled by a single setData call and read back through getters. DataList
 * collects these and orders them by the priority field. Until setData runs, the fields keep Java
 * defaults: null strings, zero numbers and false flags.
 */
package com.example.data;

public class AppData {
    String  mImage;
    String mcompany;
    String mdescription;
    String mAppPackage;
    String  mAppName;
    int     mAppCoins;
    int     mId;
    String  murl;
    int mPriority;
    boolean misoffer;
    boolean mRedeemed;
    String mExtraMessage;
    int     mAppInstalledId;


    /**
     * Copies each argument into its field. The parameter order differs from the field order, so
     * callers must match it exactly. isoffer is a boxed Boolean stored into a primitive, so
     * passing null throws NullPointerException here.
     */
    public void setData(String rImage, String rAppPackage, String rAppName, int rAppCoins, int rId, boolean rRedeemed, int rAppInstalledId, String rdescription,String company, String url, Boolean isoffer,String emessage, int priority){
        mImage              =   rImage;
        mAppPackage         =   rAppPackage;
        mAppName            =   rAppName;
        mAppCoins           =   rAppCoins;
        mId                 =   rId;
        mRedeemed           =   rRedeemed;
        mAppInstalledId     =   rAppInstalledId;
        mdescription =   rdescription;
        mcompany =   company;
        murl    =   url;
        misoffer    = isoffer;
        mExtraMessage = emessage;
        mPriority = priority;
    }

    public String getDescription(){
        return mdescription;
    }

    /**
     * DataList's comparator reads this value and puts higher values first.
     */
    public int getPriority(){return mPriority;}
    public String getUrl(){return murl;
    }
    public String getExtraMessage(){return mExtraMessage;
    }
    /**
     * Boxes the primitive flag, so the result is never null.
     */
    public Boolean getIsoffer(){return misoffer;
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
