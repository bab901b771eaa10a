/*
 * Two frame-rate settings, HIGH at 60 and LOW at 36 frames per second.
 */
package com.pritabex.melvotor;

public enum FrameRate {

    HIGH(60),
    LOW(36);
  

    private final int fps;

    FrameRate(int fps) {
        this.fps = fps;
    }

    public final int getFps() {
        return fps;
    }
}
