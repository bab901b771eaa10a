/*
 * SearchResponse subclass filled by Gson from the voice info reply. Fields map to JSON keys by
 * their exact names, and playtime stays a String until VoiceCache.loadVoice parses it.
 */
package com.melvotor.adapter.voice;

import com.melvotor.adapter.search.rsearch.SearchResponse;

public class VoiceResponse extends SearchResponse {
   private String data_url;
   private String playtime;
   private String vid;

   public String getData_url() {
      return this.data_url;
   }

   public String getPlaytime() {
      return this.playtime;
   }

   public String getVid() {
      return this.vid;
   }

   public void setData_url(String data_url) {
      this.data_url = data_url;
   }

   public void setPlaytime(String playtime) {
      this.playtime = playtime;
   }

   public void setVid(String vid) {
      this.vid = vid;
   }
}
