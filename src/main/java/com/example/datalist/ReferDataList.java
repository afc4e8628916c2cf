/*
 * Keeps ReferData entries in insertion order. The getter returns the live list, so callers see
 * later additions.
 */
package com.example.datalist;

import com.example.data.ReferData;

import java.util.ArrayList;

public class ReferDataList {

    private ArrayList<ReferData> referList = new ArrayList<>();

    public ArrayList<ReferData> getReferList() {
        return referList;
    }

    public void addDataList(ReferData dataType) {
        referList.add(dataType);
    }

}
