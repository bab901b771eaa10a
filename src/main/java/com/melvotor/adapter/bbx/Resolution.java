package com.melvotor.adapter.bbx;

import com.pritabex.melvotor.Marker;

/**
 * 해상도 클래스
 */
public class Resolution implements Marker {
    /**
     * Camera video size in pixels, as Camera.Size reports it.
     */
    private int width = 0;
    private int height = 0;

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public void setWidthHeight(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        // Hand-written JSON with the field names Gson writes, e.g. {"width":1280,"height":720},
        // so the stored selection reads back through Gson.
        return "{" +
            "\"width\":" + width + "," +
            "\"height\":" + height +
            "}";
    }
}
