/*
 * Holds a dashed phone number as a prefix, a middle group and the last four digits stored one
 * digit per field. Values come in through setFromParts, which checks ranges, through parseDashed,
 * which splits a string and hands the parts to setFromParts, and through setAll, which checks
 * nothing, or copyFrom. They go out through formatNumber or the getters.
 */
package com.melvotor.utils;

public class PhoneNumber {

	public int thousandsDigit = 0;		//천단위
	public int hundredsDigit = 0;		//백단위
	public int tensDigit = 0;			//십단위
	public int onesDigit = 0;			//일단위
	public int prefix = 0;				//지역번호
	public int middle = 0;

    /**
     * 000-000-0000 형식
     */
	public String formatNumber(){
		// Pads prefix and middle to three digits and writes each of the last digits on its own,
		// e.g. prefix 10, middle 123 and digits 4, 5, 6, 7 give "010-123-4567".
		return String.format("%03d-%03d-%01d%01d%01d%01d", prefix, middle, thousandsDigit, hundredsDigit, tensDigit, onesDigit);
	}

	public int getPrefix() {
		return prefix;
	}

	public int toFourDigitValue() {
		return thousandsDigit * 1000 + hundredsDigit * 100 + tensDigit * 10 + onesDigit;
	}

	public int getMiddleGroup() {
		return middle;
	}


	public int getPrefixGroup() {
		return prefix;
	}

	public int getMiddle() {
		return middle;
	}

	public int getThousandsDigit() {
		return thousandsDigit;
	}

	public int getTensDigit() {
		return tensDigit;
	}

	public int getHundredsDigit() {
		return hundredsDigit;
	}

	public int getOnesDigit() {
		return onesDigit;
	}

	public boolean setFromParts(int prefix, int middle, int lastDigits) {
		if (prefix > 999 || prefix < 0) {
			return false;
		}
		if (middle > 999 || middle < 0) {
			return false;
		}
		if (lastDigits > 9999 || lastDigits < 0) {
			return false;
		}
		this.prefix = prefix;
		this.middle = middle;
		// Splits the last group into decimal digits, e.g. 4567 gives 4, 5, 6, 7 and 89 gives 0, 0,
		// 8, 9.
		this.thousandsDigit = lastDigits / 1000;
		this.hundredsDigit=(lastDigits / 100)%10;
		this.tensDigit=(lastDigits / 10)%10;
		this.onesDigit=lastDigits%10;

		return true;
	}

	public boolean setAll(int prefix, int middle, int thousandsDigit, int hundredsDigit, int tensDigit, int onesDigit) {
		this.prefix = prefix;
		this.middle = middle;
		this.thousandsDigit = thousandsDigit;
		this.hundredsDigit = hundredsDigit;
		this.tensDigit = tensDigit;
		this.onesDigit = onesDigit;
		
		return true;
	}

	public boolean copyFrom(PhoneNumber source) {
		if (source == null) {
			return false;
		}
		this.thousandsDigit = source.thousandsDigit;
		this.hundredsDigit = source.hundredsDigit;
		this.tensDigit = source.tensDigit;
		this.onesDigit = source.onesDigit;
		this.prefix = source.prefix;
		this.middle = source.middle;
		return true;
	}

	public boolean parseDashed(String str) {
		if(str == null) return false;
		String[] parts = str.split("\\-");
		if(parts[0]==null) return false;
		if(parts[1]==null) return false;
		if(parts[2]==null) return false;
		// Leading zeros are lost in parsing and return through formatNumber's padding; a middle
		// group above 999 such as "1234" makes the result false, and a non-numeric part throws
		// NumberFormatException.
		return setFromParts(Integer.valueOf(parts[0]), Integer.valueOf(parts[1]), Integer.valueOf(parts[2]));
	}

}
