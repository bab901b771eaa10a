/*
 * Holds one process-wide set of point values behind a lazily created singleton. getInstance locks
 * on the class so racing first calls still share one instance; the synchronized accessors lock on
 * that instance, making each single read or write atomic but not a group of them. getPointType
 * takes no lock, and pointType has no setter.
 */
package com.melvotor.kt.userpoint;

public class UserPointState {
    public boolean enabled = false;

    /**
     * 0xFFFFFFFF is the int -1.
     */
    public int pointType = 0xFFFFFFFF;

    public String pointLabel = null;

    public int pointCount = 0;

    public String pointTitle = null;

    public int pointLevel = 0;

    public String pointToken = null;

    public static UserPointState instance = null;

    /**
     * The return reads the field outside the lock, after this thread has seen it set inside.
     */
    public static UserPointState getInstance() {
        synchronized (UserPointState.class) {
            if (instance == null) {
                instance = new UserPointState();
            }
        }
        return instance;
    }

    public void reset() {
    }

    public synchronized String getPointToken() {
        return pointToken;
    }

    public synchronized boolean isEnabled() {
        return enabled;
    }

    public int getPointType() {
        return pointType;
    }

    public synchronized String getPointLabel() {
        return pointLabel;
    }

    public synchronized int getPointCount() {
        return pointCount;
    }

    public synchronized String getPointTitle() {
        return pointTitle;
    }

    public synchronized int getPointLevel() {
        return pointLevel;
    }

    public synchronized void setPointToken(String value) {
        pointToken = value;
    }

    public synchronized void setEnabled(boolean value) {
        enabled = value;
    }

    public synchronized void setPointLabel(String label) {
        pointLabel = label;
    }

    public synchronized void setPointCount(int count) {
        pointCount = count;
    }

    public synchronized void setPointTitle(String title) {
        pointTitle = title;
    }

    public synchronized void setPointLevel(int level) {
        pointLevel = level;
    }
}
