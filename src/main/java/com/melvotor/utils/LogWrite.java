/*
 * Appends timestamped text lines to one log file through a lazily created, process-wide instance.
 * The directory comes from M_NaviDataController when the instance is built. Each call opens,
 * writes and closes the file, so nothing stays open between calls.
 */
package com.melvotor.utils;

import android.text.TextUtils;

import com.pritabex.melvotor.AirMainDefine.AIRMAIN_FILE_PATH;
import com.pritabex.melvotor.M_NaviDataController;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 로그를 파일 형태로 저장하기 위한 클래스
 */
public class LogWrite {

    private String fileName = "yo.log";
    private String dataPath = M_NaviDataController.getPath(AIRMAIN_FILE_PATH.INAVIDATA.value());
    /**
     * volatile lets the double-checked locking in get() hand other threads a fully built instance.
     */
    private static volatile LogWrite instance = null;

    public static LogWrite get() {
        if (instance == null) {
            synchronized (LogWrite.class) {
                if (instance == null) {
                    instance = new LogWrite();
                }
            }
        }

        return instance;
    }

    /**
     * synchronized keeps lines from concurrent callers from mixing in the file. If the directory
     * path is empty, the line is dropped without notice.
     */
    public synchronized void writeWithLine(String text) {
        if (TextUtils.isEmpty(dataPath) || TextUtils.isEmpty(fileName)) {
            return;
        }

        FileWriter fw = null;
        BufferedWriter bw = null;
        PrintWriter pw = null;

        File dirFile = new File(dataPath);
        File logFile;

        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        logFile = new File(dataPath, fileName);

        try {
            // 현재 시간에 대한 정보 계산 해 둔다.
            Calendar cal = GregorianCalendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());
            // Calendar.MONTH counts from 0, hence the +1. The pattern gives yyyyMMdd HH:mm:ss.SSS
            // in the device's default time zone.
            String nowString = String.format("%04d%02d%02d %02d:%02d:%02d.%03d", cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE), cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND), cal.get(Calendar.MILLISECOND));

            // 파일에 대한 작업을 시작한다.
            fw = new FileWriter(logFile, true);
            bw = new BufferedWriter(fw);
            pw = new PrintWriter(bw);

            pw.println("[" + nowString + "] " + text);
        } catch (FileNotFoundException fe) {

        } catch (IOException ie) {

        } finally {
            // Closing pw also closes bw and fw. The separate closes matter when an exception
            // stopped the chain before pw or bw was created.
            if (pw != null)
                pw.close();

            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException ie) {
                    ie.printStackTrace();
                }
            }

            if (fw != null) {
                try {
                    fw.close();
                } catch (IOException ie) {
                    ie.printStackTrace();
                }
            }
        }
    }
}
