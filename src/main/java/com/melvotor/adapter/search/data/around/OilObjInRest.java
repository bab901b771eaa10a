/*
 * Holds one fuel station's identifiers, integer coordinates, update date and time, and five
 * integer fuel prices, and moves them between Android components as a Parcelable. CREATOR rebuilds
 * an instance through the parcel constructor, which must read the thirteen values in the same
 * order and with the same types that writeToParcel writes them. The setters let the object be
 * filled field by field after the no-argument constructor.
 */
package com.melvotor.adapter.search.data.around;

import android.os.Parcel;
import android.os.Parcelable;

public class OilObjInRest implements Parcelable {


	public static final Creator<OilObjInRest> CREATOR = new Creator<OilObjInRest>() {
		@Override
		public OilObjInRest createFromParcel(Parcel parcel) {
			return new OilObjInRest(parcel);
		}

		@Override
		public OilObjInRest[] newArray(int size) {
			return new OilObjInRest[size];
		}
	};

	/**
	 * Writes one string, ten ints and two more strings; Parcel stores values by position with no
	 * field names, so inserting, removing or reordering a write here without the same change in
	 * the parcel constructor shifts every later value.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeInt(pole);
		dest.writeInt(x);
		dest.writeInt(y);
		dest.writeInt(update_date);
		dest.writeInt(update_time);
		dest.writeInt(g_price);
		dest.writeInt(k_price);
		dest.writeInt(hg_price);
		dest.writeInt(d_price);
		dest.writeInt(l_price);
		dest.writeString(saname);
		dest.writeString(name);
	}

	/**
	 * Reads in writeToParcel order: id first, then the ten ints from pole through l_price, then
	 * saname and name.
	 */
	public OilObjInRest(Parcel parcel) {
		id = parcel.readString();
		pole = parcel.readInt();
		x = parcel.readInt();
		y = parcel.readInt();
		update_date = parcel.readInt();
		update_time = parcel.readInt();
		g_price = parcel.readInt();
		k_price = parcel.readInt();
		hg_price = parcel.readInt();
		d_price = parcel.readInt();
		l_price = parcel.readInt();
		saname = parcel.readString();
		name = parcel.readString();
		
	}

	/**
	 * Leaves the ints at 0 and the three strings at null until the setters are called.
	 */
	public OilObjInRest() {
		;
	}

	public int getDieselPrice() {
		return k_price;
	}

	public int getGasolinePrice() {
		return g_price;
	}

	public int getHighGasolinePrice() {
		return hg_price;
	}

	public String getId() {
		return id;
	}

	public int getKerosenePrice() {
		return d_price;
	}

	public int getLpgPrice() {
		return l_price;
	}

	public String getName() {
		return name;
	}

	public int getPole() {
		return pole;
	}

	public String getSaname() {
		return saname;
	}

	public int getUpdate_date() {
		return update_date;
	}

	public int getUpdate_time() {
		return update_time;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setDieselPrice(int k_price) {
		this.k_price = k_price;
	}

	public void setGasolinePrice(int g_price) {
		this.g_price = g_price;
	}

	public void setHighGasolinePrice(int hg_price) {
		this.hg_price = hg_price;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setKerosenePrice(int d_price) {
		this.d_price = d_price;
	}

	public void setLpgPrice(int l_price) {
		this.l_price = l_price;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPole(int pole) {
		this.pole = pole;
	}

	public void setSaname(String saname) {
		this.saname = saname;
	}

	public void setUpdate_date(int update_date) {
		this.update_date = update_date;
	}

	public void setUpdate_time(int update_time) {
		this.update_time = update_time;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	private String id;
	private int pole;
	private int x;
	private int y;
	private int update_date;
	private int update_time;
	private int g_price;
	private int k_price;
	private int hg_price;
	private int d_price;
	private int l_price;
	private String saname;
	private String name;
	

}
