/*
 * Package-private bounds and mesh grid counts, passed to jcSMR.getSrankManager.
 */
package com.tw.zaldevel;

public class SrankManager {
	int left;
	int right;
	int top;
	int bottom;
	int meshWidth;
	int meshHeight;
	int numOfMesh;
}
