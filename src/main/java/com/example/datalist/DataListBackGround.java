/*
 * Keeps DataBackGround entries in insertion order, with no sorting or duplicate check. The getter
 * returns the live list.
 */
package com.example.datalist;

import com.example.data.DataBackGround;

import java.util.ArrayList;

public class DataListBackGround {

    private ArrayList<DataBackGround> backgroundlist = new ArrayList<>();

    public ArrayList<DataBackGround> getBackGroundList(){return backgroundlist;}

    public void addBackGroundList(DataBackGround dataType){backgroundlist.add(dataType);}
}
