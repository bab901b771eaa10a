package com.pritabex.melvotor;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Default uncaught-exception handler that UIActivity installs once the start sequence is ready
 * (message 2): the stack trace of a crash is appended to a dated file under the given folder
 * (the INAVIDATA storage path), and the crash is then handed to the handler that was in place
 * before, so the process still ends as Android would end it.
 */
public class CrashLogWriter implements Thread.UncaughtExceptionHandler {

    private final Context context;
    private final String logPath;
    private final Thread.UncaughtExceptionHandler previousHandler;

    public CrashLogWriter(Context context, String logPath) {
        this.context = context;
        this.logPath = logPath;
        this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (logPath != null && !logPath.isEmpty()) {
            File dir = new File(logPath);
            dir.mkdirs();
            String date = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
            File file = new File(dir, "crash_" + date + ".txt");
            try (PrintWriter writer = new PrintWriter(new FileWriter(file, true))) {
                writer.println(context.getPackageName() + " " + BuildInfo.versionName + " thread " + thread.getName());
                throwable.printStackTrace(writer);
            } catch (IOException e) {
                // the crash is still handed on below
            }
        }
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
