/*
 * Decodes one toll record from a little-endian stream into public fields. readTollInfo reads the
 * raw header bytes and splits two of them into small bit fields through updateFlagsA and
 * updateFlagsB. It then fills six-entry cost and rate arrays and six block/start/length
 * descriptors. readExtraNames uses those descriptors to cut EUC-KR strings out of a separate byte
 * array, so it must run after readTollInfo. The bit-field decoders add to existing values, so each
 * object should read only one record, and logTollInfo dumps what was parsed.
 */
package com.melvotor.adapter.route.data;

import android.util.Log;

import com.melvotor.utils.BinaryReader;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import org.apache.http.util.EncodingUtils;

public class TollInfo {

	public final static int TYPE_ONE = 1;
	public final static int TYPE_TWO = 2;
	public final static int TYPE_THREE = 3;
	public final static int TYPE_FOUR = 4;

	public final static int KIND_ZERO = 0;
	public final static int KIND_ONE = 1;
	public final static int KIND_TWO = 2;
	public final static int KIND_THREE = 3;
	public final static int KIND_NONE = -1;
	public final static int KIND_SIX = 6;
	/**
	 * Width used for the toll name string, which is trimmed after reading.
	 */
	public static final int NAME_LENGTH = 40;

	public int linkIndex;
	/**
	 * Raw unsigned byte, 0 to 255; updateFlagsA splits it into exchargeBase and exchargeFlagOne to
	 * exchargeFlagFive.
	 */
	public int accuracy;
	/**
	 * Raw unsigned byte; updateFlagsB splits it into discountBase, discountBaseTwo and
	 * discountBaseThree.
	 */
	public int tollCostBase;
	public int exchargeBase;
	public int exchargeFlagOne;
	public int exchargeFlagTwo;
	public int exchargeFlagThree;
	public int exchargeFlagFour;
	public int exchargeFlagFive;
	public int discountBase;
	public int discountBaseTwo;
	public int discountBaseThree;
	public int discountBaseFour;
	/**
	 * Each six-element array is filled in full by the read helpers, which always loop KIND_SIX
	 * times.
	 */
	public int[] tollCosts = new int[6];
	public int excharge1=0;
	public int[] exTollCosts = new int[6];
	public int tollIndex=0;
	public String tollName=null;
	public int[] discountToll1 = new int[6];
	/**
	 * Each block/start/length triple tells readExtraNames where to find a string in a separate
	 * byte array. start is the offset, length is the byte count, and block only decides whether
	 * the read happens.
	 */
	public int discountTimeBlock1=0;
	public int discountTimeStart1=0;
	public int discountTimeLength1=0;
	public int[] discountToll2 = new int[6];
	public int discountTimeBlock2=0;
	public int discountTimeStart2=0;
	public int discountTimeLength2=0;
	public int[] discountToll3 = new int[6];
	public int discountTimeBlock3=0;
	public int discountTimeStart3=0;
	public int discountTimeLength3=0;
	public int[] exchargeRate1 = new int[6];
	/**
	 * Same triple layout as the discount ones, but these feed extraName1 to extraName3.
	 */
	public int exTimeBlock1=0;
	public int exTimeStart1=0;
	public int exTimeLength1=0;
	public int[] exchargeRate2 = new int[6];
	public int exTimeBlock2=0;
	public int exTimeStart2=0;
	public int exTimeLength2=0;
	public int[] exchargeRate3 = new int[6];
	public int exTimeBlock3=0;
	public int exTimeStart3=0;
	public int exTimeLength3=0;
	public int[] exhipassDiscountToll = new int[6];
	/**
	 * These stay null unless readExtraNames finds a descriptor that passes its checks.
	 */
	public String extraTimeDomain1=null;
	public String extraTimeDomain2=null;
	public String extraTimeDomain3=null;
	public String extraName1=null;
	public String extraName2=null;
	public String extraName3=null;

	public TollInfo() {
	}

	public int getLinkIndex() {

		return linkIndex;
	}

	/**
	 * Returns discountBase.
	 */
	public int getDiscountBase2() {
		return discountBase;
	}

	public int getTollCostBase() {
		return tollCostBase;
	}

	public int getExchargeFlagTwo() {
		return exchargeFlagTwo;
	}

	public int getExchargeBase() {
		return exchargeBase;
	}

	public int getDiscountBase3() {
		// Returns discountBaseTwo.
		return discountBaseTwo;
	}

	public String getExtraName1() {

		return extraName1;
	}

	public String getExtraName2() {

		return extraName2;
	}

