/*
 * Contract for a mode-based controller: set and read the mode, test whether a mode is allowed, set
 * an index, start, reset, and query active, ready and count.
 */
package com.melvotor.activities.route;

public interface RouteStateController {
    public void setMode(int mode);
    public int getMode();
    public void setIndex(int ref);
    public boolean isActive();
    public int getCount();
    public void reset();
    public boolean isAllowed(int mode);
    public void start();
    public boolean isReady();
}
