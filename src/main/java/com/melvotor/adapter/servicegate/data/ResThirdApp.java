/*
 * Describes one app entry by index, title, icon address and URL scheme. Setters fill it field by
 * field, and parcel support lets it be passed on. The four strings are written and read in the
 * same fixed order.
 */
package com.melvotor.adapter.servicegate.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.pritabex.melvotor.NaviObj;

public class ResThirdApp implements Parcelable, NaviObj {
	private String idx;
	private String title;
	private String icon_url;
	private String app_url_schema;

	/**
	 * Creates an entry with every field null until the setters fill it.
	 */
	public ResThirdApp() {

	}

	public static final Parcelable.Creator<ResThirdApp> CREATOR = new Parcelable.Creator<ResThirdApp>() {
		@Override
		public ResThirdApp createFromParcel(Parcel parcel) {

			return new ResThirdApp(parcel);
		}

		@Override
		public ResThirdApp[] newArray(int size) {

			return new ResThirdApp[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flag) {
		dest.writeString(idx);
		dest.writeString(title);
		dest.writeString(icon_url);
		dest.writeString(app_url_schema);
	}

	/**
	 * Reads idx, title, icon_url and app_url_schema in the order writeToParcel writes them. All
	 * four are strings, so swapping two reads would give wrong values without throwing.
	 */
	public ResThirdApp(Parcel parcel) {
		idx = parcel.readString();
		title = parcel.readString();
		icon_url = parcel.readString();
		app_url_schema = parcel.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * @return the app_url_schema
	 */
	public String getApp_url_schema() {
		// Returns the stored scheme string as is, with no check of its form.
		return app_url_schema;
	}

	/**
	 * @return the Icon_url
	 */
	public String getIcon_url() {
		return icon_url;
	}

	/**
	 * @return the idx
	 */
	public String getIdx() {
		return idx;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param app_url_schema
	 */
	public void setApp_url_schema(String app_url_schema) {
		this.app_url_schema = app_url_schema;
	}

	/**
	 * @param icon_url
	 */
	public void setIcon_url(String icon_url) {
		this.icon_url = icon_url;
	}

	/**
	 * @param idx
	 *            the idx to set
	 */
	public void setIdx(String idx) {
		this.idx = idx;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}
}