	public String getExtraName3() {

		return extraName3;
	}



	/**
	 * Adds the low three bits of accuracy (0 to 7) to exchargeBase and bits 3 to 7 to the five
	 * flags. For example, accuracy 173 (binary 10101101) gives exchargeBase 1 + 4 = 5, flags One,
	 * Three and Five 1, and flags Two and Four 0. Because it adds, it gives these results only
	 * when the fields start at zero.
	 */
	public final void updateFlagsA() {

		int v = accuracy;

		exchargeBase = (exchargeBase + (v & 1) + ((v >> 1 & 1) * 2) + ((v >> 2 & 1) * 4));
		exchargeFlagOne = exchargeFlagOne + ((v >> 3) & 1);
		exchargeFlagTwo = exchargeFlagTwo + ((v >> 4) & 1);
		exchargeFlagThree = exchargeFlagThree + ((v >> 5) & 1);
		exchargeFlagFour = exchargeFlagFour + ((v >> 6) & 1);
		exchargeFlagFive = exchargeFlagFive + ((v >> 7) & 1);
	}

	/**
	 * Adds bits 0 and 1 of tollCostBase to discountBase, bits 2 and 3 to discountBaseTwo, and bit
	 * 4 to discountBaseThree; bits 5 to 7 are ignored. For example, 27 (binary 11011) gives 3, 2
	 * and 1.
	 */
	public final void updateFlagsB() {

		int v = tollCostBase;

		discountBase = (discountBase + (v & 1) + ((v >> 1 & 1) * 2));
		discountBaseTwo = discountBaseTwo + ((v >> 2) & 1) + ((v >> 3) & 1) * 2;
		discountBaseThree = discountBaseThree + ((v >> 4) & 1);
	}

	/**
	 * buf must hold at least KIND_SIX entries, or the loop throws ArrayIndexOutOfBoundsException.
	 * The values are stored unchanged.
	 */
	public final void readIntArray(DataInputStream is, int buf[]) {

		for (int i = 0; i < KIND_SIX; i++) {

			buf[i] = BinaryReader.readIntLE(is);
		}
	}

	// 65535 이상인 값은 -1 로 바꾼다
	public final void readCappedArray(DataInputStream is, int buf[]) {

		for (int i = 0; i < KIND_SIX; i++) {

			buf[i] = BinaryReader.readIntLE(is);

			// Values below 65535, negatives included, are kept. For example, 70000 becomes -1
			// while 65534 stays.
			if (buf[i] >= 65535) {

				buf[i] = -1;
			}
		}
	}

	/**
	 * Reads six little-endian shorts, each stored in an int slot.
	 */
	public final void readShortArray(DataInputStream is, int buf[]) {

		for (int i = 0; i < KIND_SIX; i++) {

			buf[i] = BinaryReader.readShortLE(is);
		}
	}

	/**
	 * Reads one record in a fixed order, and each read must stay in that order to remain aligned
	 * with the stream. Call it on a fresh object, because the two flag decoders add to the current
	 * field values.
	 */
	public void readTollInfo(DataInputStream is) {

		linkIndex = BinaryReader.readShortLE(is);
		accuracy = BinaryReader.readUnsignedByte(is);
		tollCostBase = BinaryReader.readUnsignedByte(is);

		//flag 처리함수
		updateFlagsA();
		// Both decoders read accuracy and tollCostBase, so they must come after those two reads.
		updateFlagsB();

		readCappedArray(is, tollCosts);

		excharge1 = BinaryReader.readIntLE(is);

		readCappedArray(is, exTollCosts);

		tollIndex = BinaryReader.readIntLE(is);

		// A NAME_LENGTH-wide EUC-KR string; trim removes the surrounding whitespace.
		tollName = BinaryReader.readEucKrString(is,NAME_LENGTH);
		tollName = tollName.trim();

		// Three discount blocks follow. Each is six ints, then block as a short, then start and
		// length as unsigned bytes (0 to 255).
		readIntArray(is, discountToll1);

		discountTimeBlock1 = BinaryReader.readShortLE(is);
		discountTimeStart1 = BinaryReader.readUnsignedByte(is);
		discountTimeLength1 = BinaryReader.readUnsignedByte(is);

		readIntArray(is, discountToll2);

		discountTimeBlock2 = BinaryReader.readShortLE(is);
		discountTimeStart2 = BinaryReader.readUnsignedByte(is);
		discountTimeLength2 = BinaryReader.readUnsignedByte(is);

		readIntArray(is, discountToll3);

		discountTimeBlock3 = BinaryReader.readShortLE(is);
		discountTimeStart3 = BinaryReader.readUnsignedByte(is);
		discountTimeLength3 = BinaryReader.readUnsignedByte(is);

		// Three excharge-rate blocks follow, with the same layout as the discount blocks.
		readIntArray(is, exchargeRate1);

		exTimeBlock1 = BinaryReader.readShortLE(is);
		exTimeStart1 = BinaryReader.readUnsignedByte(is);
		exTimeLength1 = BinaryReader.readUnsignedByte(is);

		readIntArray(is, exchargeRate2);

		exTimeBlock2 = BinaryReader.readShortLE(is);
		exTimeStart2 = BinaryReader.readUnsignedByte(is);
		exTimeLength2 = BinaryReader.readUnsignedByte(is);

		readIntArray(is, exchargeRate3);

		exTimeBlock3 = BinaryReader.readShortLE(is);
		exTimeStart3 = BinaryReader.readUnsignedByte(is);
		exTimeLength3 = BinaryReader.readUnsignedByte(is);

		// The last field of the record is six shorts.
		readShortArray(is, exhipassDiscountToll);
	}

