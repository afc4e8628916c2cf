/*
 * Holds a referred person's name and a date string, both set together by setData.
 */
package com.example.data;

public class ReferData {

    String mname;
    String mdate;


    public void setData(String rname, String rdate){
        mname = rname;
        mdate = rdate;

    }

    public  String getName(){
            return  mname;
    }

    public String getdate(){return  mdate;}

}
