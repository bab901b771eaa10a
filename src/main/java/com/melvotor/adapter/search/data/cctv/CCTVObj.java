package com.melvotor.adapter.search.data.cctv;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvotor.adapter.otherinfo.data.CctvData;
import com.melvotor.adapter.route.RouteIconKit;

/**
 * A CCTV camera on or near the route: its id and name, its map position (x, y) and the link it
 * watches (mapId, linkId, direction). Made from a route's RouteIconKit and passed between
 * components as a Parcel.
 */
public class CCTVObj implements Parcelable {
	String id;
	String name;
	int x;
	int y;
	int mapId;
	int linkId;
	int direction;

	public CCTVObj(RouteIconKit kit) {
		x = kit.getDpx();
		y = kit.getDpy();
		mapId = kit.getMapid();
		linkId = kit.getLinkid();
		direction = kit.getDirection();
		CctvData data = kit.getCctvdata();
		if (data != null) {
			id = data.cctv_id;
			name = data.cctv_name;
		}
	}

	protected CCTVObj(Parcel parcel) {
		id = parcel.readString();
		name = parcel.readString();
		x = parcel.readInt();
		y = parcel.readInt();
		mapId = parcel.readInt();
		linkId = parcel.readInt();
		direction = parcel.readInt();
	}

	public static final Parcelable.Creator<CCTVObj> CREATOR = new Parcelable.Creator<CCTVObj>() {
		@Override
		public CCTVObj createFromParcel(Parcel parcel) {
			return new CCTVObj(parcel);
		}

		@Override
		public CCTVObj[] newArray(int size) {
			return new CCTVObj[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
		dest.writeInt(x);
		dest.writeInt(y);
		dest.writeInt(mapId);
		dest.writeInt(linkId);
		dest.writeInt(direction);
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getMapId() {
		return mapId;
	}

	public int getLinkId() {
		return linkId;
	}

	public int getDirection() {
		return direction;
	}
}
