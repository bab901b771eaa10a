/*
 * Holds a three-part code first-mid-last, keeping last as four separate decimal digits. The
 * SetData overloads fill it from a dash-separated string, another instance, three numbers or six
 * raw fields. GetData formats it back zero-padded, and GetLast rebuilds last from its digits.
 */
package com.melvotor.utils;

public class TWICode {
	
	private int thousands = 0;
	private int hundreds = 0;
	private int tens = 0;
	private int units = 0;
	
	private int first = 0;
	private int mid = 0;
	
	
	public TWICode(){
		
	}
	
	public boolean SetData(String strtwicode){
		
		if ( strtwicode == null )
			return false;
			
		String strdata[] = strtwicode.split("\\-");
		
		// Fewer than three parts fail; parts after the third are ignored.
		if ( strdata.length < 3 )
			return false;
		if ( strdata[0] == null ) 
			return false;
		if ( strdata[1] == null ) 
			return false;
		if ( strdata[2] == null ) 
			return false;		
		
		// A non-numeric part throws NumberFormatException here. Ranges are checked by the int
		// overload, so "12-345-6789" stores 12, 345 and the digits 6, 7, 8, 9.
		return SetData(Integer.valueOf(strdata[0]), Integer.valueOf(strdata[1]), Integer.valueOf(strdata[2]));
	}
	
	public boolean SetData(TWICode twicode){

		if ( twicode == null ) 
			return false;
		
		thousands = twicode.thousands;
		hundreds  = twicode.hundreds;
		tens 	  = twicode.tens;
		units 	  = twicode.units;
		
		first = twicode.first;
		mid = twicode.mid;

		
		return true;
	}
	
	public boolean SetData(int first, int mid, int last) {
		
		if ( first > 999 || first < 0 ) return false;
		if ( mid > 999 || mid < 0 ) return false;
		if ( last > 9999 || last < 0 ) return false;
		
		this.first = first;
		this.mid = mid;
		
		// Splits last into digits: 42 gives 0, 0, 4, 2.
		thousands = last/1000;
		hundreds = last/100%10;
		tens = last/10%10;
		units = last % 10;
		
		return true;
	}
	
	/**
	 * Performs no range checks, unlike the three-number overload.
	 */
	public boolean SetData(int first, int mid, int thousands, int hundreds, int tens, int units) {
		this.first = first;
		this.mid = mid;
		
		this.thousands = thousands;
		this.hundreds = hundreds;
		this.tens = tens;
		this.units = units;
		
		return true;
	}
	
	public String GetData() {
		String strcode;
		
		// Pads as 3-3-4 digits, so 12, 345 and 42 print as "012-345-0042".
		strcode = String.format("%03d-%03d-%01d%01d%01d%01d", 
				first, mid, 
				thousands, hundreds,
				tens, units);
		return strcode;
	}
	
	public int GetFirst() {
		return first;
	}
	
	public int GetMid() {
		return mid;
	}
	
	public int GetLast() {
		int last_value = 0;
		last_value = (thousands*1000);
		last_value += hundreds*100;
		last_value += tens*10;
		last_value += units;
		
		return last_value;
	}

	public int GetTailX() {
		return first;
	}

	public int GetTailY() {
		return mid;
	}

	public int GetX1() {
		return thousands;
	}

	public int GetY1() {
		return hundreds;
	}

	public int GetX2() {
		return tens;
	}

	public int GetY2() {
		return units;
	}
}