	/**
	 * Needs readTollInfo first, because the six descriptors come from it; if they are still zero,
	 * the length check fails and nothing is read. A null info leaves every string field as it was.
	 */
	public void readExtraNames(byte[] info){

		if (info == null) {

			return;
		}

		try {

			int blockIndex, length, startOffset;

			blockIndex = discountTimeBlock1;
			length = discountTimeLength1;
			startOffset = discountTimeStart1;

			// 길이가 1 이상 60 미만일 때만 읽는다.
			if(blockIndex >= 0 && length > 0 && length < 60) {

				// The stream starts at startOffset and ends at the end of info. If fewer than
				// length bytes remain, read fills only part of buf, and the zero bytes left in it
				// are still decoded. For example, start 10 and length 6 decodes info[10] to
				// info[15].
				ByteArrayInputStream byIs = new ByteArrayInputStream(info, startOffset, info.length);
				DataInputStream reader = new DataInputStream(byIs);
				byte[] buf = new byte[length];
				reader.read(buf, 0, length);
				extraTimeDomain1 = EncodingUtils.getString(buf, 0, length, "EUC-KR");

				reader.close();
			}

			// The second and third discount descriptors go through the same steps.
			blockIndex = discountTimeBlock2;
			length = discountTimeLength2;
			startOffset = discountTimeStart2;

			if(blockIndex >= 0 && length > 0 && length < 60) {

				ByteArrayInputStream byIs = new ByteArrayInputStream(info, startOffset, info.length);
				DataInputStream reader = new DataInputStream(byIs);
				byte[] buf = new byte[length];
				reader.read(buf, 0, length);
				extraTimeDomain2 = EncodingUtils.getString(buf, 0, length, "EUC-KR");

				reader.close();
			}

			blockIndex = discountTimeBlock3;
			length = discountTimeLength3;
			startOffset = discountTimeStart3;

			if(blockIndex >= 0 && length > 0 && length < 60) {

				ByteArrayInputStream byIs = new ByteArrayInputStream(info, startOffset, info.length);
				DataInputStream reader = new DataInputStream(byIs);
				byte[] buf = new byte[length];
				reader.read(buf, 0, length);
				extraTimeDomain3 = EncodingUtils.getString(buf, 0, length, "EUC-KR");

				reader.close();
			}

			// The excharge descriptors fill extraName1 to extraName3, not the time-domain fields.
			blockIndex = exTimeBlock1;
			length = exTimeLength1;
			startOffset = exTimeStart1;

			if(blockIndex >= 0 && length > 0 && length < 60){

				ByteArrayInputStream byIs = new ByteArrayInputStream(info, startOffset, info.length);
				DataInputStream reader = new DataInputStream(byIs);
				byte[] buf = new byte[length];
				reader.read(buf, 0, length);
				extraName1 = EncodingUtils.getString(buf, 0, length, "EUC-KR");

				reader.close();
			}

			blockIndex = exTimeBlock2;
			length = exTimeLength2;
			startOffset = exTimeStart2;

			if(blockIndex >= 0 && length > 0 && length < 60) {

				ByteArrayInputStream byIs = new ByteArrayInputStream(info, startOffset, info.length);
				DataInputStream reader = new DataInputStream(byIs);
				byte[] buf = new byte[length];
				reader.read(buf, 0, length);
				extraName2 = EncodingUtils.getString(buf, 0, length, "EUC-KR");

				reader.close();
			}

			blockIndex = exTimeBlock3;
			length = exTimeLength3;
			startOffset = exTimeStart3;

			if(blockIndex >= 0 && length > 0 && length < 60){

				ByteArrayInputStream byIs = new ByteArrayInputStream(info, startOffset, info.length);
				DataInputStream reader = new DataInputStream(byIs);
				byte[] buf = new byte[length];
				reader.read(buf, 0, length);
				extraName3 = EncodingUtils.getString(buf, 0, length, "EUC-KR");

				reader.close();
			}
		} catch (IOException e) {

			// A failure skips the remaining descriptors, and strings already decoded stay set.
			e.printStackTrace();
		}

	}

