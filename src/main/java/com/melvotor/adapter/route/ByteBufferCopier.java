package com.melvotor.adapter.route;

import java.nio.ByteBuffer;

public final class ByteBufferCopier {

    // copies one byte from src to dst and returns the byte of src at nextIndex
    public static byte copyByte(ByteBuffer src, int srcIndex, ByteBuffer dst, int dstIndex, int nextIndex) {
        // Absolute get and put leave both positions unchanged. An index past the limit throws
        // IndexOutOfBoundsException.
        dst.put(dstIndex, src.get(srcIndex));
        return src.get(nextIndex);
    }

}
