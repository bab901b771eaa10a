/*
 * Mutable holder for one toll entry's kind, index, flag, level, label, count and length, read and
 * written through plain accessors.
 */
package com.melvotor.adapter.toll;

public class TollRecord {
	public short kind;
	public int index;
	public byte flag;
	public byte level;
	public String label;
	public int count;
	public int length;

	public TollRecord() {
		reset();
	}

	public int getCount() {
		return count;
	}

	public byte getFlag() {
		return flag;
	}

	public byte getLevel() {
		return level;
	}

	public int getIndex() {
		return index;
	}

	public short getKind() {
		return kind;
	}

	public int getLength() {
		return length;
	}

	public String getLabel() {
		return label;
	}

	/**
	 * Restores -1 for kind, index and flag, level 0 and an empty label; count and length are left
	 * as they were, so a reused record keeps them.
	 */
	public void reset() {
		this.kind = -1;
		this.index = -1;
		this.flag = -1;
		this.level = 0;
		this.label = "";
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setFlag(byte flag) {
		this.flag = flag;
	}

	public void setLevel(byte level) {
		this.level = level;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setKind(short kind) {
		this.kind = kind;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public void setLabel(String label) {
		this.label = label;
	}

}
