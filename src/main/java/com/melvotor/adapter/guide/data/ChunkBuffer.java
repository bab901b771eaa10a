/*
 * Mutable holder of a byte array with start index, column, row and length counters; reset zeroes
 * the counters and keeps any existing array.
 */
package com.melvotor.adapter.guide.data;

public class ChunkBuffer {
    public byte[] buffer = null;
    public int startIndex = 0;
    public int columns = 0;
    public int rows = 0;
    public int length = 0;

    public ChunkBuffer() {
        buffer = new byte[4];
    }

    public void reset() {
        this.startIndex = 0;
        this.columns = 0;
        this.rows = 0;
        this.length = 0;

        // A fresh four-byte array is allocated only when buffer has been set to null; otherwise
        // the old contents stay in place.
        if (this.buffer == null)
            buffer = new byte[4];
    }

    public boolean hasDimensions() {
        return columns > 0 && rows > 0;
    }
}
