/*
 * Wraps an input stream and reads multi-byte primitives in little-endian order, while single-byte
 * reads, readLine and readUTF are passed unchanged to an inner DataInputStream. The read calls go
 * straight to the source stream, and readFully and the rest go through data; both consume the same
 * underlying stream, so the two kinds can be mixed. Multi-byte values are first read into a
 * scratch array and then reassembled, with the lowest-addressed byte as the least significant.
 */
package com.melvotor.utils.control;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Class implementing the DataInput interface but seamlessly converting
 * little endian data from disk to the default's java's big endian encoding.
 */
public class LittleEndianInputStream extends InputStream implements DataInput
{

    /**
     * Eight bytes, enough for the largest value read (a long); every multi-byte read reuses this
     * array.
     */
    public byte[]            buffer;
    public DataInputStream   data;
    public InputStream       source;

    public LittleEndianInputStream (InputStream in)
    {
        source = in;
        data = new DataInputStream (in);
        buffer = new byte [8];
    }

    @Override
    public int available () throws IOException 
    {
        return data.available();
    }

    /**
     * @see java.io.FilterInputStream#close()
     */
    @Override
    public final void close () throws IOException 
    {
        // Closing the data stream also closes the source stream.
        data.close();
    }

    /**
     * Bypasses data and, like any InputStream read, may return fewer bytes than count, or -1 at
     * end of stream.
     */
    @Override
    public final int read (byte [] buffer, int offset, int count)
            throws IOException 
    {
        return source.read(buffer, offset, count);
    }

    /**
     * @see java.io.DataInputStream#readBoolean()
     */
    @Override
    public final boolean readBoolean () throws IOException 
    {
        return data.readBoolean();
    }

    /**
     * @see java.io.DataInputStream#readByte()
     */
    @Override
    public final byte readByte () throws IOException 
    {
        return data.readByte();
    }

    /**
     * @see java.io.DataInputStream#readChar()
     */
    @Override
    public final char readChar () throws IOException 
    {
        data.readFully(buffer, 0, 2);
        return (char) ((buffer [1] & 0xFF) << 8 | (buffer [0] & 0xFF));
    }

    /**
     * @see java.io.DataInputStream#readDouble()
     */
    @Override
    public final double readDouble () throws IOException 
    {
        // Reverses all eight bytes through readLong, then reinterprets the bits as an IEEE 754
        // double.
        return Double.longBitsToDouble(readLong());
    }

    /**
     * @see java.io.DataInputStream#readFloat()
     */
    @Override
    public final float readFloat () throws IOException 
    {
        return Float.intBitsToFloat(readInt());
    }

    /**
     * @see java.io.DataInputStream#readFully(byte[])
     */
    @Override
    public final void readFully (byte [] buffer) throws IOException 
    {
        data.readFully(buffer, 0, buffer.length);
    }

    /**
     * @see java.io.DataInputStream#readInt()
     */
    @Override
    public final int readInt () throws IOException 
    {
        // For the bytes 78 56 34 12 (hex), this returns 0x12345678.
        data.readFully(buffer, 0, 4);
        // The top byte needs no mask because its sign-extended high bits are shifted out past bit
        // 31. The lower bytes are masked so that their sign bits don't spill into higher
        // positions.
        return (buffer [3]) << 24 |
               (buffer [2] & 0xFF) << 16 |
               (buffer [1] & 0xFF) << 8 |
               (buffer [0] & 0xFF);
    }

    /**
     * @see java.io.DataInputStream#readLine()
     * @deprecated
     */
    @Override
    @Deprecated
    public final String readLine () throws IOException {
        return data.readLine();
    }

    /**
     * @see java.io.DataInputStream#readLong()
     */
    @Override
    public final long readLong () throws IOException 
    {
        data.readFully(buffer, 0, 8);
        // Each byte is widened to long before shifting, because an int shift by 32 or more would
        // wrap around.
        return (long) (buffer [7]) << 56 |
               (long) (buffer [6] & 0xFF) << 48 |
               (long) (buffer [5] & 0xFF) << 40 |
               (long) (buffer [4] & 0xFF) << 32 |
               (long) (buffer [3] & 0xFF) << 24 |
               (long) (buffer [2] & 0xFF) << 16 |
               (long) (buffer [1] & 0xFF) << 8 |
               (long) (buffer [0] & 0xFF);
    }

    /**
     * @see java.io.DataInputStream#readShort()
     */
    @Override
    public final short readShort () throws IOException 
    {
        data.readFully(buffer, 0, 2);
        // The cast to short drops the sign bits that buffer[1] carries above bit 15; for the bytes
        // FF 7F this gives 0x7FFF.
        return (short) ((buffer [1]) << 8 | (buffer [0] & 0xFF));
    }

    /**
     * @see java.io.DataInputStream#readUTF()
     */
    @Override
    public final String readUTF () throws IOException 
    {
        // Delegated unchanged, so the two-byte length prefix is read big-endian, as
        // DataInputStream defines it.
        return data.readUTF();
    }

    /**
     * @see java.io.DataInputStream#readUnsignedByte()
     */
    @Override
    public final int readUnsignedByte () throws IOException 
    {
        return data.readUnsignedByte();
    }

    /**
     * @see java.io.DataInputStream#readUnsignedShort()
     */
    @Override
    public final int readUnsignedShort () throws IOException
    {
        data.readFully(buffer, 0, 2);
        // Both bytes are masked, so FF FF yields 65535 rather than -1.
        return ((buffer [1] & 0xFF) << 8 | buffer [0] & 0xFF);
    }

    /**
     * @see java.io.DataInputStream#skipBytes(int)
     */
    @Override
    public final int skipBytes (int count) throws IOException 
    {
        return data.skipBytes(count);
    }

    @Override
    public int read() throws IOException {
        return source.read();
    }

    @Override
    public final void readFully(byte[] buffer, int offset, int byteCount)
            throws IOException {
        data.readFully(buffer, offset, byteCount);
    }
}
