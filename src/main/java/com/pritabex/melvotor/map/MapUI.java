/*
 * Plain holder for one map UI element's position, resource id and size; MapUIList hands the whole
 * object to AirMaps.addMapUIObject.
 */
package com.pritabex.melvotor.map;

public class MapUI {
    public int mX = 0;
    public int mY = 0;
    public int mNormalRes = 0; // Bundle Resource
    public int mWidth = 0;
    public int mHeight = 0;

    public MapUI(int _x, int _y, int _res, int _width, int _heigh) {
        mX = _x;
        mY = _y;
        mNormalRes = _res;
        mWidth = _width;
        mHeight = _heigh;
    }
}
