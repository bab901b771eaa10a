/*
 * Root of the info records here, holding the shared dpx and dpy strings.
 */
package com.melvotor.adapter.otherinfo.data;

import com.pritabex.melvotor.NaviObj;

public class ResOtherBase implements NaviObj{
    public String dpx;
    public String dpy;
}
