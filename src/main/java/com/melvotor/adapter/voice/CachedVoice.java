/*
 * Pairs a voice response's vid, play time, data URL and result with the local path of its file, as
 * the value type of VoiceCache's in-memory map.
 */
package com.melvotor.adapter.voice;

import android.util.Log;

import java.io.Serializable;

public class CachedVoice extends VoiceResponse implements Serializable {
   String filePath;

   /**
    * Copies the response's fields one by one instead of holding the response; VoiceCache calls it
    * once the downloaded bytes are written to filePath.
    */
   public CachedVoice(VoiceResponse response, String filePath) {
      super.setResult(response.getResultCode(), response.getResultMessage());
      super.setVid(response.getVid());
      super.setPlaytime(response.getPlaytime());
      super.setData_url(response.getData_url());
      this.filePath = filePath;
   }

   public String getFilePath() {
      return this.filePath;
   }

   public void setFilePath(String filePath) {
      this.filePath = filePath;
   }

   /**
    * Writes three Log.e lines under the given tag, whatever the state of the object.
    */
   public void toPrint(String tag) {
      Log.e(tag, "resCode=" + this.getResultCode() + "/resMessage=" + this.getResultMessage());
      Log.e(tag, "ID=" + this.getVid() + "/playTime=" + this.getPlaytime() + "/URL=" + this.getData_url());
      Log.e(tag, "filePath=" + this.filePath);
   }

   /**
    * Used by VoiceCache.scanDirectory for files found on disk: only vid and path are set, so play
    * time and data URL stay null and loadVoice falls back to a play time of 0.
    */
   public CachedVoice(String vid, String filePath) {
      super.setVid(vid);
      this.filePath = filePath;
   }
}
