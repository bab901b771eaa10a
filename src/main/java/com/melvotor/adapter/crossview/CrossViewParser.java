/*
 * Decodes one cross-view file held in memory and returns the bytes and vertex points of a single
 * block. readBlock reads a version, then a header whose size depends on that version, then up to
 * eight block offsets, and finally the block at the requested index. Multi-byte values are read in
 * the device's native byte order. The version has to be read before the header, which readBlock
 * does in that order.
 */
package com.melvotor.adapter.crossview;

import android.graphics.Point;

import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class CrossViewParser {
	
	public ByteBuffer buffer;
	public byte[] data;
	public Point[] points;
	public int pointCount;
	
	public short tileType;
	public short offsetX;
	public short offsetY;
	public int   dataStart;
	public int   blockCount;
	
	public short version;
	
	public static final int DEFAULT_HEADER_SIZE = 12;
	public final int maxBlocks = 8;
	public static final int VERSION_1301 = 1301;
	public static final int INT_BYTES = (Integer.SIZE / 8);
	public long[]           blockOffsets = new long[maxBlocks];
	
	public CrossViewParser(byte[] data) {
		reset();

		buffer = ByteBuffer.wrap(data);
		((Buffer) buffer).position(0);
		buffer.order(ByteOrder.nativeOrder());
	}
	
	/**
	 * The block at its offset is laid out as an int size, one skipped int, the data bytes, an int
	 * point count, then one int pair x,y per point. The buffer is cleared at the end so its
	 * position returns to 0.
	 */
	public byte[] readBlock(boolean seek, int index) {
		readVersion();
		
		readHeader();
		
		if (version < 1100)
		{
			// Unsupported version...
			return null;
		}
		
		// With seek set, the offsets are read from dataStart; otherwise they are read directly
		// after the header.
		if (seek)
		{
			try {
				((Buffer) this.buffer).position(dataStart);
			} catch(IllegalArgumentException ex) {
				ex.printStackTrace();
			}
		}
		
		readBlockOffsets();
		
		// The index is checked against maxBlocks as well, because only the first eight offsets are
		// ever read.
		if (index < 0 || index >= blockCount || index >= maxBlocks) {
			return null;
		}
		
		long offset = blockOffsets[index];
		
		if (offset == 0 || offset == 0xffffffff)
		{
			// invalid offset, ignore
			return null;
		}
		
		try {
			((Buffer) buffer).position((int) offset);
		} catch(IllegalArgumentException ex) {
			ex.printStackTrace();
		}
		

		try {
			int size = buffer.getInt();
			if (size < 0 || size > buffer.remaining()) {
				throw new BufferUnderflowException();
			}
			data = new byte[size];
			
			buffer.getInt();  // skip unused int
			
			buffer.get(data, 0, size);
			pointCount = buffer.getInt();
			// Each point takes eight bytes, so 40 remaining bytes allow at most five points.
			if (pointCount < 0 || pointCount > buffer.remaining() / (INT_BYTES * 2)) {
				throw new BufferUnderflowException();
			}
			
			points = new Point[pointCount];
			for(int i = 0;i < pointCount; i++) {
				points[i] = new Point(buffer.getInt(), buffer.getInt());
			}
		} catch (BufferUnderflowException ex) {
			ex.printStackTrace();
			data = null;
		} catch (java.lang.OutOfMemoryError ex) {
			ex.printStackTrace();
			data = null;
		}
		
		((Buffer) buffer).clear();
		
		
		return data;
	}

	public int getPointCount() { return pointCount; }
	public Point[] getPoints() { return points; }
	
	public final void readHeader() {
		// Versions 1300, 1301 and 1400 use a 16-byte header that includes two offset shorts; all
		// other versions use 12 bytes with both offsets set to zero. A dataStart of zero or less
		// falls back to the header size.
		int headerSize = ((version == VERSION_1301) || (version == 1300) || (version == 1400)) ? (INT_BYTES * 4) : DEFAULT_HEADER_SIZE;
		
		tileType = buffer.getShort();
		
		if (headerSize == (INT_BYTES * 4)) {
			offsetX = buffer.getShort();
			offsetY = buffer.getShort();
		} else {
			offsetY = offsetX = 0;
		}
		
		dataStart  = buffer.getInt();
		
		if (dataStart <= 0) {
			dataStart = headerSize;
		}
		
		blockCount = buffer.getInt();
	}
	
	public final void readBlockOffsets() {
		int readCount = blockCount;
		
		if (readCount > maxBlocks)
			readCount = maxBlocks;
		
		for(int i = 0; i < readCount; i++) {
			blockOffsets[i] = buffer.getInt();
		}
	}
	
	public final void readVersion() {
		this.version = buffer.getShort();
	}
	
	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}
	
	public final void reset() {
		data = null;
	
		pointCount = 0;
		points = null;
	}

}
