/*
 * Holds what VoiceFileReader parses from a packed voice file: the declared entry count, two
 * 16-char arrays, and the entries keyed by int id.
 */
package com.melvotor.adapter.voice;

import android.util.SparseArray;

public class VoiceFileHeader {
   /**
    * Because put overwrites an existing key, entries.size() can be smaller than entryCount when
    * ids repeat.
    */
   public SparseArray<VoiceEntry> entries = null;
   public int entryCount = 0;
   /**
    * VoiceFileReader fills these 16-element arrays in place; the setters replace the array
    * reference instead.
    */
   public char[] nameChars = new char[16];
   public char[] tagChars = new char[16];

   public VoiceFileHeader() {
      this.entries = new SparseArray<>();
   }

   public VoiceEntry getEntry(int id) {
      return this.entries.get(id);
   }

   public int getEntryCount() {
      return this.entryCount;
   }

   public char[] getTagChars() {
      return this.tagChars;
   }

   public char[] getNameChars() {
      return this.nameChars;
   }

   public SparseArray<VoiceEntry> getEntries() {
      return this.entries;
   }

   /**
    * Parses the string id to an int key, so a non-numeric id throws NumberFormatException and a
    * repeated id replaces the earlier entry.
    */
   public void putEntry(VoiceEntry entry) {
      this.entries.put(Integer.parseInt(entry.getEntryId()), entry);
   }

   public void setEntryCount(int entryCount) {
      this.entryCount = entryCount;
   }

   public void setTagChars(char[] tagChars) {
      this.tagChars = tagChars;
   }

   public void setNameChars(char[] nameChars) {
      this.nameChars = nameChars;
   }

   public void setEntries(SparseArray<VoiceEntry> entries) {
      this.entries = entries;
   }
}
