/*
 * Mutable record for one entry of a packed voice file: an id kept as a String, a play time, a byte
 * position, a size, plus label, number and optional bytes. VoiceFileReader fills id, play time,
 * position and size, and VoiceFileHeader keys entries by the id parsed back to an int.
 */
package com.melvotor.adapter.voice;

import android.util.Log;

public class VoiceEntry {
   public byte[] bytes;
   public String label;
   public String entryId;
   public int playTime;
   public int position;
   public int size;
   public int number;

   /**
    * Sets the id to "0" rather than leaving it null, so an entry whose id read failed still parses
    * in VoiceFileHeader.putEntry and lands under key 0.
    */
   public VoiceEntry() {
      this.setNumber(0);
      this.setEntryId("0");
      this.setLabel("");
      this.setPlayTime(0);
      this.setPosition(0);
      this.setSize(0);
      this.setBytes(null);
   }

   public byte[] getBytes() {
      return this.bytes;
   }

   public String getLabel() {
      return this.label;
   }

   public String getEntryId() {
      return this.entryId;
   }

   public int getPlayTime() {
      return this.playTime;
   }

   public int getPosition() {
      return this.position;
   }

   public int getSize() {
      return this.size;
   }

   public int getNumber() {
      return this.number;
   }

   public void setBytes(byte[] bytes) {
      this.bytes = bytes;
   }

   public void setLabel(String label) {
      this.label = label;
   }

   /**
    * Stores the decimal form of the int, e.g. 42 becomes "42", which putEntry parses back to 42.
    */
   public void setEntryId(int entryId) {
      this.entryId = String.valueOf(entryId);
   }

   /**
    * Takes any string. An entry later passed to VoiceFileHeader.putEntry needs an id that parses
    * as an int, or NumberFormatException follows.
    */
   public void setEntryId(String entryId) {
      this.entryId = entryId;
   }

   public void setPlayTime(int playTime) {
      this.playTime = playTime;
   }

   public void setPosition(int position) {
      this.position = position;
   }

   public void setSize(int size) {
      this.size = size;
   }

   public void setNumber(int number) {
      this.number = number;
   }

   /**
    * Logs id, play time, position and size only; label, number and bytes are left out.
    */
   public void logInfo(String tag) {
      Log.e(tag, "id=" + this.getEntryId() + "/playTime=" + this.getPlayTime() + "/position=" + this.getPosition() + "/Size=" + this.getSize());
   }

   /**
    * Does not set label, so it stays null here, unlike the "" set by the no-argument constructor.
    */
   public VoiceEntry(int number, String entryId, int playTime, int position, int size, byte[] bytes) {
      this.setNumber(number);
      this.setEntryId(entryId);
      this.setPlayTime(playTime);
      this.setPosition(position);
      this.setSize(size);
      this.setBytes(bytes);
   }

   /**
    * Same as the String-id constructor but turns the int id into its decimal string; label stays
    * null.
    */
   public VoiceEntry(int number, int entryId, int playTime, int position, int size, byte[] bytes) {
      this.setNumber(number);
      this.setEntryId(entryId);
      this.setPlayTime(playTime);
      this.setPosition(position);
      this.setSize(size);
      this.setBytes(bytes);
   }

   /**
    * The only constructor besides the no-argument one that sets label.
    */
   public VoiceEntry(int number, String entryId, String label, int playTime, int position, int size, byte[] bytes) {
      this.setNumber(number);
      this.setEntryId(entryId);
      this.setLabel(label);
      this.setPlayTime(playTime);
      this.setPosition(position);
      this.setSize(size);
      this.setBytes(bytes);
   }
}
