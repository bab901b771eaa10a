/*
 * Models an electric vehicle charging station: descriptive strings such as operator, fees and
 * opening hours, a list of individual chargers, two lists of per-type charger counts, and an
 * optional EvcSummaryObj. The station and its nested types implement both Parcelable and
 * Serializable, and the station parcel holds its strings first, then the three typed lists, then
 * the summary with its class name. CREATOR and the parcel constructor read everything back in that
 * exact order, so writeToParcel and the parcel constructor must be edited together. The summary
 * accessors here guard against a missing summary before delegating to EvcSummaryObj.
 */
package com.melvotor.adapter.search.data.rsearch;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class EvcStationObj implements Parcelable, Serializable {
	
	public static final Creator<EvcStationObj> CREATOR = new Creator<EvcStationObj>() {
		@Override
		public EvcStationObj createFromParcel(Parcel parcel) {
			return new EvcStationObj(parcel);
		}

		@Override
		public EvcStationObj[] newArray(int size) {
			return new EvcStationObj[size];
		}
	};

    /**
     * One charger at the station, carried as ten strings covering its ids, types, status, fee
     * type, cable type, display type, update timestamp and manufacturer; its parcel constructor
     * reads them in the order writeToParcel writes them.
     */
    public static class EvChargerObj implements Parcelable, Serializable{
        public static final Creator<EvChargerObj> CREATOR = new Creator<EvChargerObj>() {
            @Override
            public EvChargerObj createFromParcel(Parcel parcel) {
                return new EvChargerObj(parcel);
            }

            @Override
            public EvChargerObj[] newArray(int size) {
                return new EvChargerObj[size];
            }
        };


        /**
         * Each string may be null; Parcel.writeString records null and readString returns null, so
         * nulls survive the round trip.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(chargerid);
            dest.writeString(agency_manageid);
            dest.writeString(type_1);
            dest.writeString(type_2);
            dest.writeString(status);
            dest.writeString(fee_type);
            dest.writeString(cable_type);
            dest.writeString(display_type);
            dest.writeString(update_timestamp);
            dest.writeString(manufacture);
        }

        public EvChargerObj(Parcel parcel) {
            chargerid = parcel.readString();
            agency_manageid = parcel.readString();
            type_1 = parcel.readString();
            type_2 = parcel.readString();
            status = parcel.readString();
            fee_type = parcel.readString();
            cable_type = parcel.readString();
            display_type = parcel.readString();
            update_timestamp = parcel.readString();
            manufacture = parcel.readString();
        }

        public EvChargerObj() {
            ;
        }

        public String getAgencyManageId() {
            return agency_manageid;
        }

        public String getCableType() {
            return cable_type;
        }

        public String getChargerid() {
            return chargerid;
        }

        public String getDisplayType() {
            return display_type;
        }

        public String getFeeType() {
            return fee_type;
        }

        public String getManufacture() {
            return manufacture;
        }

        public String getStatus() {
            return status;
        }

        public String getType1() {
            return type_1;
        }

        public String getType2() {
            return type_2;
        }

        public String getUpdateTimestamp() {
            return update_timestamp;
        }

        private String chargerid;
        private String agency_manageid;
        private String type_1;
        private String type_2;
        private String status;
        private String fee_type;
        private String cable_type;
        private String display_type;
        private String update_timestamp;
        private String manufacture;

        public int describeContents() {
            return 0;
        }
    }


    /**
     * Name plus total and available charger counts for one charger type; the two ints follow the
     * name in the parcel in the same order on write and read.
     */
    public static class EvcTypeInfo implements Parcelable, Serializable{
        public static final Creator<EvcTypeInfo> CREATOR = new Creator<EvcTypeInfo>() {
            @Override
            public EvcTypeInfo createFromParcel(Parcel parcel) {
                return new EvcTypeInfo(parcel);
            }

            @Override
            public EvcTypeInfo[] newArray(int size) {
                return new EvcTypeInfo[size];
            }
        };


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeInt(charger_count);
            dest.writeInt(charget_ok_count);
        }

        public EvcTypeInfo(Parcel parcel) {
            name = parcel.readString();
            charger_count = parcel.readInt();
            charget_ok_count = parcel.readInt();
        }

        public EvcTypeInfo() {
            ;
        }

        public int getChargerCount() {
            return charger_count;
        }

        public int getChargetAvailableCount() {
            return charget_ok_count;
        }

        public String getName() {
            return name;
        }

        private String name;
        private int charger_count;
        private int charget_ok_count;

        public int describeContents() {
            return 0;
        }
    }

	
	public EvcStationObj() {
		;
	}

	/**
	 * Returns null when summary is null, so callers must null-check; otherwise it returns the
	 * summary's own detail list, which may itself be null.
	 */
	public ArrayList<EvcSummaryObj.EvcDetailObj> getSummaryDetail() {
		if(summary == null) {
			return null;
		}
		return summary.getDetail();
	}

	/**
	 * Same null rule as getSummaryDetail, applied to the simple per-type list.
	 */
	public ArrayList<EvcSummaryObj.EvcSimpleObj> getSummarySimple() {
		if(summary == null) {
			return null;
		}
		return summary.getSimple();
	}
	
	/**
	 * The order here defines the parcel layout: twelve strings, then evcharger, type_1_info and
	 * type_2_info as typed lists, then summary. update_timestamp is written before charger_count,
	 * which differs from the field declaration order; only this write order matters.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(agency);
		dest.writeString(station_id);
		dest.writeString(fee);
		dest.writeString(free_parking);
		dest.writeString(operating_hour);
		dest.writeString(opagency);
		dest.writeString(opagency_contact);
		dest.writeString(reservation);
		dest.writeString(membership);
		dest.writeString(serviceable);
		dest.writeString(update_timestamp);
		dest.writeString(charger_count);
		// writeTypedList records a null list as a -1 length, which createTypedArrayList turns back
		// into null rather than an empty list.
		dest.writeTypedList(evcharger);
		dest.writeTypedList(type_1_info);
		dest.writeTypedList(type_2_info);
		// writeParcelable writes the summary's class name before its fields, and a null summary is
		// written as null.
		dest.writeParcelable(summary, flags);
	}

    public EvcStationObj(Parcel parcel) {
		agency = parcel.readString();
		station_id = parcel.readString();
		fee = parcel.readString();
		free_parking = parcel.readString();
		operating_hour = parcel.readString();
		opagency = parcel.readString();
		opagency_contact = parcel.readString();
		reservation = parcel.readString();
		membership = parcel.readString();
		serviceable = parcel.readString();
        update_timestamp = parcel.readString();
		// Read after update_timestamp to match writeToParcel; swapping these two reads would
		// silently exchange the two values rather than fail, since both are strings.
		charger_count = parcel.readString();
        evcharger = parcel.createTypedArrayList(EvChargerObj.CREATOR);
        type_1_info = parcel.createTypedArrayList(EvcTypeInfo.CREATOR);
        type_2_info = parcel.createTypedArrayList(EvcTypeInfo.CREATOR);
		// The class loader of EvcSummaryObj is passed so the class name stored by writeParcelable
		// can be resolved; a null summary comes back as null.
		summary = parcel.readParcelable(EvcSummaryObj.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getAgency() {
		return agency;
	}

	/**
	 * Returned as a String, unlike the int counts in EvcTypeInfo, so callers must parse it to
	 * compute with it.
	 */
	public String getChargerCount() {
		return charger_count;
	}

	public ArrayList<EvChargerObj> getEvCharger() {
		return evcharger;
	}

	public String getFee() {
		return fee;
	}

	public String getFreeParking() {
		return free_parking;
	}

	public String getMembership() {
		return membership;
	}

	public String getOpagency() {
		return opagency;
	}

	public String getOpagencyContact() {
		return opagency_contact;
	}

	public String getOperatingHour() {
		return operating_hour;
	}

	public String getReservation() {
		return reservation;
	}

	public String getServiceable() {
		return serviceable;
	}

	public String getStationId() {
		return station_id;
	}

	public EvcSummaryObj getSummary() {
		return summary;
	}

    public ArrayList<EvcTypeInfo> getType1Info() {
        return type_1_info;
    }

    public ArrayList<EvcTypeInfo> getType2Info() {
        return type_2_info;
    }
	
	public String getUpdateTimestamp() {
		return update_timestamp;
	}

	private String agency;
	private String station_id;
	private String fee;
	private String free_parking;
	private String operating_hour;
	private String opagency;
	private String opagency_contact;
	private String reservation;
	private String membership;
	private String serviceable;
	private String charger_count;
	private String update_timestamp;

    private ArrayList<EvChargerObj> evcharger;
    private ArrayList<EvcTypeInfo> type_1_info;
    private ArrayList<EvcTypeInfo> type_2_info;
	private EvcSummaryObj summary;

}
