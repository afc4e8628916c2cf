/*
 * Keeps GameDownloadData entries in insertion order and skips any entry that is already present.
 */
package com.example.datalist;

import com.example.data.GameDownloadData;

import java.util.ArrayList;

public class GameDownloadDataList {

    private ArrayList<GameDownloadData> gameDownloadDataList = new ArrayList<>();

    public ArrayList<GameDownloadData> getDownloadDataList() {
        return gameDownloadDataList;
    }

    public void addGameDownloadDataList(GameDownloadData dataType) {

        // contains relies on equals, so only the very same object is rejected twice. Each add
        // scans the whole list.
        if(!gameDownloadDataList.contains(dataType)){
            gameDownloadDataList.add(dataType);
        }

    }
}
