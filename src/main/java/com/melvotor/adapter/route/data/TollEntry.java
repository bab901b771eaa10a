package com.melvotor.adapter.route.data;

public class TollEntry {

	public int x;
	public int y;
	public int nameIndex; //여기에서 지정한 인덱스를 기반으로 섹션이름들 데이터에서 사용할 이름을 찾을 수 있다.
	public int flagBits;
	public boolean flagOne;
	public boolean flagTwo;
	public boolean flagThree;
	public boolean flagFour;
	
	public String name;

	public TollEntry() {

	}

	public TollEntry(int i) {

	}

	/**
	 * Call after flagBits is set. Only bits 0 to 3 are used; for example, 5 sets flagOne and
	 * flagThree.
	 */
	public void decodeFlags() {
		int value = flagBits;

		flagOne = (value & 1) == 1;
		flagTwo = ((value >> 1) & 1) == 1;
		flagThree = ((value >> 2) & 1) == 1;
		flagFour = ((value >> 3) & 1) == 1;

	}

}
