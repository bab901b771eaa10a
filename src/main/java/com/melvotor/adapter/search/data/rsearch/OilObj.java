package com.melvotor.adapter.search.data.rsearch;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvotor.adapter.otherinfo.data.OilPrice;

/**
 * A fuel station's prices (0 = not sold or unknown) and, per fuel, whether the station has the
 * lowest price among those searched (gleast, hgleast, dleast, lleast: above 0 when it has).
 */
public class OilObj implements Parcelable {
    int gasoline;
    int highgasoline;
    int diesel;
    int lpg;
    int gleast;
    int hgleast;
    int dleast;
    int lleast;

    public OilObj() {

    }

    /**
     * Takes the prices and lowest-price marks of a route facility's price block; a null block
     * leaves every value at 0.
     */
    public OilObj(OilPrice src) {
        if (src == null) {
            return;
        }
        gasoline = src.g_price;
        highgasoline = src.hg_price;
        diesel = src.d_price;
        lpg = src.l_price;
        gleast = src.g_least;
        hgleast = src.hg_least;
        dleast = src.d_least;
        lleast = src.l_least;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public OilObj(Parcel in) {
        gasoline = in.readInt();
        highgasoline = in.readInt();
        diesel = in.readInt();
        lpg = in.readInt();
        gleast = in.readInt();
        hgleast = in.readInt();
        dleast = in.readInt();
        lleast = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(gasoline);
        out.writeInt(highgasoline);
        out.writeInt(diesel);
        out.writeInt(lpg);
        out.writeInt(gleast);
        out.writeInt(hgleast);
        out.writeInt(dleast);
        out.writeInt(lleast);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getGasoline() {
        return gasoline;
    }

    public int getHighGasoline() {
        return highgasoline;
    }

    public int getDiesel() {
        return diesel;
    }

    public int getLPG() {
        return lpg;
    }

    public boolean isGasolineLowest() {
        return gleast > 0;
    }

    public boolean isHighGasolineLowest() {
        return hgleast > 0;
    }

    public boolean isDieselLowest() {
        return dleast > 0;
    }

    public boolean isLPGLowest() {
        return lleast > 0;
    }

    public static final Parcelable.Creator<OilObj> CREATOR = new Parcelable.Creator<OilObj>() {
        public OilObj createFromParcel(Parcel in) {
            return new OilObj(in);
        }

        public OilObj[] newArray(int size) {
            return new OilObj[size];
        }
    };
}
