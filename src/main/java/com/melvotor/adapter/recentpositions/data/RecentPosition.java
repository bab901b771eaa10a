/*
 * Holds one recent place: a name, two coordinate pairs as strings, a POI id, addresses, a
 * timestamp string, a category code and a count. Every field carries @Expose, so all of them go
 * into the JSON when the entry sits in LatelyPoiInsertRequest's list. The JSON keys match the Java
 * field names, such as road_address, catecode and cnt. In code, an instance can only be made
 * through RecentPositionBuilder, because the constructor is private.
 */
package com.melvotor.adapter.recentpositions.data;

import com.google.gson.annotations.Expose;
import com.pritabex.melvotor.Marker;

public class RecentPosition implements Marker {
	@Expose
	String name;
	@Expose
	String rpx;
	@Expose
	String rpy;
	@Expose
	String dpx;
	@Expose
	String dpy;
	@Expose
	String poi;
	@Expose
	String address;
	@Expose
	String road_address;
	@Expose
	String ts;
	@Expose
	String catecode;
	/**
	 * This is an int, so it is 0 when the builder never calls setCount.
	 */
	@Expose
	int cnt;

	public String getAddress() {
		return address;
	}

	public String getCateCode() {
		return catecode;
	}

	public int getCount() {
		return cnt;
	}

	public String getDpX() {
		return dpx;
	}

	public String getDpY() {
		return dpy;
	}

	public String getName() {
		return name;
	}

	public String getPoiId() {
		return poi;
	}

	public String getRoadAddress() {
		return road_address;
	}

	public String getRpX() {
		return rpx;
	}

	public String getRpY() {
		return rpy;
	}

	public String getTs() {
		return ts;
	}

	/**
	 * Copies each builder field as it stands, so strings never set stay null. The builder's
	 * roadAddress lands in road_address.
	 */
	private RecentPosition(RecentPositionBuilder b) {
		name = b.name;
		rpx = b.rpx;
		rpy = b.rpy;
		dpx = b.dpx;
		dpy = b.dpy;
		poi = b.poi;
		address = b.address;
		road_address = b.roadAddress;
		ts = b.ts;
		catecode = b.catecode;
		cnt = b.cnt;
	}

	/**
	 * Its fields are public and every setter returns the builder, so calls can be chained. Each
	 * build call makes a separate RecentPosition from the current values, so one builder can
	 * produce several entries that differ only where a setter was called in between.
	 */
	public static final class RecentPositionBuilder {
		public String name;
		public String rpx;
		public String rpy;
		public String dpx;
		public String dpy;
		public String poi;
		public String address;
		public String roadAddress;
		public String ts;
		public String catecode;
		public int cnt;

		public RecentPositionBuilder() {
		}

		public RecentPositionBuilder setAddress(String address) {
			this.address = address;
			return this;
		}

		public RecentPosition build() {
			return new RecentPosition(this);
		}

		public RecentPositionBuilder setCateCode(String catecode) {
			this.catecode = catecode;
			return this;
		}

		public RecentPositionBuilder setCount(int cnt) {
			this.cnt = cnt;
			return this;
		}

		public RecentPositionBuilder setDpX(String dpx) {
			this.dpx = dpx;
			return this;
		}

		public RecentPositionBuilder setDpY(String dpy) {
			this.dpy = dpy;
			return this;
		}

		public RecentPositionBuilder setName(String name) {
			this.name = name;
			return this;
		}

		public RecentPositionBuilder setPoiId(String poi) {
			this.poi = poi;
			return this;
		}

		public RecentPositionBuilder setRoadAddress(String roadAddress) {
			this.roadAddress = roadAddress;
			return this;
		}

		public RecentPositionBuilder setRpX(String rpx) {
			this.rpx = rpx;
			return this;
		}

		public RecentPositionBuilder setRpY(String rpy) {
			this.rpy = rpy;
			return this;
		}

		public RecentPositionBuilder setTs(String ts) {
			this.ts = ts;
			return this;
		}
	}
}
