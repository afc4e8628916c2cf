package com.example.datalist;

import com.example.data.HighScoreData;

import java.util.ArrayList;

public class HighScoreDataList {

    private ArrayList<HighScoreData> highScoreData = new ArrayList<>();

    public ArrayList<HighScoreData> getDownlaodDataList() {
        return highScoreData;
    }

    public void addGameDownloadDataList(HighScoreData dataType) {

        // HighScoreData does not override equals, so this only skips the exact same instance.
        if(!highScoreData.contains(dataType)){
            highScoreData.add(dataType);
        }

    }
}
