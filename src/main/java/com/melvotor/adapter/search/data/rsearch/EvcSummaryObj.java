/*
 * Summarizes charging availability for a station: a charge flag, a simple list of names with a
 * per-entry flag, a detail list of names with available and total charger counts, and a fee text.
 * The outer object and both nested entry types are Parcelable and Serializable; the outer parcel
 * nests the two lists as typed lists, using each nested CREATOR to rebuild entries. Write and read
 * orders must match exactly: flag, simple list, detail list, fee text.
 */
package com.melvotor.adapter.search.data.rsearch;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class EvcSummaryObj implements Parcelable, Serializable{
	
	public static final Creator<EvcSummaryObj> CREATOR = new Creator<EvcSummaryObj>() {
		@Override
		public EvcSummaryObj createFromParcel(Parcel parcel) {
			return new EvcSummaryObj(parcel);
		}

		@Override
		public EvcSummaryObj[] newArray(int size) {
			return new EvcSummaryObj[size];
		}
	};
	
    public EvcSummaryObj() {
        ;
    }

    /**
     * Entry pairing a name with a yes/no charge flag; the flag is written as a single byte, 1 for
     * true and 0 for false.
     */
    public static final class EvcSimpleObj implements Parcelable, Serializable {
    	
    	public static final Creator<EvcSimpleObj> CREATOR = new Creator<EvcSimpleObj>() {
    		@Override
    		public EvcSimpleObj createFromParcel(Parcel parcel) {
    			return new EvcSimpleObj(parcel);
    		}

    		@Override
    		public EvcSimpleObj[] newArray(int size) {
    			return new EvcSimpleObj[size];
    		}
    	};

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
    	dest.writeString(name);
        dest.writeByte((byte) (charge ? 1 : 0));
    }

        public EvcSimpleObj(Parcel parcel) {
    		name = parcel.readString();
    		// Any nonzero byte reads as true, so only 0 gives false.
    		charge = parcel.readByte() != 0;
    	}

        public EvcSimpleObj() {
            ;
        }

        public String getName() {
            return name;
        }
        
        public boolean isCharge() {
            return charge;
        }

        private String name;

        private boolean charge;
    }

    /**
     * Entry pairing a name with available and total charger counts, written and read as name,
     * available count, total count.
     */
    public static final class EvcDetailObj implements Parcelable, Serializable {

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
    	dest.writeString(name);
        dest.writeInt(charger_ok_count);
        dest.writeInt(charger_total_count);
    }

        public EvcDetailObj(Parcel parcel) {
            name = parcel.readString();
            charger_ok_count = parcel.readInt();
            charger_total_count = parcel.readInt();
        }

        public EvcDetailObj() {
            ;
        }

        public int getChargerAvailableCount() {
            return charger_ok_count;
        }

        public int getChargerTotalCount() {
            return charger_total_count;
        }

        public String getName() {
            return name;
        }
        
    	public static final Creator<EvcDetailObj> CREATOR = new Creator<EvcDetailObj>() {
    		@Override
    		public EvcDetailObj createFromParcel(Parcel parcel) {
    			return new EvcDetailObj(parcel);
    		}

    		@Override
    		public EvcDetailObj[] newArray(int size) {
    			return new EvcDetailObj[size];
    		}
    	};

        private String name;

        private int charger_ok_count;
        private int charger_total_count;
    }

    private boolean charge;

    private ArrayList<EvcDetailObj> detail;

    private String feetext;

    private ArrayList<EvcSimpleObj> simple;

    public int describeContents() {
        return 0;
    }

    /**
     * The simple list goes before the detail list; since both are typed lists of different types,
     * swapping the order on one side only would hand EvcDetailObj.CREATOR the bytes of
     * EvcSimpleObj entries.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (charge ? 1 : 0));
        dest.writeTypedList(simple);
        dest.writeTypedList(detail);
        dest.writeString(feetext);
    }

    /**
     * A null list written by writeToParcel comes back as null from createTypedArrayList, not as an
     * empty list.
     */
    public EvcSummaryObj(Parcel parcel) {
    	this.charge = parcel.readByte() != 0;
    	this.simple = parcel.createTypedArrayList(EvcSimpleObj.CREATOR);
        this.detail = parcel.createTypedArrayList(EvcDetailObj.CREATOR);
        this.feetext = parcel.readString();
    }


    public ArrayList<EvcDetailObj> getDetail() {
        return detail;
    }

    public String getFeeText() {
        return feetext;
    }

    public ArrayList<EvcSimpleObj> getSimple() {
        return simple;
    }

    public boolean isCharge() {
        return charge;
    }
}
