/*
 * Holds a link to an external site record (an id, a site name and two extra info strings) and
 * passes it through Android parcels in that field order.
 */
package com.melvotor.adapter.search.data.rsearch;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class ExternalLinkObj implements Parcelable {
	
	public static final Creator<ExternalLinkObj> CREATOR = new Creator<ExternalLinkObj>() {
		@Override
		public ExternalLinkObj createFromParcel(Parcel parcel) {
			return new ExternalLinkObj(parcel);
		}

		@Override
		public ExternalLinkObj[] newArray(int size) {
			return new ExternalLinkObj[size];
		}
	};

    public ExternalLinkObj(Parcel parcel) {
		ID = parcel.readString();
		Site = parcel.readString();
		ExtraInfo1 = parcel.readString();
		ExtraInfo2 = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(ID);
		dest.writeString(Site);
		dest.writeString(ExtraInfo1);
		dest.writeString(ExtraInfo2);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getExtraInfo1() {
        return ExtraInfo1;
    }

    public String getExtraInfo2() {
        return ExtraInfo2;
    }

    public String getID() {
        return ID;
    }

    public String getSite() {
        return Site;
    }

    /**
     * TextUtils.isEmpty is true for a null or empty Site, which returns false before
     * equalsIgnoreCase runs, so a null Site causes no exception; "PLOG" or "Plog" give true, while
     * "" or null give false.
     */
    public boolean isPlogSite() {
		return !TextUtils.isEmpty(Site) && Site.equalsIgnoreCase("plog");
    }

    String ID;
    String Site;
    String ExtraInfo1;
    String ExtraInfo2;
}
