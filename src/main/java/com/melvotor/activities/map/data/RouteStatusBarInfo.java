/*
 * Immutable value holding two passed-distance integers and two flags. It offers component
 * accessors, copy and copy$default, value-based equals and hashCode, and a toString that lists
 * every field. No field is validated, so any int, including a negative one, is kept exactly as
 * given.
 */
package com.melvotor.activities.map.data;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RouteStatusBarInfo {
    public final boolean bRefresh;
    public final boolean bVisTrafficBar;
    public final int nPassedDist1;
    public final int nPassedDist2;

    public RouteStatusBarInfo(int nPassedDist1, int nPassedDist2, boolean bVisTrafficBar, boolean bRefresh) {
        this.nPassedDist1 = nPassedDist1;
        this.nPassedDist2 = nPassedDist2;
        this.bVisTrafficBar = bVisTrafficBar;
        this.bRefresh = bRefresh;
    }

    /**
     * Each set mask bit keeps the original's field instead of the argument: 1 for nPassedDist1, 2
     * for nPassedDist2, 4 for bVisTrafficBar, 8 for bRefresh. With mask 5, originals (10, 20,
     * true, false) and arguments (0, 7, false, true), the result is (10, 7, true, true). The
     * marker is not read.
     */
    public static RouteStatusBarInfo copy$default(RouteStatusBarInfo routeStatusBarInfo, int nPassedDist1, int nPassedDist2, boolean bVisTrafficBar, boolean bRefresh, int mask, Object marker) {
        int newPassedDist1;
        int newPassedDist2;
        boolean newVisTrafficBar;
        boolean newRefresh;
        if ((mask & 1) != 0) {
            newPassedDist1 = routeStatusBarInfo.nPassedDist1;
        } else {
            newPassedDist1 = nPassedDist1;
        }
        if ((mask & 2) != 0) {
            newPassedDist2 = routeStatusBarInfo.nPassedDist2;
        } else {
            newPassedDist2 = nPassedDist2;
        }
        if ((mask & 4) != 0) {
            newVisTrafficBar = routeStatusBarInfo.bVisTrafficBar;
        } else {
            newVisTrafficBar = bVisTrafficBar;
        }
        if ((mask & 8) != 0) {
            newRefresh = routeStatusBarInfo.bRefresh;
        } else {
            newRefresh = bRefresh;
        }
        return routeStatusBarInfo.copy(newPassedDist1, newPassedDist2, newVisTrafficBar, newRefresh);
    }

    public final int component1() {
        return this.nPassedDist1;
    }

    public final int component2() {
        return this.nPassedDist2;
    }

    public final boolean component3() {
        return this.bVisTrafficBar;
    }

    public final boolean component4() {
        return this.bRefresh;
    }

    @NotNull
    public final RouteStatusBarInfo copy(int nPassedDist1, int nPassedDist2, boolean bVisTrafficBar, boolean bRefresh) {
        return new RouteStatusBarInfo(nPassedDist1, nPassedDist2, bVisTrafficBar, bRefresh);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RouteStatusBarInfo)) {
            return false;
        }
        RouteStatusBarInfo routeStatusBarInfo = (RouteStatusBarInfo) other;
        if (this.nPassedDist1 != routeStatusBarInfo.nPassedDist1 || this.nPassedDist2 != routeStatusBarInfo.nPassedDist2 || this.bVisTrafficBar != routeStatusBarInfo.bVisTrafficBar || this.bRefresh != routeStatusBarInfo.bRefresh) {
            return false;
        }
        return true;
    }

    public final boolean getBRefresh() {
        return this.bRefresh;
    }

    public final boolean getBVisTrafficBar() {
        return this.bVisTrafficBar;
    }

    public final int getNPassedDist1() {
        return this.nPassedDist1;
    }

    public final int getNPassedDist2() {
        return this.nPassedDist2;
    }

    @Override
    public int hashCode() {
        // Folds the fields in constructor order with multiplier 31, using Boolean.hashCode (1231
        // for true, 1237 for false), and int overflow wraps. For (2, 3, false, false): (2*31+3)*31
        // = 2015, then (1237+2015)*31 = 100812, plus 1237 gives 102049.
        int result = (this.nPassedDist1 * 31 + this.nPassedDist2) * 31;
        int result2 = (Boolean.hashCode(this.bVisTrafficBar) + result) * 31;
        return Boolean.hashCode(this.bRefresh) + result2;
    }

    @Override
    @NotNull
    public String toString() {
        return "RouteStatusBarInfo(nPassedDist1=" + this.nPassedDist1 + ", nPassedDist2=" + this.nPassedDist2 + ", bVisTrafficBar=" + this.bVisTrafficBar + ", bRefresh=" + this.bRefresh + ')';
    }
}
