/*
 * Holds one route point: its coordinates, name index, flag byte and resolved name. setData unpacks
 * bits 0 to 3 of addInfo into four booleans, so addInfo must be set before it is called.
 */
package com.melvotor.adapter.route.data;

public class RtblPointInfo {
    public int x;

    public int y;

    public int nmIdx;

    public int addInfo;
    public boolean hasName;
    public boolean isHiddenVia;

    public boolean isViaStart;
    public boolean isViaGoal;
    public String name;

    public void setData() {
        this.hasName = ((this.addInfo >> 0 & 0x1) == 1);
        this.isHiddenVia = ((this.addInfo >> 1 & 0x1) == 1);
        this.isViaStart = ((this.addInfo >> 2 & 0x1) == 1);
        this.isViaGoal = ((this.addInfo >> 3 & 0x1) == 1);
    }
}
