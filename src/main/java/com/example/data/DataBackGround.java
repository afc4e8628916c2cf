/*
 * Pairs an id with a position, both set in one call; DataListBackGround collects these in
 * insertion order.
 */
package com.example.data;

public class DataBackGround {

    int mPosition;
    int mId;

    /**
     * Takes the id first and the position second.
     */
    public void setData(int rId,int rPosition)
    {
        mPosition   =   rPosition;
        mId         =   rId;
    }

    public int getId()
    {
        return  mId;
    }

    public int getPosition()
    {
        return mPosition;
    }
}
