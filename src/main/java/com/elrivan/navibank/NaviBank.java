package com.elrivan.navibank;

/**
 * Binding for the native naviBank library, which hands out the withdraw key. Calling GetKeyInfo
 * before the library is loaded throws UnsatisfiedLinkError.
 */
public class NaviBank {

	public native JBankInfo GetKeyInfo();
}
