/*
 * Holds the fields of a map-match request and packs a fixed subset of them into a byte buffer.
 * toBytes passes lat and lon through CoordConverter's shared static fields and scales them with
 * InaviUtils. It then appends the two coordinates and seven shorts in a fixed order. getLength
 * sizes that buffer.
 */
package com.tw.cydavan.remote.mapmatch;

import com.pritabex.melvotor.InaviUtils;
import com.tw.cydavan.CoordConverter;

public class MapMatchRequest {

	public static final int OFF = 0;
	public static final int ON = 1;

	public short heading;
	public byte status;
	public int linkId;
	public int distance;
	public int lon;
	public int lat;
	public int offsetX;
	public int offsetY;
	public short speed;
	public short year;
	public short month;
	public short day;
	public short hour;
	public short minute;
	public short second;
	public float accuracy;
	public int nodeId;
	public int mapId;
	public short course;
	public short height;
	public short radius;
	public short zone;

	public short satCount;
	/** Not filled by the matcher; read into JGPSInfo.m_Pink3DSV, which stays 0. */
	public short reserved;

	public byte[] header = {0, 0, 0};
	public byte[] trailer = {0, 0, 0};
	public char direction;
	public boolean jumped, valid, deadReckoning;
	public double speedd;
	public char linkDir;
	public char laneIndex;

	public void setHeading(short head) {
		heading = head;
	}

	/**
	 * The fixed 32 sizes the buffer in toBytes; if the encoded fields ever grew past it,
	 * System.arraycopy would throw IndexOutOfBoundsException.
	 */
	public int getLength() {
		return 32 ;
	}

	public byte[] toBytes() {
		int offset = 0;
		byte[] buffer = new byte[getLength()];
		// The converter's results are static fields shared by every caller. Zeroing them first
		// keeps an earlier call's output from being read if this conversion does not set them.
		CoordConverter.longitudeScaled = 0;
		CoordConverter.latitudeScaled = 0;
		CoordConverter.convertCoordinates(lat, lon);
		// These locals shadow the int fields lat and lon, which were handed to convertCoordinates
		// in lat, lon order.
		double lat = InaviUtils.scaleCoordinate(CoordConverter.latitudeScaled);
		double lon = InaviUtils.scaleCoordinate(CoordConverter.longitudeScaled);
		byte[] buff = InaviUtils.doubleToBytes(lat);
		System.arraycopy(buff, 0, buffer, offset, buff.length);
		offset += buff.length;
		buff = InaviUtils.doubleToBytes(lon);
		System.arraycopy(buff, 0, buffer, offset, buff.length);
		offset += buff.length;

		// month
		buff = InaviUtils.shortToBytes(this.month);
		System.arraycopy(buff, 0, buffer, offset, buff.length);
		offset += buff.length;

		// heading
		buff = InaviUtils.shortToBytes(this.heading);
		System.arraycopy(buff, 0, buffer, offset, buff.length);
		offset += buff.length;

		// course
		buff = InaviUtils.shortToBytes(this.course);
		System.arraycopy(buff, 0, buffer, offset, buff.length);
		offset += buff.length;

		// radius
		buff = InaviUtils.shortToBytes(this.radius);
		System.arraycopy(buff, 0, buffer, offset, buff.length);
		offset += buff.length;

		// height
		buff = InaviUtils.shortToBytes(this.height);
		System.arraycopy(buff, 0, buffer, offset, buff.length);
		offset += buff.length;

		// hour, shifted by 9 hours
		short zoneValue = this.hour;
		// Adds 9 and wraps at 24, e.g. hour 20 gives 29 % 24 = 5. Java's % keeps the sign, so an
		// hour below -9 stays negative.
		zoneValue = (short) ((zoneValue + 9) % 24);
		buff = InaviUtils.shortToBytes(zoneValue);
		System.arraycopy(buff, 0, buffer, offset, buff.length);
		offset += buff.length;

		// minute
		buff = InaviUtils.shortToBytes(this.minute);
		System.arraycopy(buff, 0, buffer, offset, buff.length);
		offset += buff.length;

		// second
		buff = InaviUtils.shortToBytes(this.second);
		System.arraycopy(buff, 0, buffer, offset, buff.length);

		// offset is not advanced after the second, and any bytes past it keep the zero they got
		// when the array was created.
		return buffer;
	}

}
