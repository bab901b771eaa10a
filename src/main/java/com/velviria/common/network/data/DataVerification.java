/*
 * Holds four strings describing a verification vendor entry: framework, key, parameters and URL.
 * It starts empty and can be reset with clear(). toString renders it as an indented text block,
 * and the object is passed through a Parcel in fixed field order.
 */
package com.velviria.common.network.data;

import android.os.Parcel;
import android.os.Parcelable;

public class DataVerification implements Clearable, Parcelable {
    private String apiFramework;
    private String vendorKey;
    private String vendorParams;
    private String vendorUrl;

    /**
     * Starts every field at "" so toString never prints "null" for an untouched object.
     */
    public DataVerification() {
        apiFramework = "";
        vendorKey = "";
        vendorParams = "";
        vendorUrl = "";
    }

    @Override
    public void clear() {
        setApiFramework("");
        setVendorKey("");
        setVendorParams("");
        setVendorUrl("");
    }

    /**
     * Stores the arguments as given. A null argument stays null and later prints as "null" in
     * toString.
     */
    public DataVerification(String apiFramework, String vendorKey, String vendorParams, String vendorUrl) {
        setApiFramework(apiFramework);
        setVendorKey(vendorKey);
        setVendorParams(vendorParams);
        setVendorUrl(vendorUrl);
    }

    public String getApiFramework() {
        return apiFramework;
    }

    public String getVendorKey() {
        return vendorKey;
    }

    public String getVendorParams() {
        return vendorParams;
    }

    public String getVendorUrl() {
        return vendorUrl;
    }

    public void setApiFramework(String strApiFramework) {
        apiFramework = strApiFramework;
    }

    public void setVendorKey(String strVendorKey) {
        vendorKey = strVendorKey;
    }

    public void setVendorParams(String strVendorParams) {
        vendorParams = strVendorParams;
    }

    public void setVendorUrl(String strVendorUrl) {
        vendorUrl = strVendorUrl;
    }

    @Override
    public String toString() {
        // The block opens at two tabs and puts its keys at three tabs, so it can nest inside an
        // outer dump. Each key is followed by its value and a newline.
        String result = "";

        result += "\t\tverification {\n";

        result += "\t\t\tapiFramework : " + getApiFramework() + "\n";
        result += "\t\t\tvendorKey : " + getVendorKey() + "\n";
        result += "\t\t\tvendorParams : " + getVendorParams() + "\n";
        result += "\t\t\tvendorUrl : " + getVendorUrl() + "\n";

        result += "\t\t}\n";

        return result;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order apiFramework, vendorKey, vendorParams, vendorUrl must match the Parcel constructor
        // below.
        dest.writeString(apiFramework);
        dest.writeString(vendorKey);
        dest.writeString(vendorParams);
        dest.writeString(vendorUrl);

    }

    /**
     * Reads the four strings in write order; a null written by writeString comes back null rather
     * than "".
     */
    public DataVerification(Parcel parcel) {
        this.apiFramework = parcel.readString();
        this.vendorKey = parcel.readString();
        this.vendorParams = parcel.readString();
        this.vendorUrl = parcel.readString();

    }

    /**
     * createFromParcel delegates to the Parcel constructor; newArray only allocates an empty typed
     * array.
     */
    public static final Parcelable.Creator<DataVerification> CREATOR = new Creator<DataVerification>() {
        @Override
        public DataVerification createFromParcel(Parcel source) {
            return new DataVerification(source);
        }

        @Override
        public DataVerification[] newArray(int size) {
            return new DataVerification[size];
        }
    };
}
