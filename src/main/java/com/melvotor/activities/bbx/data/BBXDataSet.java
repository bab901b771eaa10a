/*
 * Holds one file's metadata (name, size, first and last location strings, content Uri) together
 * with a list of BBXLocData entries, and moves all of it across Android Parcels. writeToParcel and
 * the Parcel constructor must handle the fields in the same order. The list is written as a typed
 * list, so the CREATOR of BBXLocData can rebuild each entry. Equality is decided by file name
 * alone.
 */
package com.melvotor.activities.bbx.data;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BBXDataSet implements Parcelable {

	private String fileName 		= null;
	private String fileSize 		= null;
	private String firstLocation 	= null;
	private String lastLocation 	= null;
	private Uri mfileUri 			= null;
	
	/**
	 * A null list is replaced by an empty ArrayList, so instances built here start with a non-null
	 * list; setLocDataList stores whatever it is given, null included.
	 */
	public BBXDataSet(String fileName, String fileSize, String firstLocation, String lastLocation,List<BBXLocData> locDataList,Uri fileUri)
	{
		this.fileName = fileName;
		this.fileSize = fileSize;
		this.firstLocation = firstLocation;
		this.lastLocation = lastLocation;
		if(locDataList != null)
			this.locDataList = locDataList;
		else this.locDataList = new ArrayList<BBXLocData>();
		this.mfileUri = fileUri;
	}
	/**
	 * Java runs this initializer before any constructor body, whatever its place in the class, so
	 * this null never overwrites the list the constructor assigns.
	 */
	private List<BBXLocData> locDataList = null;
	public List<BBXLocData> getLocDataList() {
		return locDataList;
	}


	public void setLocDataList(List<BBXLocData> locDataList) {
		this.locDataList = locDataList;
	}


	@Override
	public boolean equals(Object o)
	{
		// Two sets with the same file name are equal even if their sizes, locations or lists
		// differ; a null argument fails instanceof and yields false.
		if(!(o instanceof BBXDataSet))
			return false;
		return ((BBXDataSet)o).getFileName().equals(getFileName());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(fileName);
		dest.writeString(fileSize);
		dest.writeString(firstLocation);
		dest.writeString(lastLocation);
		dest.writeTypedList(locDataList);
		dest.writeParcelable(mfileUri, flags);
	}
	/**
	 * None Static createfromparcel
	 */
	public BBXDataSet(Parcel in) {
		// Reads the fields in the exact order writeToParcel writes them; a list that was written
		// as null comes back null here, without the main constructor's empty-list rule.
		fileName = in.readString();
		fileSize = in.readString();
		firstLocation = in.readString();
		lastLocation = in.readString();
		locDataList = in.createTypedArrayList(BBXLocData.CREATOR);
		mfileUri = in.readParcelable(Uri.class.getClassLoader());
	}

	public static final Creator<BBXDataSet> CREATOR = new Creator<BBXDataSet>()
	{

		@Override
		public BBXDataSet createFromParcel(Parcel source) {
			return new BBXDataSet(source);
		}

		@Override
		public BBXDataSet[] newArray(int size) {
			return new BBXDataSet[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	public String getFileName() {
		return fileName;
	}
	public String getFileSize() {
		return fileSize;
	}
	public Uri getFileUri() {
		return mfileUri;
	}
	public String getFirstLocation() {
		return firstLocation;
	}
	public String getLastLocation() {
		return lastLocation;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}
	public void setFileUri(Uri fileUri) {
		this.mfileUri = fileUri;
	}
	public void setFirstLocation(String firstLocation) {
		this.firstLocation = firstLocation;
	}
	public void setLastLocation(String lastLocation) {
		this.lastLocation = lastLocation;
	}


}
