/*
 * Bundles one NaviState, one NaviPoint and one NaviGuide into a single packet. The no-argument
 * constructor creates fresh zeroed parts. The setters and the three-argument constructor store the
 * given references unchanged, so they accept null and share the caller's objects rather than
 * copying them.
 */
package com.priterel.hudlib.inavi;

public class NaviPacket {
    public NaviState state = new NaviState();
    public NaviPoint point = new NaviPoint();
    public NaviGuide  guide = new NaviGuide();

    public NaviPacket() {
    }

    public NaviState getState() {
        return state;
    }

    public NaviGuide getGuide() {
        return guide;
    }

    public NaviPoint getPoint() {
        return point;
    }

    public void setState(NaviState state) {
        this.state = state;
    }

    public void setGuide(NaviGuide guide) {
        this.guide = guide;
    }

    public void setPoint(NaviPoint point) {
        this.point = point;
    }

    public NaviPacket(NaviState state, NaviPoint point, NaviGuide guide) {
        this.state = state;
        this.point = point;
        this.guide = guide;
    }
}
