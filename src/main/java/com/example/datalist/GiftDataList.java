/*
 * Keeps GiftData entries in insertion order and returns the live list from its getter.
 */
package com.example.datalist;

import com.example.data.GiftData;

import java.util.ArrayList;

public class GiftDataList {

    private ArrayList<GiftData> giftdatalist = new ArrayList<>();

    public ArrayList<GiftData> getDataList(){return giftdatalist;}

    public void addDataList(GiftData dataType){giftdatalist.add(dataType);}
}
