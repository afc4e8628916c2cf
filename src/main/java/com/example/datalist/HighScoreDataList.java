/*
 * Keeps HighScoreData rows in insertion order and skips any entry that is already present.
 */
package com.example.datalist;

import com.example.data.HighScoreData;

import java.util.ArrayList;

public class HighScoreDataList {

    private ArrayList<HighScoreData> highScoreData = new ArrayList<>();

    public ArrayList<HighScoreData> getHighScoreDataList() {
        return highScoreData;
    }

    public void addHighScoreDataList(HighScoreData dataType) {

        // HighScoreData keeps Object's equals, so only the same instance counts as already
        // present.
        if(!highScoreData.contains(dataType)){
            highScoreData.add(dataType);
        }

    }
}