	/**
	 * Writes the parsed fields one per line as a single error-level log entry under the tag
	 * tollinfo; the extra strings appear only when they are non-null.
	 */
	public void logTollInfo(){

		StringBuilder buf = new StringBuilder();

		buf.append("linkindex : ");
		buf.append(this.linkIndex);
		buf.append("\n");

		buf.append("accuracy : ");
		buf.append(this.accuracy);
		buf.append("\n");

		for(int i : this.tollCosts){
			buf.append("tollcost : ");
			buf.append(i);
			buf.append("\n");
		}

		buf.append("excharge1 : ");
		buf.append(this.excharge1);
		buf.append("\n");

		for(int i : this.exTollCosts){
			buf.append("ex_tollcost : ");
			buf.append(i);
			buf.append("\n");
		}

		buf.append("tollindex : ");
		buf.append(this.tollIndex);
		buf.append("\n");

		buf.append("tollname : ");
		buf.append(this.tollName);
		buf.append("\n");

		for(int i : this.discountToll1){
			buf.append("discounttoll1 : ");
			buf.append(i);
			buf.append("\n");
		}

		buf.append("discount_timedomain1_blockindex : ");
		buf.append(this.discountTimeBlock1);
		buf.append("\n");

		buf.append("discount_timedomain1_start : ");
		buf.append(this.discountTimeStart1);
		buf.append("\n");

		buf.append("discount_timedomain1_len : ");
		buf.append(this.discountTimeLength1);
		buf.append("\n");

		for(int i : this.discountToll2){
			buf.append("discounttoll2 : ");
			buf.append(i);
			buf.append("\n");
		}

		buf.append("discount_timedomain2_blockindex : ");
		buf.append(this.discountTimeBlock2);
		buf.append("\n");

		buf.append("discount_timedomain2_start : ");
		buf.append(this.discountTimeStart2);
		buf.append("\n");

		buf.append("discount_timedomain2_len : ");
		buf.append(this.discountTimeLength2);
		buf.append("\n");

		for(int i : this.discountToll3){
			buf.append("discounttoll3 : ");
			buf.append(i);
			buf.append("\n");
		}

		buf.append("discount_timedomain3_blockindex : ");
		buf.append(this.discountTimeBlock3);
		buf.append("\n");

		buf.append("discount_timedomain3_start : ");
		buf.append(this.discountTimeStart3);
		buf.append("\n");

		buf.append("discount_timedomain3_len : ");
		buf.append(this.discountTimeLength3);
		buf.append("\n");

		for(int i : this.exchargeRate1){
			buf.append("exchargerate1 : ");
			buf.append(i);
			buf.append("\n");
		}

		buf.append("ex_timedomain1_blockindex : ");
		buf.append(this.exTimeBlock1);
		buf.append("\n");

		buf.append("ex_timedomain1_start : ");
		buf.append(this.exTimeStart1);
		buf.append("\n");

		buf.append("ex_timedomain1_len : ");
		buf.append(this.exTimeLength1);
		buf.append("\n");

		for(int i : this.exchargeRate2){
			buf.append("exchargerate2 : ");
			buf.append(i);
			buf.append("\n");
		}

		buf.append("ex_timedomain2_blockindex : ");
		buf.append(this.exTimeBlock2);
		buf.append("\n");

		buf.append("ex_timedomain2_start : ");
		buf.append(this.exTimeStart2);
		buf.append("\n");

		buf.append("ex_timedomain2_len : ");
		buf.append(this.exTimeLength2);
		buf.append("\n");

		for(int i : this.exchargeRate3){
			buf.append("exchargerate3 : ");
			buf.append(i);
			buf.append("\n");
		}

		buf.append("ex_timedomain3_blockindex : ");
		buf.append(this.exTimeBlock3);
		buf.append("\n");

		buf.append("ex_timedomain3_start : ");
		buf.append(this.exTimeStart3);
		buf.append("\n");

		buf.append("ex_timedomain3_len : ");
		buf.append(this.exTimeLength3);
		buf.append("\n");

		for(int i : this.exhipassDiscountToll){
			buf.append("exhipass_discounttoll : ");
			buf.append(i);
			buf.append("\n");
		}

		if (this.extraTimeDomain1 != null){

			buf.append("strExtraTimeDomain1 : ");
			buf.append(this.extraTimeDomain1);
			buf.append("\n");
		}

		if (this.extraTimeDomain2 != null){

			buf.append("strExtraTimeDomain2 : ");
			buf.append(this.extraTimeDomain2);
			buf.append("\n");
		}

		if (this.extraTimeDomain3 != null){

			buf.append("strExtraTimeDomain3 : ");
			buf.append(this.extraTimeDomain3);
			buf.append("\n");
		}

		// extraName1 to extraName3 print under the strExtraTimeDomain labels, so their lines look
		// like the time-domain ones.
		if (this.extraName1 != null){

			buf.append("strExtraTimeDomain1 : ");
			buf.append(this.extraName1);
			buf.append("\n");
		}

		if (this.extraName2 != null){

			buf.append("strExtraTimeDomain2 : ");
			buf.append(this.extraName2);
			buf.append("\n");
		}

		if (this.extraName3 != null){

			buf.append("strExtraTimeDomain3 : ");
			buf.append(this.extraName3);
			buf.append("\n");
		}

		Log.e("tollinfo",buf.toString());
	}

