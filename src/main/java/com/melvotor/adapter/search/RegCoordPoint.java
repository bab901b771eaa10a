/*
 * Serializable point that holds a pair of region coordinates fixed at construction, plus lon/lat
 * values set afterwards; @Expose marks all four fields for Gson. Lon and lat stay 0 until their
 * setters run.
 */
package com.melvotor.adapter.search;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class RegCoordPoint implements Serializable {
    @Expose private int m_nRegX;

    @Expose private int m_nRegY;

    @Expose private int m_nLon;
    @Expose private int m_nLat;

    public RegCoordPoint(int iRegX, int iRegY) {
        m_nRegX = iRegX;
        m_nRegY = iRegY;
    }

    public int getLat() { return m_nLat; }
    public int getLon() { return m_nLon; }

    public void setLat(int lat) { m_nLat = lat; }
    public void setLon(int lon) { m_nLon = lon;}

}
