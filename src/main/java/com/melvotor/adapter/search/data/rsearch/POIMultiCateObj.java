package com.melvotor.adapter.search.data.rsearch;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvotor.activities.search.engine.SortProvider;
import com.melvotor.adapter.otherinfo.data.OilItem;
import com.melvotor.adapter.search.data.cctv.CCTVObj;
import com.melvotor.adapter.search.data.vvms.VmsObj;

/**
 * Search result for a point of interest that may also carry CCTV or VMS data. It is passed between
 * components as a Parcel, and getSortData orders it by distance.
 */
public class POIMultiCateObj extends POIBaseObj implements Parcelable, SortProvider {
	String category;
	String direction;
	String mapid;
	String linkid;
	CCTVObj cctvdata;
	boolean hascctvdata;
	VmsObj vmsdata;
	boolean hasvmsdata;

	public POIMultiCateObj() {

	}

	public static final Parcelable.Creator<POIMultiCateObj> CREATOR = new Parcelable.Creator<POIMultiCateObj>() {
		@Override
		public POIMultiCateObj createFromParcel(Parcel parcel) {

			return new POIMultiCateObj(parcel);
		}

		@Override
		public POIMultiCateObj[] newArray(int size) {

			return new POIMultiCateObj[size];
		}
	};

	/**
	 * This field order is the wire format: super first, then the four strings, then each has-flag
	 * before its object. The Parcel constructor reads in the same order, so change both together.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flag) {
		super.writeToParcel(dest, flag);
		dest.writeString(category);
		dest.writeString(direction);
		dest.writeString(mapid);
		dest.writeString(linkid);
		// Flags are written as 1 or 0 and read back as true only for 1.
		dest.writeInt(hascctvdata ? 1 : 0);
		dest.writeParcelable(cctvdata, 0);
		dest.writeInt(hasvmsdata ? 1 : 0);
		dest.writeParcelable(vmsdata, 0);
	}

	/**
	 * Copies only the fields shown from the OilItem record. category, direction and the CCTV and VMS
	 * parts stay unset.
	 */
	public POIMultiCateObj(OilItem src) {
		name1 = src.name1;
		catecode = src.catecode;
		try {
			// A roadtype that fails to parse leaves the field at its earlier value, and the rest
			// of the conversion still runs.
			roadtype = Integer.valueOf(src.roadtype);
		} catch (Exception e) {

		}
		dpx = src.dpx;
		dpy = src.dpy;
		mapid = src.mapid;
		linkid = src.linkid;

		// A new OilObj is built from the source oil data on every conversion.
		oildata = new OilObj(src.oildata);

	}

	/**
	 * Reads must mirror writeToParcel step for step, starting with the base class.
	 */
	public POIMultiCateObj(Parcel parcel) {
		super(parcel);
		category = parcel.readString();
		direction = parcel.readString();
		mapid = parcel.readString();
		linkid = parcel.readString();
		hascctvdata = (parcel.readInt() == 1);
		cctvdata = parcel.readParcelable(CCTVObj.class.getClassLoader());
		hasvmsdata = (parcel.readInt() == 1);
		vmsdata = parcel.readParcelable(VmsObj.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * @return the category
	 */
	public String getCategory() {
		return category;
	}

	/**
	 * @return the cctvdata
	 */
	public CCTVObj getCctvdata() {
		return cctvdata;
	}

	/**
	 * @return the direction
	 */
	public String getDirection() {
		return direction;
	}

	/**
	 * @return the linkid
	 */
	public String getLinkid() {
		return linkid;
	}

	/**
	 * @return the mapid
	 */
	public String getMapid() {
		return mapid;
	}

	/**
	 * Sorting uses the base class distance, so an ascending sort puts nearer results first.
	 */
	@Override
	public int getSortData() {

		return getDistance();
	}

	/**
	 * @return the vmsdata
	 */
	public VmsObj getVmsdata() {
		return vmsdata;
	}

	/**
	 * @return the hascctvdata
	 */
	public boolean isHascctvdata() {
		return hascctvdata;
	}

	/**
	 * @return the hasvmsdata
	 */
	public boolean isHasvmsdata() {
		return hasvmsdata;
	}

	/**
	 * @param category
	 *            the category to set
	 */
	public void setCategory(String category) {
		this.category = category;
	}

	/**
	 * @param cctvdata
	 *            the cctvdata to set
	 */
	public void setCctvdata(CCTVObj cctvdata) {
		this.cctvdata = cctvdata;
	}

	/**
	 * @param direction
	 *            the direction to set
	 */
	public void setDirection(String direction) {
		this.direction = direction;
	}

	/**
	 * @param hascctvdata
	 *            the hascctvdata to set
	 */
	public void setHascctvdata(boolean hascctvdata) {
		this.hascctvdata = hascctvdata;
	}

	/**
	 * @param hasvmsdata
	 *            the hasvmsdata to set
	 */
	public void setHasvmsdata(boolean hasvmsdata) {
		this.hasvmsdata = hasvmsdata;
	}

	/**
	 * @param linkid
	 *            the linkid to set
	 */
	public void setLinkid(String linkid) {
		this.linkid = linkid;
	}

	/**
	 * @param mapid
	 *            the mapid to set
	 */
	public void setMapid(String mapid) {
		this.mapid = mapid;
	}

	/**
	 * @param vmsdata
	 *            the vmsdata to set
	 */
	public void setVmsdata(VmsObj vmsdata) {
		this.vmsdata = vmsdata;

	}

}
