/*
 * Represents one selectable filter entry with a display title, a string id and a position, used as
 * a FilterTableLayout cell and passed through a Parcel. Both constructors store the id as a
 * string. getCode gives that id to the table layout. getText shortens the title for display, while
 * getTitle returns it in full.
 */
package com.melvotor.activities.search.component;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvotor.activities.search.view.FilterTableLayout;

public class DropdownItem implements Parcelable, FilterTableLayout.CellItem {

	private String title;
	private String s_id;
	private int position;

	public static final Creator<DropdownItem> CREATOR = new Creator<DropdownItem>() {
		@Override
		public DropdownItem createFromParcel(Parcel parcel) {
			return new DropdownItem(parcel);
		}

		@Override
		public DropdownItem[] newArray(int i) {
			return new DropdownItem[i];
		}
	};

	@Override
	public int getResId() {
		return 0;
	}

	@Override
	public CharSequence getText() {
		// A title equal to this literal, ignoring case, is shown in full. A four-character title
		// keeps its first and third characters, so "abcd" shows as "ac". Any other title is cut to
		// its first two characters, which needs a title of at least two characters.
		if (this.title.equalsIgnoreCase("전국")) {
			return this.title;
		} else if (this.title.length() == 4) {
			return String.format("%s%s", this.title.substring(0, 1), this.title.substring(2, 3));
		}
		return this.title.substring(0, 2);
	}

	@Override
	public boolean allowSelection() {
		return true;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order (title, id, position) must match the reads in the Parcel constructor.
		dest.writeString(this.title);
		dest.writeString(this.s_id);
		dest.writeInt(this.position);
	}

	/**
	 *
	 * @param _countryName 시/도 이름
	 * @param _countryName_s_id 시/도 번호
	 * @param _nPosition 항목의 위치
	 */
	public DropdownItem(String _countryName, String _countryName_s_id, int _nPosition){
		this.setTitle(_countryName);
		this.setS_Id(_countryName_s_id);
		this.setPosition(_nPosition);
	}

	/**
	 *
	 * @param _countryName 시/도 이름
	 * @param _countryName_s_id 시/도 번호
	 * @param _nPosition 항목의 위치
	 */
	public DropdownItem(String _countryName, int _countryName_s_id, int _nPosition) {
		this.setTitle(_countryName);
		// The int id is stored as its decimal string, so 7 becomes "7".
		this.setS_Id(String.valueOf(_countryName_s_id));
		this.setPosition(_nPosition);
	}

	public DropdownItem(DropdownItem item) {
		this(item.getTitle(), item.getS_Id(), item.getPosition());
	}

	public DropdownItem(Parcel parcel) {
		title = parcel.readString();
		s_id = parcel.readString();
		position = parcel.readInt();
	}

	public String getS_Id() {
		return this.s_id;
	}

	public int getPosition() {
		return this.position;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getTitle() {
		return this.title;
	}

	public void setS_Id(String s_id) {
		this.s_id = s_id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	@Override
	public String getCode() {
		return this.s_id;
	}
}
