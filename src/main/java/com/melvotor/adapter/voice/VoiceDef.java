/*
 * Shared constants for the voice module: voice types, request types, the cache limit, numbered
 * sound constants and the byte layout of the basic voice file. Two helpers name and list the clip
 * cache folders.
 */
package com.melvotor.adapter.voice;

import android.util.Log;

import java.io.File;
import java.util.ArrayList;

public class VoiceDef {
	public static final String BASIC_FOLDER_NAME  = "voice";
	public static final String CACHE_NAME = "svoice";
	public static final String CACHE_NAME_TEMP = "svoice2";

	public static final int VOICETYPE_BASIC = 0;
	public static final int VOICETYPE_DIR = 1;

	public static final int REQ_VOICE_TYPE_SOFT = 1;
	public static final int REQ_VOICE_TYPE_VIVID = 2;

	public static final int DIR_MAX_ENTRY = 200;

	public static final int ROUTE_RESULT_SOUND = 0;
	public static final int INAVI_INIT_SOUND = 1;
	public static final int INAVI_END_SOUND = 2;
	public static final int RE_ROUTE_START_SOUND = 3;
	public static final int OVER_SPEED_SOUND = 4;
	public static final int PASSED_CAMERA = 5;
	public static final int S_RE_ROUTE_AUTO_START_SOUND = 6;
	public static final int S_RE_ROUTE_MANUAL_START_SOUND = 7;
	public static final int S_RE_ROUTE_END_SUCCESS_SOUND = 8;
	public static final int S_RE_ROUTE_MAUAL_OPTIMAL_END_SOUND = 9;
	public static final int ROUTE_START_SOUND = 10;
	public static final int HOLYDAY_ALARM = 11;

	/**
	 * Header fields sit at absolute offsets: a 4-byte count at 0, a 16-byte version at 4, a
	 * 16-byte release date at 20 and the entry table from 36; ID to SIZE are offsets 0, 4, 8 and
	 * 12 within one 16-byte entry.
	 */
	public class Offset
	{
		public static final int NUMBER_OF_VOICEINFOMATIONS = 0;
		public static final int VERSION = 4;
		public static final int RELEASE_DATE = 20;
		public static final int VOICE_FILE = 36;
		public static final int ID = 0;
		public static final int PLAYTIME = 4;
		public static final int POSITION = 8;
		public static final int SIZE = 12;
	}

	public class Length
	{
		public static final int NUMBER_OF_VOICEINFOMATIONS = 4;
		public static final int VERSION = 16;
		public static final int RELEASE_DATE = 16;
		public static final int VOICE_FILE = 16;
		public static final int ID = 4;
		public static final int PLAYTIME = 4;
		public static final int POSITION = 4;
		public static final int SIZE = 4;
	}

	/**
	 * Returns parentFolder, a separator and ".ogg", so "cache" gives "cache/.ogg" on Android; type
	 * does not change the result, so every type shares the folder.
	 */
	public static String getDirCacheFolderName(String parentFolder, int type) {
		StringBuffer sBuffer = new StringBuffer(parentFolder);
		sBuffer.append(File.separator).append(".ogg");
		return sBuffer.toString();
	}

	public static ArrayList<String> getDirCacheFolderList(String parentFolder) {
		ArrayList<String> list = new ArrayList<String>();
		// listFiles returns null when the path is missing or is not a directory, and that case
		// gives an empty list.
		File[] files = new File(parentFolder).listFiles();
		if (files == null) {
			return list;
		}
		for (File file : files) {
			String fileName = file.getName();
			// Matches "ogg" anywhere in the name, so both the ".ogg" folder and any file with ogg
			// in its name are picked.
			if (fileName.contains("ogg")) {
				Log.e("test_ex", "ogg find = " + fileName + "/path=" + file.getAbsolutePath());
				list.add(file.getAbsolutePath());
			}
		}
		return list;
	}
}
