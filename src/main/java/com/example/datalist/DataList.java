/*
 * Collects AppData entries and returns them sorted by priority, highest first.
 */
package com.example.datalist;

import android.annotation.SuppressLint;

import com.example.data.AppData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class DataList {

    private ArrayList<AppData> dataList = new ArrayList<>();


    /**
     * Sorts the stored list in place on every call and returns that same list. The sort is stable,
     * so entries with equal priorities keep their insertion order; for example, priorities 1, 5, 3
     * come back as 5, 3, 1.
     */
    public ArrayList<AppData> getDataList() {
        Collections.sort(dataList, new CustomComparator());

        return dataList;
    }

    public void addDataList(AppData dataType) {
        dataList.add(dataType);
    }


    public class CustomComparator implements Comparator<AppData> {
        @SuppressLint("NewApi")
        @Override
        public int compare(AppData o1, AppData o2) {
            // Swapping the arguments gives descending order, and Integer.compare cannot overflow
            // the way subtraction could.
            return Integer.compare(o2.getPriority(), o1.getPriority());
        }
    }
}
