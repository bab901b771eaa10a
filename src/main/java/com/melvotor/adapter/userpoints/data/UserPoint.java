/*
 * Mutable Gson-mapped record for one saved point. Every field, coordinates and flags included, is
 * a String marked @Expose, so values are kept exactly as received and nothing here parses or
 * range-checks them. LoggedUserPoint extends it with two unexposed fields. folderid has no
 * accessor, so only serialization or code in the same package can reach it.
 */
package com.melvotor.adapter.userpoints.data;

import com.google.gson.annotations.Expose;
import com.pritabex.melvotor.Marker;

public class UserPoint implements Marker {
	@Expose
	String address;
	@Expose
	String cpoi;
	@Expose
	String folderid;
	@Expose
	String guideflag;
	@Expose
	String ilat;
	@Expose
	String ilon;
	/**
	 * Array of label id strings; null until set or deserialized.
	 */
	@Expose
	String[] labelids;
	@Expose
	String name;
	@Expose
	String norx;
	@Expose
	String nory;
	@Expose
	String ppoi;
	@Expose
	String type;

	public String getAddress() {
		return this.address;
	}

	public String getCpoi() {
		return this.cpoi;
	}

	public String getGuideflag() {
		return this.guideflag;
	}

	public String getIlat() {
		return this.ilat;
	}

	public String getIlon() {
		return this.ilon;
	}

	/**
	 * Returns the stored array itself, not a copy, so writing into the returned array changes this
	 * point.
	 */
	public String[] getLabelids() {
		return this.labelids;
	}

	public String getName() {
		return this.name;
	}

	public String getNorx() {
		return this.norx;
	}

	public String getNory() {
		return this.nory;
	}

	public String getPpoi() {
		return this.ppoi;
	}

	public String getType() {
		return this.type;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCpoi(String cpoi) {
		this.cpoi = cpoi;
	}

	public void setGuideflag(String guideflag) {
		this.guideflag = guideflag;
	}

	public void setIlat(String ilat) {
		this.ilat = ilat;
	}

	public void setIlon(String ilon) {
		this.ilon = ilon;
	}

	/**
	 * Keeps the caller's array reference, so later changes the caller makes to that array show
	 * through here.
	 */
	public void setLabelids(String[] labelids) {
		this.labelids = labelids;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNorx(String norx) {
		this.norx = norx;
	}

	public void setNory(String nory) {
		this.nory = nory;
	}

	public void setPpoi(String ppoi) {
		this.ppoi = ppoi;
	}

	public void setType(String type) {
		this.type = type;
	}
}
