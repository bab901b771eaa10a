/*
 * Declares native methods AddressResolver uses to set the base-map path and fetch byte results for
 * x/y coordinates.
 */
package com.tw.quavato;

public class NativeAdmin {

	public static final int		FLAG_OFF	= 0;
	public static final int		FLAG_ON		= 1;

	public NativeAdmin() {}

	 public native byte[] nativeGetGuName(int x,int y);
	 public native byte[] nativeDoSrch(int x,int y);
	public native void   nativeSetBaseMapPath(String mapPath,int flag);

	public NativeAdmin(int i) {}
}
