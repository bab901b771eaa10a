/*
 * Holds the rpx and rpy strings for Gson; it has setters only, and Gson leaves out nulls.
 */
package com.melvotor.adapter.route;

import com.google.gson.annotations.Expose;
import com.pritabex.melvotor.Marker;

public class RpCoord implements Marker {
    @Expose
    String rpx;
    @Expose
    String rpy;

    public void setRpY(String rpy) {
        this.rpy = rpy;
    }

    public void setRpx(String rpx) {
        this.rpx = rpx;
    }
}
