/*
 * Keeps EventData entries in insertion order; the getter hands out the live list itself, not a
 * copy.
 */
package com.example.datalist;

import com.example.data.EventData;

import java.util.ArrayList;

public class EventDataList {

    private ArrayList<EventData> eventDataList = new ArrayList<>();

    public ArrayList<EventData> getEventList(){return eventDataList;}

    public void addEventDataList(EventData dataType){eventDataList.add(dataType);}

}
