/*
 * Holds two groups of values in one Parcelable. The safety facility group has a flag, code,
 * coordinates, distance, id and speed limit. The block group has a flag, distance, speed, average
 * speed, time, type and end coordinates. writeToParcel writes the safety group first and the block
 * group second, fifteen values in all, and the Parcel constructor reads them in the same sequence.
 * Every field is a primitive, so the layout holds no nulls and a default instance parcels as all
 * zeros.
 */
package com.pritabex.smarthud;

import android.os.Parcel;
import android.os.Parcelable;

public class NaviHUDSafeData implements Parcelable {

	/**
	 * isSafe and isBlock are independent bytes. Nothing here ties a group's other fields to its
	 * flag, so those values are stored and parcelled whatever the flag holds.
	 */
	private byte isSafe;
	private int safeCode;
	private double safeLon;
	private double safeLat;
	private int safeDistance;
	private int safeId;
	private int safeSpeedLimit;

	private byte isBlock;
	private int blockDistance;
	private int blockSpeed;
	private int blockAvgSpeed;
	private int blockTime;
	private int blockType;
	/**
	 * The block group carries its own end coordinate pair, separate from safeLon and safeLat.
	 */
	private double blockEndLon;
	private double blockEndLat;

	public static final Parcelable.Creator<NaviHUDSafeData> CREATOR = new Parcelable.Creator<NaviHUDSafeData>() {
		public NaviHUDSafeData createFromParcel(Parcel in) {
			return new NaviHUDSafeData(in);
		}

		public NaviHUDSafeData[] newArray(int size) {
			return new NaviHUDSafeData[size];
		}
	};
	

	/**
	 * Every field starts at zero, including both group flags.
	 */
	public NaviHUDSafeData(){
		
	}
	
	/**
	 * Reads must mirror writeToParcel one for one. Many neighbouring fields are ints, so swapping
	 * blockSpeed and blockAvgSpeed, for example, would parse without error but exchange the two
	 * values.
	 */
	public NaviHUDSafeData(Parcel in){
		isSafe = in.readByte();
		safeCode = in.readInt();
		safeLon = in.readDouble();
		safeLat = in.readDouble();
		safeDistance = in.readInt();
		safeId = in.readInt();
		safeSpeedLimit = in.readInt();
		isBlock = in.readByte();
		blockDistance = in.readInt();
		blockSpeed = in.readInt();
		blockAvgSpeed = in.readInt();
		blockTime = in.readInt();
		blockType = in.readInt();
		blockEndLon = in.readDouble();
		blockEndLat = in.readDouble();
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte(isSafe);
		dest.writeInt(safeCode);
		dest.writeDouble(safeLon);
		dest.writeDouble(safeLat);
		dest.writeInt(safeDistance);
		dest.writeInt(safeId);
		dest.writeInt(safeSpeedLimit);

		// The block group starts here with its flag byte, just as the constructor reads isBlock
		// right after safeSpeedLimit.
		dest.writeByte(isBlock);
		dest.writeInt(blockDistance);
		dest.writeInt(blockSpeed);
		dest.writeInt(blockAvgSpeed);
		dest.writeInt(blockTime);
		dest.writeInt(blockType);
		dest.writeDouble(blockEndLon);
		dest.writeDouble(blockEndLat);
	}

	/**
	 * ::: Getter, Setter :::
	 */
	
	public int getBlockAvgSpeed() {
		return blockAvgSpeed;
	}

	public int getBlockDistance() {
		return blockDistance;
	}

	public double getBlockEndLat() {
		return blockEndLat;
	}

	public double getBlockEndLon() {
		return blockEndLon;
	}

	public int getBlockSpeed() {
		return blockSpeed;
	}

	public int getBlockTime() {
		return blockTime;
	}

	public int getBlockType() {
		return blockType;
	}

	public byte getIsBlock() {
		return isBlock;
	}

	public byte getIsSafe() {
		return isSafe;
	}

	public int getSafeCode() {
		return safeCode;
	}

	public int getSafeDistance() {
		return safeDistance;
	}

	public int getSafeId() {
		return safeId;
	}

	public double getSafeLat() {
		return safeLat;
	}

	public double getSafeLon() {
		return safeLon;
	}

	public int getSafeSpeedLimit() {
		return safeSpeedLimit;
	}

	public void setBlockAvgSpeed(int blockAvgSpeed) {
		this.blockAvgSpeed = blockAvgSpeed;
	}

	public void setBlockDistance(int blockDistance) {
		this.blockDistance = blockDistance;
	}

	public void setBlockEndLat(double blockEndLat) {
		this.blockEndLat = blockEndLat;
	}

	public void setBlockEndLon(double blockEndLon) {
		this.blockEndLon = blockEndLon;
	}

	public void setBlockSpeed(int blockSpeed) {
		this.blockSpeed = blockSpeed;
	}

	public void setBlockTime(int blockTime) {
		this.blockTime = blockTime;
	}

	public void setBlockType(int blockType) {
		this.blockType = blockType;
	}

	public void setIsBlock(byte isBlock) {
		this.isBlock = isBlock;
	}

	public void setIsSafe(byte isSafe) {
		this.isSafe = isSafe;
	}

	public void setSafeCode(int safeCode) {
		this.safeCode = safeCode;
	}

	public void setSafeDistance(int safeDistance) {
		this.safeDistance = safeDistance;
	}

	public void setSafeId(int safeId) {
		this.safeId = safeId;
	}

	public void setSafeLat(double safeLat) {
		this.safeLat = safeLat;
	}

	public void setSafeLon(double safeLon) {
		this.safeLon = safeLon;
	}

	public void setSafeSpeedLimit(int safeSpeedLimit) {
		this.safeSpeedLimit = safeSpeedLimit;
	}

}
