package com.example.datalist;

import com.example.data.GameDownloadData;

import java.util.ArrayList;

public class GameDownloadDataList {

    private ArrayList<GameDownloadData> GameDownloadData = new ArrayList<>();

    public ArrayList<GameDownloadData> getDownlaodDataList() {
        return GameDownloadData;
    }

    public void addGameDownloadDataList(GameDownloadData dataType) {

        // GameDownloadData does not override equals, so contains compares references and a
        // separate instance with the same fields is still added.
        if(!GameDownloadData.contains(dataType)){
            GameDownloadData.add(dataType);
        }

    }
}
