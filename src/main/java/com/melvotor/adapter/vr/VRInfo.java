/*
 * Holds one file path, null until setPath is called.
 */
package com.melvotor.adapter.vr;

public class VRInfo {
    private String path = null;

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
