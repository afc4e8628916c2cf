/*
 * Collects GameData entries and returns them sorted by coin value, highest first.
 */
package com.example.datalist;

import android.annotation.SuppressLint;

import com.example.data.GameData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class GameDataList {

    private ArrayList<GameData> gamedataList = new ArrayList<>();


    /**
     * Sorts in place on each call and returns the internal list. The stable sort keeps equal coin
     * values in insertion order; for example, coins 10, 50, 10 become 50, 10, 10, with the two
     * tens in their original order.
     */
    public ArrayList<GameData> getDataList(){
        Collections.sort(gamedataList, new CustomComparator());

        return  gamedataList;
    }

    public void addGameDataList(GameData dataType){gamedataList.add(dataType);}

    public class CustomComparator implements Comparator<GameData> {
        @SuppressLint("NewApi")
        @Override
        public int compare(GameData o1, GameData o2) {
            // Swapping the arguments gives descending order.
            return Integer.compare(o2.getAppCoins(), o1.getAppCoins());
        }
    }
}
