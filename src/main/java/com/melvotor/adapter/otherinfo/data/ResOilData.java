/*
 * Holds eight int fields, one price/least pair each for the g, d, l and hg prefixes, plus an
 * updatetime string.
 */
package com.melvotor.adapter.otherinfo.data;

import com.pritabex.melvotor.NaviObj;

public class ResOilData implements NaviObj {
    public int g_price;
    public int g_least;
    public int d_price;
    public int d_least;
    public int l_price;
    public int l_least;
    public int hg_price;
    public int hg_least;

    public String updatetime;
}
