/*
 * Wraps a growing list of AppHistoryData in insertion order. The getter returns the live list, so
 * changes made through it affect this holder.
 */
package com.example.datalist;

import com.example.data.AppHistoryData;

import java.util.ArrayList;

public class AppHistoryDataList {

    private ArrayList<AppHistoryData> dataListAppHistory = new ArrayList<>();

    public ArrayList<AppHistoryData> getDataListAppHistory() {
        return dataListAppHistory;
    }

    public void addDataListAppHistory(AppHistoryData dataType) {
        dataListAppHistory.add(dataType);
    }
}
