/*
 * Appends timestamped log lines to a text file in the app's external Downloads files directory,
 * and rolls that file into dated archives once it grows past a size cap. Each level method builds
 * a line from timestamp, level letter, tag, process id and message, then hands it to writeLogLine.
 * writeLogLine queues the append on one background thread, so appends and rotations run one at a
 * time in call order. Nothing is written until init has stored a Context. The file name is built
 * from the app label that init reads plus the device model.
 */
package com.skplanet.lib;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileLog {

    /**
     * 로그 생성 최대 사이즈 (10M)
     */
    private static final int LOG_FILE_MAX_SIZE = 1024 * 1024 * 10;

    /**
     * Single worker thread: every append and the rotation that may follow it run here, so two log
     * calls never write to the file at the same moment.
     */
    private static final ExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    private static String appPackage = "";
    private static String appLabel = "";
    private static long lastInitTime = 0;
    private static Context context = null;

    /**
     * The Context is stored on every call, but package name and label are refreshed at most once
     * per 60,000 ms; a call 30 seconds after the last refresh only swaps the Context. The
     * timestamp is set before the label is read, so if reading the label throws, the previous
     * label stays and the next refresh still waits a full minute.
     */
    public static void init(Context context) {
        FileLog.context = context;
        if (System.currentTimeMillis() - lastInitTime < 60 * 1000) {
            // 너무잦은 호출을 막음
            return;
        }
        try {
            lastInitTime = System.currentTimeMillis();
            appPackage = context.getPackageName();
            appLabel = context.getString(context.getApplicationInfo().labelRes);
        } catch (Exception e) {
        }
    }

    public static void i(String tag, String log) {
        // Builds "<timestamp>,i,<tag>,<pid>,<message>"; for tag "Net", pid 1234 and message "ok"
        // the part after the timestamp reads "i,Net,1234,ok". The other level methods differ only
        // in the letter.
        writeLogLine(formatLogEntry(joinValues("i", joinFields(tag, withProcessId(log)))));
    }

    public static void w(String tag, String log) {
        writeLogLine(formatLogEntry(joinValues("w", joinFields(tag, withProcessId(log)))));
    }

    public static void d(String tag, String log) {
        writeLogLine(formatLogEntry(joinValues("d", joinFields(tag, withProcessId(log)))));
    }

    public static void v(String tag, String log) {
        writeLogLine(formatLogEntry(joinValues("v", joinFields(tag, withProcessId(log)))));
    }

    /**
     * ERROR 로그를 수집
     *
     * @param tag ERROR 로그 Tag
     * @param log ERROR 내용
     */
    public static void e(String tag, String log) {
        writeLogLine(formatLogEntry(joinValues("e", joinFields(tag, withProcessId(log)))));
    }


    public static String getLogName() {
        return buildLogName();
    }

    /**
     * Returns null while no Context has been stored, which writeLogLine treats as a reason to drop
     * the line.
     */
    public static File getLogFile(String logFileName) {
        if (context != null) {
            return new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), logFileName);
        }
        return null;
    }

    static private String withProcessId(String log) {
        return android.os.Process.myPid() + "," + log;
    }

    static private void writeLogLine(final String log) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The name is recomputed for each line, so a label change made by a later init
                // sends following lines to a different file.
                File logFile = getLogFile(getLogName() + ".txt");
                // init 이전에는 기록할 위치가 없음
                if (logFile == null) {
                    return;
                }
                FileWriter writer = null;
                try {
                    // Opens in append mode so earlier lines are kept; a write failure is only
                    // printed, and the size check below still runs.
                    writer = new FileWriter(logFile, true);
                    writer.write(log + '\n');
                    writer.flush();
                    writer.close();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (writer != null) {
                        try {
                            writer.close();
                        } catch (Exception e) {
                        }
                    }
                }
                // Rotation runs on the worker thread right after the append, so no other queued
                // line can reach the file while it is being renamed.
                if (logFile.length() > LOG_FILE_MAX_SIZE) {
                    FileLog.rotateLog(logFile, getLogName());
                }
            }
        });
    }


    /**
     * Public entry to archiving; unlike the appends queued by writeLogLine, it runs on the
     * caller's thread.
     */
    public static void rotateLog(File f, final String namePrefix) {
        FileLog.archiveLogFile(f, namePrefix);
    }

    private static void archiveLogFile(File f, final String namePrefix) {
        String current = f.getName();
        // The archive name is the prefix, an underscore, a millisecond timestamp and ".txt", with
        // spaces turned into underscores so it matches the prefix filter below.
        String newName = namePrefix + "_" + new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss.SSS", Locale.KOREA).format(new Date()) + ".txt";
        newName = newName.replace(" ", "_");
        // Strips the file name from the absolute path to get the directory, then appends the
        // archive name.
        String newPath = f.getAbsolutePath().replace(f.getName(), "") + newName;
        File to = new File(newPath);
        boolean renamed = false;
        if (f.exists()) {
            renamed = f.renameTo(to);
        }
        // If the file is missing or the rename fails, no archive was made and old archives are
        // left alone.
        if (!renamed) {
            return;
        }

        File dir = new File(f.getParent());
        final File files[] = dir.listFiles();
        if (files == null) {
            return;
        }

        // Archive timestamps are year-first and zero-padded, so name order is age order and index
        // 0 is the oldest archive.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                return f1.getName().compareToIgnoreCase(f2.getName());
            }
        });

        List<File> oldFiles = new ArrayList<File>();
        for (File file : files) {
            // Keeps names that begin with the space-free prefix, skipping the name the live file
            // had; with seven matches the loop below removes the two that sort first.
            if (file.getName().startsWith(namePrefix.replace(" ", "_")) && !current.equals(file.getName())) {
                oldFiles.add(file);
            }
        }

        // Deletes the oldest entries until at most 5 archives remain; a failed delete is not
        // retried.
        while (oldFiles.size() > 5) {
            File oldFile = oldFiles.get(0);
            oldFile.delete();
            oldFiles.remove(oldFile);
        }
    }

    private static String formatLogEntry(String log) {
        String formatLog = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.KOREA).format(new Date());
        // log, (Log Level, Tag, (Process ID, message))
        return formatLog + "," + log;
    }

    static private String buildLogName() {
        // Joins as "cp.log.<label>.<model>"; before init the label part is empty.
        return "cp.log" + '.' + appLabel + '.' + Build.MODEL;
    }

    static private String joinFields(String lhs, String rhs) {
        return lhs + ',' + rhs;
    }

    static private String joinValues(String lhs, String rhs) {
        return lhs + ',' + rhs;
    }

}
