/*
 * Joins a title and a message into one string and writes it as a debug log line.
 */
package com.lorrera.VastParser.adsplay;

import com.lorrera.manager.LogPrint;

public final class VastLog {
    public static void log(String title, String log) {
        LogPrint.d(title + log);
    }
}
