/*
 * Error codes for the download module, -1 to -3 and 88 to 99, passed to listeners and handlers as
 * plain ints through VALUE().
 */
package com.melvotor.download;

public class DownStatus {
	public static enum ERROR_CODE {
		ETC(-1), 
		FILE(-2), 
		ClientPrepare(-3),
		
		SafeGuideUrlNotFound(88),
		NumberFormat(89),
		FrameInitMapDiff(91), 
		ServerConnectIF(92), 
		SafeGuide(93), 
		BATTERY(94),
		MemoryLack(95),
		FileNotFound(96),
		FrameInitDownPrepare(97), 
		FrameInitDown(98), 
		NETWORK(99);

		private int code = 0;

		public final int VALUE() {
			return code;
		}

		ERROR_CODE(int code) {
			this.code = code;
		}
	}
}
