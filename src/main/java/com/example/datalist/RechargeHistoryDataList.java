/*
 * Keeps RechargeHistoryData records in the order they were added, with no sorting, filtering or
 * duplicate check. Its getter returns the live list rather than a copy.
 */
package com.example.datalist;

import com.example.data.RechargeHistoryData;

import java.util.ArrayList;

public class RechargeHistoryDataList {

    private ArrayList<RechargeHistoryData> rechargehistorydataList = new ArrayList<>();

    public ArrayList<RechargeHistoryData> getDataList() {
        return rechargehistorydataList;
    }

    public void addDataList(RechargeHistoryData dataType) {
        rechargehistorydataList.add(dataType);
    }
}
