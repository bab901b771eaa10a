/*
 * Shared constants and path helpers for the voice code. VoiceCache uses buildOggPath to pick the
 * per-type ogg directory and listOggFiles to find entries to clear. The nested layout classes give
 * the byte offsets and widths that VoiceFileReader reads as literals.
 */
package com.melvotor.adapter.voice;

import android.util.Log;

import java.io.File;
import java.util.ArrayList;

public class VoiceFileUtil {
   public static final String SVOICE_DIR = "svoice";
   public static final String SVOICE2_DIR = "svoice2";
   public static final String VOICE_DIR = "voice";
   public static final String OGG_SUFFIX_1 = ".ogg_1";
   public static final String OGG_SUFFIX_2 = ".ogg_2";
   public static final String OGG_SUFFIX_3 = ".ogg_3";
   public static final int CODE_0 = 0;
   public static final int CODE_1 = 1;
   public static final int CODE_2 = 2;
   public static final int CODE_3 = 3;
   public static final int CODE_4 = 4;
   public static final int CODE_5 = 5;
   public static final int CODE_6 = 6;
   public static final int CODE_7 = 7;
   public static final int CODE_8 = 8;
   public static final int CODE_9 = 9;
   public static final int CODE_10 = 10;
   public static final int CODE_11 = 11;
   public static final int CODE_12 = 12;
   public static final int CODE_13 = 13;
   public static final int ALT_CODE_4 = 4;
   public static final int ALT_CODE_3 = 3;
   public static final int ALT_CODE_1 = 1;
   public static final int ALT_CODE_0 = 0;
   public static final int ALT_CODE_1_B = 1;
   /**
    * Equals the literal 200 in the VoiceCache constructor, but that constructor does not read this
    * constant, so changing one leaves the other as it is.
    */
   public static final int CACHE_CAPACITY = 200;

   /**
    * Matches files and directories alike whose name contains "ogg" anywhere, and logs each match
    * with Log.e. Returns an empty list when listFiles gives null, such as for a missing path.
    */
   public static ArrayList<String> listOggFiles(String dir) {
      ArrayList<String> paths = new ArrayList<>();
      File[] files = (new File(dir)).listFiles();
      if (files == null) {
         return paths;
      }
      int count = files.length;

      for(int i = 0; i < count; ++i) {
         File file = files[i];
         String name = file.getName();
         if (name.contains("ogg")) {
            String message = "ogg find = " + name + "/path=";
            Log.e("test_ex", message + file.getAbsolutePath());
            paths.add(file.getAbsolutePath());
         }
      }

      return paths;
   }

   // Type 3 maps to ".ogg_2", type 1 to ".ogg_1", anything else to ".ogg_3".
   public static String buildOggPath(String baseDir, int type) {
      // For baseDir "/data/v" and type 3, the result is "/data/v/.ogg_2" on Android, where the
      // separator is "/".
      StringBuffer buffer = new StringBuffer(baseDir);
      buffer.append(File.separator);
      if (type == 3) {
         buffer.append(".ogg_2");
      } else if (type == 1) {
         buffer.append(".ogg_1");
      } else {
         buffer.append(".ogg_3");
      }

      return buffer.toString();
   }

   /**
    * Offsets 20 and 36 match the reader's seeks for the tag chars and the first entry. Entry i
    * starts at 36 + 16*i, with id, play time, position and size at +0, +4, +8 and +12.
    */
   public class EntryLayout {
      public static final int HEADER_OFFSET = 0;
      public static final int COUNT_OFFSET = 4;
      public static final int TAG_OFFSET = 20;
      public static final int ENTRIES_OFFSET = 36;
      public static final int ENTRY_ID_OFFSET = 0;
      public static final int ENTRY_PLAY_OFFSET = 4;
      public static final int ENTRY_POS_OFFSET = 8;
      public static final int ENTRY_SIZE_OFFSET = 12;
   }

   /**
    * The 4 count bytes plus 16 name bytes plus 16 tag bytes make 36, where the entries begin; the
    * four 4-byte fields make each 16-byte entry.
    */
   public class HeaderLayout {
      public static final int COUNT_BYTES = 4;
      public static final int NAME_BYTES = 16;
      public static final int TAG_BYTES = 16;
      public static final int RESERVED_BYTES = 16;
      public static final int FIELD_A_BYTES = 4;
      public static final int FIELD_B_BYTES = 4;
      public static final int FIELD_C_BYTES = 4;
      public static final int FIELD_D_BYTES = 4;
   }
}
