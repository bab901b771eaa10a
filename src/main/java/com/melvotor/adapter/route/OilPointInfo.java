/*
 * A plain public-field record of three strings, catecode, dpx and dpy, plus an OilPrice; none
 * carry @Expose.
 */
package com.melvotor.adapter.route;

import com.melvotor.adapter.otherinfo.data.OilPrice;
import com.pritabex.melvotor.Marker;

public class OilPointInfo implements Marker {
    public String  catecode;
    public String  dpx;
    public String  dpy;

    public OilPrice oildata;
}
