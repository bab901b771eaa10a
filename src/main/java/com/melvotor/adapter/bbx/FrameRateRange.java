/*
 * Holds a minimum and maximum frame rate, both 0 until set. toString writes them as a JSON object
 * such as {"minFps":7000,"maxFps":30000}, and CameraConfigManager stores that string as the
 * selected rate.
 */
package com.melvotor.adapter.bbx;

import com.pritabex.melvotor.Marker;

/**
 * 프레임 레이트 범위 클래스
 */
public class FrameRateRange implements Marker {
    private int minFps = 0;
    private int maxFps = 0;

    public int getMaxFps() {
        return this.maxFps;
    }

    public int getMinFps() {
        return this.minFps;
    }

    public void setMaxFps(int maxFps) {
        this.maxFps = maxFps;
    }

    public void setMinFps(int minFps) {
        this.minFps = minFps;
    }

    public void setValue(int min, int max) {
        this.minFps = min;
        this.maxFps = max;
    }

    @Override
    public String toString() {
        return "{" +
            "\"minFps\":" + minFps + "," +
            "\"maxFps\":" + maxFps +
            "}";
    }
}
