/*
 * Implements DataInput over a stream, reading multi-byte primitives low byte first. Shorts, chars,
 * ints and longs are assembled from a shared 8-byte scratch buffer filled by readFully, and floats
 * and doubles reinterpret those bits. Bytes, booleans, lines and UTF strings pass through to a
 * DataInputStream unchanged. The plain read methods go straight to the wrapped stream, and since
 * DataInputStream adds no buffering, the two paths stay at the same position.
 */
package com.melvotor.utils.control;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An input stream that permits little endian primitives to be read.
 */
public class LittleEndianDataInputStream extends InputStream implements DataInput
{
    private InputStream inputStream;
    private DataInputStream dataIn;
    /**
     * Scratch space reused by every multi-byte read; 8 bytes fits a long.
     */
    private byte[] buffer;

    /**
     * Creates a new input stream
     *
     * @param in
     *            the InputStream to read data from
     */
    public LittleEndianDataInputStream(InputStream in)
    {
        inputStream = in;
        dataIn = new DataInputStream(in);
        buffer = new byte[8];
    }

    public int available() throws IOException
    {
        return dataIn.available();
    }

    public final short readShort() throws IOException
    {
        dataIn.readFully(buffer, 0, 2);
        // Bytes 0x34 0x12 give 0x1234; bytes 0xFF 0xFF give -1 after the short cast.
        return (short) (((buffer[1] & 0xFF) << 8) | ((buffer[0] & 0xFF)));
    }

    public final int readUnsignedShort() throws IOException
    {
        dataIn.readFully(buffer, 0, 2);
        // Same assembly without a cast, so bytes 0xFF 0xFF give 65535.
        return ((buffer[1] & 0xFF) << 8) | ((buffer[0] & 0xFF));
    }

    public final char readChar() throws IOException
    {
        dataIn.readFully(buffer, 0, 2);
        return (char) (((buffer[1] & 0xFF) << 8) | ((buffer[0] & 0xFF)));
    }

    public final int readInt() throws IOException
    {
        dataIn.readFully(buffer, 0, 4);
        // The top byte needs no mask because shifting it by 24 already puts its sign at bit 31;
        // bytes 01 00 00 00 give 1.
        return (buffer[3] << 24) | ((buffer[2] & 0xFF) << 16)
                | ((buffer[1] & 0xFF) << 8) | (buffer[0] & 0xFF);
    }

    public final long readLong() throws IOException
    {
        dataIn.readFully(buffer, 0, 8);
        // buffer[7] is left unmasked for the same reason as in readInt.
        return ((long) (buffer[7]) << 56) | ((long) (buffer[6] & 0xFF) << 48)
                | ((long) (buffer[5] & 0xFF) << 40)
                | ((long) (buffer[4] & 0xFF) << 32)
                | ((long) (buffer[3] & 0xFF) << 24)
                | ((long) (buffer[2] & 0xFF) << 16)
                | ((long) (buffer[1] & 0xFF) << 8) | ((long) (buffer[0] & 0xFF));
    }

    public final float readFloat() throws IOException
    {
        return Float.intBitsToFloat(readInt());
    }

    public final double readDouble() throws IOException
    {
        return Double.longBitsToDouble(readLong());
    }

    public final int read(byte b[], int off, int len) throws IOException
    {
        // Can return fewer than len bytes, or -1 at end of stream, whereas readFully throws
        // EOFException.
        return inputStream.read(b, off, len);
    }

    public final void readFully(byte b[]) throws IOException
    {
        dataIn.readFully(b, 0, b.length);
    }

    public final void readFully(byte b[], int off, int len) throws IOException
    {
        dataIn.readFully(b, off, len);
    }

    public final int skipBytes(int n) throws IOException
    {
        return dataIn.skipBytes(n);
    }

    public final boolean readBoolean() throws IOException
    {
        return dataIn.readBoolean();
    }

    public final byte readByte() throws IOException
    {
        return dataIn.readByte();
    }

    public int read() throws IOException
    {
        return inputStream.read();
    }

    public final int readUnsignedByte() throws IOException
    {
        return dataIn.readUnsignedByte();
    }

    @Deprecated
    public final String readLine() throws IOException
    {
        return dataIn.readLine();
    }

    /**
     * Follows DataInputStream's format, so the length prefix is read big-endian.
     */
    public final String readUTF() throws IOException
    {
        return dataIn.readUTF();
    }

    /**
     * Closing the DataInputStream also closes the wrapped stream.
     */
    public final void close() throws IOException
    {
        dataIn.close();
    }
}
