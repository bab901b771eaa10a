/*
 * Adds id, mapid, linkid and direction to the inherited dpx/dpy pair.
 */
package com.melvotor.adapter.otherinfo.data;

public class ResOtherDefault extends ResOtherBase {
    public String id;
    public String mapid;
    public String linkid;
    public int direction;

}
