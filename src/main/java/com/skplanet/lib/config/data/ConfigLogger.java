package com.skplanet.lib.config.data;

import com.skplanet.lib.SKPAdLog;

public final class ConfigLogger {
    // Logs prefix followed by message under the given tag.
    public static void logConcatenated(String prefix, String message, SKPAdLog.Companion companion, String tag) {
        // A null prefix throws here; a null message is logged as the text "null".
        companion.d(tag, new StringBuilder(prefix).append(message).toString());
    }
}
