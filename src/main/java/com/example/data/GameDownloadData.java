/*
 * Holds the display fields of one downloadable game: image, package, name, description and
 * company, all set together by setGameData.
 */
package com.example.data;

/**
 * Does not override equals, so GameDownloadDataList's duplicate check matches only the same
 * instance.
 */
public class GameDownloadData {

    String  mImage;
    String mcompany;
    String mdescription;
    String mAppPackage;
    String  mAppName;

    /**
     * Arguments run image, package, name, description, company, which is not the field order.
     */
    public void setGameData(String rImage, String rAppPackage, String rAppName,String rdescription, String company){
        mImage              =   rImage;
        mAppPackage         =   rAppPackage;
        mAppName            =   rAppName;
        mdescription =   rdescription;
        mcompany =   company;
    }

    public String getDescription(){
        return mdescription;
    }


    public String getImage(){
        return  mImage;
    }

    public String getCompany(){
        return  mcompany;
    }


    public String getAppPackage(){
        return mAppPackage;
    }

    public String getAppName(){
        return  mAppName;
    }


}
