/*
 * Parses a packed voice file and pulls single clips out of it. readFile seeks to 0, then
 * readHeader fills the count and the two char arrays and readEntries builds one VoiceEntry per
 * declared entry into the shared VoiceFileHeader. loadVoice then uses an entry's position and size
 * to read its bytes from the file. readFile must run before loadVoice, or no entries exist and
 * loadVoice returns null.
 */
package com.melvotor.adapter.voice;

import android.util.SparseArray;

import com.melvotor.databuilder.voice.VoiceClip;
import com.melvotor.utils.GeometryUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class VoiceFileReader {
   public VoiceFileHeader header = null;

   public VoiceFileReader() {
      this.header = new VoiceFileHeader();
   }

   /**
    * After release, getEntryCount returns -1, while loadVoice dereferences header without a check
    * and so must not be called.
    */
   public void release() {
      this.header = null;
   }

   /**
    * IOExceptions are printed and swallowed, so a failure partway leaves the header partly filled.
    */
   public void readFile(RandomAccessFile file) {
      try {
         file.seek(0L);
         this.readHeader(file);
         this.readEntries(file);
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   // Header: entry count (4 bytes) at 0, name chars (16 bytes) at 4, tag chars (16 bytes) at 20.
   public void readHeader(RandomAccessFile file) {
      try {
         file.seek(0L);
         byte[] countBytes = new byte[4];
         int index = 0;
         // A read returning -1 at end of file leaves the count at 0. A short read still passes
         // this check and converts a partly filled buffer.
         if (file.read(countBytes, 0, 4) != -1) {
            this.header.setEntryCount(GeometryUtils.bytesToInt(countBytes));
         }

         file.seek(4L);
         byte[] charBytes = new byte[16];
         if (file.read(charBytes, 0, 16) != -1) {
            for(int i = 0; i < 16; ++i) {
               // Each signed byte is cast straight to char, so bytes of 0x80 and above sign-extend
               // to chars from 0xFF80 to 0xFFFF.
               this.header.getNameChars()[i] = (char)charBytes[i];
            }
         }

         file.seek(20L);
         charBytes = new byte[16];
         if (file.read(charBytes, 0, 16) != -1) {
            while(index < 16) {
               this.header.getTagChars()[index] = (char)charBytes[index];
               ++index;
            }
         }
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   // Entries start at offset 36; each holds id, play time, position and size as 4-byte values.
   public void readEntries(RandomAccessFile file) {
      try {
         file.seek(36L);
         int count = this.header.getEntryCount();

         // Trusts the declared count. Entries are 16 bytes each, so entry i starts at 36 + 16*i;
         // for a count of 3 they start at 36, 52 and 68. A count of 0 or less reads nothing. Reads
         // past the end keep the defaults, so such entries land under id 0.
         for(int i = 0; i < count; ++i) {
            VoiceEntry entry = new VoiceEntry();
            byte[] buffer = new byte[4];
            if (file.read(buffer, 0, 4) != -1) {
               entry.setEntryId(GeometryUtils.bytesToInt(buffer));
            }

            buffer = new byte[4];
            if (file.read(buffer, 0, 4) != -1) {
               entry.setPlayTime(GeometryUtils.bytesToInt(buffer));
            }

            buffer = new byte[4];
            if (file.read(buffer, 0, 4) != -1) {
               entry.setPosition(GeometryUtils.bytesToInt(buffer));
            }

            buffer = new byte[4];
            if (file.read(buffer, 0, 4) != -1) {
               entry.setSize(GeometryUtils.bytesToInt(buffer));
            }

            this.header.putEntry(entry);
         }
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   /**
    * Counts distinct ids stored in the map, not the declared count; returns -1 when header or its
    * map is null.
    */
   public int getEntryCount() {
      if (this.header == null) {
         return -1;
      } else {
         SparseArray<VoiceEntry> entries = this.header.getEntries();
         if (entries == null) {
            return -1;
         } else {
            return entries.size();
         }
      }
   }

   /**
    * Opens its own read-only handle and closes it in finally. The file should be the one readFile
    * parsed, though nothing checks this. A negative size throws NegativeArraySizeException, which
    * is not caught. The clip gets type 0 and no file name, unlike VoiceCache's.
    */
   public VoiceClip loadVoice(int id, File file) {
      try {
         SparseArray<VoiceEntry> entries = this.header.getEntries();
         if (entries == null) {
            return null;
         } else if (entries.size() <= 0) {
            return null;
         }
         VoiceEntry entry = this.header.getEntry(id);
         if (entry == null) {
            return null;
         }
         RandomAccessFile input = new RandomAccessFile(file, "r");
         int position = entry.getPosition();
         int size = entry.getSize();
         byte[] data = new byte[size];
         try {
            input.seek((long)position);
            input.read(data, 0, size);
         } finally {
            input.close();
         }
         VoiceClip clip = new VoiceClip();
         clip.setType(0);
         clip.setVoiceId(entry.getEntryId());
         clip.setPlayTime(entry.getPlayTime());
         clip.payload = data;
         return clip;
      } catch (IOException e) {
         e.printStackTrace();
         return null;
      }
   }
}
