package com.melvotor.adapter.route;

import java.nio.ByteBuffer;

public final class IntBufferCopier {

    // copies one int from src to dst and returns position + step
    public static int copyInt(ByteBuffer src, int srcIndex, ByteBuffer dst, int dstIndex, int position, int step) {
        // Reads and writes four bytes in each buffer's byte order. The return is plain addition,
        // for example position 8 with step 4 gives 12.
        dst.putInt(dstIndex, src.getInt(srcIndex));
        return position + step;
    }
}
