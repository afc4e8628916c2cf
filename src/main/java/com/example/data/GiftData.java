/*
 * Holds one gift's description, icon, name, coin value and id, filled by setData and read through
 * getters. GiftDataList stores these in insertion order.
 */
package com.example.data;

public class GiftData {

    String description;
    String icon;
    String name;
    int coin;
    int id;

    /**
     * Arguments run description, icon, name, coin, id.
     */
    public void setData(String rdescription,String ricon,String rname,int rcoin,int rid){
        description              =   rdescription;
        icon         =   ricon;
        name            =   rname;
        coin           =   rcoin;
        id                 =   rid;
    }

    public String getdescription(){
        return  description;
    }

    public String geticon(){
        return icon;
    }

    public String getname(){
        return  name;
    }

    public int getcoin(){
        return  coin;
    }

    public int getid(){
        return id;
    }
}
