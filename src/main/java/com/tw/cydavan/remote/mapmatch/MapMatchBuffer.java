/*
 * Holds four arrays sized by CAPACITY plus count and head; count is a byte, so it ranges from -128
 * to 127.
 */
package com.tw.cydavan.remote.mapmatch;

public class MapMatchBuffer {

	public static final int CAPACITY = 64;

    public byte[] roadIds = new byte[CAPACITY];
	public byte[] laneCodes = new byte[CAPACITY];
	public long[] timestamps = new long[CAPACITY];
	public byte[] flags = new byte[CAPACITY];
	public byte count;
	public short head;

}