	/**
	 * Returns the array itself, not a copy, so changes made by the caller show here.
	 */
	public int[] getTollCosts() {

		return tollCosts;
	}

	public int getTollIndex() {

		return tollIndex;
	}

	public int[] getExTollCosts() {

		return exTollCosts;
	}

	public int getDiscountTimeBlock1() {

		return discountTimeBlock1;
	}

	public int getDiscountTimeLength1() {

		return discountTimeLength1;
	}

	public int getDiscountTimeStart1() {

		return discountTimeStart1;
	}

	public int getDiscountTimeBlock2() {

		return discountTimeBlock2;
	}

	
	public int getDiscountTimeLength2() {

		return discountTimeLength2;
	}

	public int getDiscountTimeStart2() {

		return discountTimeStart2;
	}

	public int getDiscountTimeBlock3() {

		return discountTimeBlock3;
	}

	
	public int getDiscountTimeLength3() {

		return discountTimeLength3;
	}

	public int getDiscountTimeStart3() {

		return discountTimeStart3;
	}

	/**
	 * Both this and getTollName return the trimmed name.
	 */
	public String getTollNameRaw() {
		return tollName;
	}

	public String getTollName() {

		return tollName;
	}

	public String getExtraTimeDomain2() {

		return extraTimeDomain2;
	}

	public String getExtraTimeDomain3() {

		return extraTimeDomain3;
	}

	/**
	 * Returns discountToll1.
	 */
	public int[] getTollCostsArray() {

		return discountToll1;
	}

	public int[] getDiscountToll2Array() {
		return discountToll2;
	}

	public int[] getDiscountToll3Array() {
		return discountToll3;
	}

	public int getExTimeBlock1() {

		return exTimeBlock1;
	}

	public int getExTimeLength1() {

		return exTimeLength1;
	}

	public int getExTimeStart1() {

		return exTimeStart1;
	}

	public int getExTimeBlock2() {

		return exTimeBlock2;
	}

	public int getExTimeLength2() {

		return exTimeLength2;
	}

	public int getExTimeStart2() {

		return exTimeStart2;
	}

	public int getExTimeBlock3() {

		return exTimeBlock3;
	}

	
	public int getExTimeLength3() {

		return exTimeLength3;
	}

	public int getExTimeStart3() {

		return exTimeStart3;
	}

	public int getExchargeFlagOne() {

		return exchargeFlagOne;
	}

	/**
	 * Returns excharge1.
	 */
	public int getExchargeBase2() {
		return excharge1;
	}

	public int[] getExchargeRate1Array() {

		return exchargeRate1;
	}

	public int[] getExchargeRate2Array() {

		return exchargeRate2;
	}

	public int[] getExchargeRate3Array() {

		return exchargeRate3;
	}
	

	/**
	 * Returns the array itself, holding the six shorts read last.
	 */
	public int[] getExhipassDiscountToll() {
		return exhipassDiscountToll;
	}
}
