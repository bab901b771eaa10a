/*
 * Ties one ResCctvData entry to its linkid, direction and mapid, with inherited dpx/dpy.
 */
package com.melvotor.adapter.otherinfo.data;

import com.pritabex.melvotor.NaviObj;

public class ResCctvInfo extends ResOtherBase implements NaviObj {
    public ResCctvData cctvdata;
    public String linkid;
    public int direction;
    public String mapid;
}
