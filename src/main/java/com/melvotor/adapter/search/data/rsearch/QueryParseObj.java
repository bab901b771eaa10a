/*
 * Carries a list of ReferenceObj entries and one SrchObj through Android parcels. writeToParcel
 * and the parcel constructor handle the two parts in the same order, list first, so the object can
 * be rebuilt on the other side.
 */
package com.melvotor.adapter.search.data.rsearch;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class QueryParseObj implements Parcelable {

	ArrayList<ReferenceObj> ref;
	SrchObj srch;

	/**
	 * Starts from an empty list because readTypedList fills the list it is given, building each
	 * entry with ReferenceObj.CREATOR.
	 */
	public QueryParseObj(Parcel parcel) {
		ref = new ArrayList<ReferenceObj>();
		parcel.readTypedList(ref, ReferenceObj.CREATOR);
		srch = parcel.readParcelable(SrchObj.class.getClassLoader());
	}

	public static final Parcelable.Creator<QueryParseObj> CREATOR = new Parcelable.Creator<QueryParseObj>() {
		@Override
		public QueryParseObj createFromParcel(Parcel parcel) {

			return new QueryParseObj(parcel);
		}

		@Override
		public QueryParseObj[] newArray(int size) {

			return new QueryParseObj[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flag) {
		// The order here mirrors the parcel constructor; changing only one side would shift every
		// later read.
		dest.writeTypedList(ref);
		dest.writeParcelable(srch, 0);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * @return the ref
	 */
	public ArrayList<ReferenceObj> getRef() {
		return ref;
	}

	/**
	 * @return the srch
	 */
	public SrchObj getSrch() {
		return srch;
	}

	/**
	 * @param ref
	 *            the ref to set
	 */
	public void setRef(ArrayList<ReferenceObj> ref) {
		this.ref = ref;
	}

	/**
	 * @param srch
	 *            the srch to set
	 */
	public void setSrch(SrchObj srch) {
		this.srch = srch;
	}

}
