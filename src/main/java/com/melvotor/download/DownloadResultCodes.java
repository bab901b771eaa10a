/*
 * Wraps the integer codes sent to listeners and handlers; getCode returns the number, e.g. NETWORK
 * gives 99 and FrameInitDown 98 as DatasetXmlLoader and MapDataUpdater report them.
 */
package com.melvotor.download;

public class DownloadResultCodes {
    public enum ErrorCode {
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

        private int value;

        private ErrorCode(int _value) {
            value = _value;
        }

        public int getCode() {
            return value;
        }
    }
}
