/*
 * Keeps voice clips on disk and indexes them in memory by vid. requestVoiceInfo posts a
 * VoiceRequest, and its success callback parses the JSON into a VoiceResponse. Result 904 marks
 * the vid unavailable; any other result goes to downloadFile, which fetches data_url, writes the
 * bytes under the type's ogg directory and stores a CachedVoice. loadVoice later reads that file
 * into a VoiceClip, and scanDirectory rebuilds the map from files already on disk. The three
 * collections are touched both by callers and by request callbacks, and only cache is wrapped for
 * synchronization.
 */
package com.melvotor.adapter.voice;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.melvotor.adapter.route.RouteApiRequest;
import com.melvotor.databuilder.voice.VoiceClip;
import com.melvotor.network.module.RequestEngine;
import com.melvotor.network.module.RequestProcessListener;
import com.melvotor.utils.BoundedLinkedMap;
import com.melvotor.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;

public class VoiceCache {
   /**
    * Map from vid to CachedVoice, built from a BoundedLinkedMap given 200 and wrapped by
    * Collections.synchronizedMap. Single calls lock the map, but iterating it would still need an
    * outer lock on the map.
    */
   public Map<String, CachedVoice> cache = null;
   /**
    * Vids given up on: a download failing with code 1002 or an info reply with result 904.
    * loadVoice returns null for them, and nothing here removes them again.
    */
   public HashSet<String> unavailableIds = null;
   /**
    * Vids with a request in flight, added before each request and removed in both callbacks. Only
    * requestVoiceInfo checks it, to skip duplicates.
    */
   public HashSet<String> pendingIds;
   public String baseDir;

   public VoiceCache(String baseDir, Context context) {
      this.pendingIds = new HashSet<>();
      this.baseDir = null;
      if (this.cache == null) {
         this.cache = Collections.synchronizedMap(new BoundedLinkedMap<>(200));
      }

      if (this.unavailableIds == null) {
         this.unavailableIds = new HashSet<>();
      }

      this.baseDir = baseDir;
   }

   /**
    * Returns false only for a null response, an empty data_url or an encoding failure. Otherwise
    * it returns true once the request has been started, which says nothing about whether the file
    * was saved.
    */
   public final boolean downloadFile(final String vid, final VoiceResponse response, final int type) {
      if (response == null) {
         return false;
      } else {
         String dataUrl = response.getData_url();
         if (TextUtils.isEmpty(dataUrl)) {
            return false;
         } else {
            try {
               String directory = this.getDirectory(dataUrl);
               final String fileName = this.getFileName(dataUrl);

               URL url;
               try {
                  url = new URL(directory + URLEncoder.encode(fileName, "UTF-8"));
               } catch (UnsupportedEncodingException e) {
                  e.printStackTrace();
                  return false;
               }

               RouteApiRequest request = new RouteApiRequest(url);
               request.setMethodType("GET");
               request.addHeader("Accept-Encoding", "gzip, deflate");
               request.addHeader("Referer", "navi-vendor.example");
               // requestVoiceInfo's success callback removes vid before calling this method, so
               // adding it again keeps the vid pending until the download itself finishes.
               this.pendingIds.add(vid);
               (new RequestEngine<byte[]>()).requestForByte(request, new RequestProcessListener<byte[]>() {
                  @Override
                  public void successCommand(byte[] data) {
                     VoiceCache.this.pendingIds.remove(vid);
                     // Null or empty data adds no entry and does not mark the vid unavailable, so
                     // a later requestVoiceInfo may try again.
                     if (data != null && data.length != 0) {
                        String oggDir = VoiceFileUtil.buildOggPath(VoiceCache.this.baseDir, type);
                        int result = FileUtils.writeBytes(oggDir, fileName, data);
                        // Any non-zero result from writeBytes leaves the cache unchanged.
                        if (result != 0) {
                           return;
                        }

                        CachedVoice cachedVoice = new CachedVoice(response, oggDir + File.separator + fileName);
                        // The key is the vid from the response, not the requested vid; if the two
                        // differ, lookups by the requested vid miss.
                        VoiceCache.this.cache.put(response.getVid(), cachedVoice);
                     }

                  }

                  @Override
                  public void failedCommand(int code, String message) {
                     VoiceCache.this.pendingIds.remove(vid);
                     // Only code 1002 marks the vid unavailable for the life of this instance; any
                     // other failure leaves it free to retry.
                     if (code == 1002) {
                        VoiceCache.this.unavailableIds.add(vid);
                     }

                  }
               });
            } catch (MalformedURLException e) {
               e.printStackTrace();
            }

            return true;
         }
      }
   }

   public final String getFileName(String url) {
      // 47 is '/'. With no '/', lastIndexOf gives -1, so the whole string becomes the name and
      // getDirectory returns "".
      return url.substring(url.lastIndexOf(47) + 1);
   }

   public final String getDirectory(String url) {
      return url.substring(0, url.lastIndexOf(47) + 1);
   }

   public final String stripExtension(String name) {
      if (TextUtils.isEmpty(name)) {
         return null;
      } else {
         // 46 is '.': "a.b.ogg" gives "a.b", a name without a dot is returned whole, and ".ogg"
         // gives "", which scanDirectory then skips.
         int dotIndex = name.lastIndexOf(46);
         return dotIndex < 0 ? name : name.substring(0, dotIndex);
      }
   }

   /**
    * Locks this VoiceCache, which is a different lock from the one the synchronized map uses
    * internally.
    */
   public final synchronized void removeEntry(String vid) {
      this.cache.remove(vid);
   }

   public void clear() {
      if (this.cache != null) {
         this.cache.clear();
      }
   }

   /**
    * Passes every path containing "ogg" in dir, such as the .ogg_1 directories, to clearDirectory.
    * The in-memory map is untouched, so call clear() as well to keep both in step.
    */
   public void deleteOggFiles(String dir) {
      for (String path : VoiceFileUtil.listOggFiles(dir)) {
         FileUtils.clearDirectory(path);
      }

   }

   public boolean isCached(String vid) {
      if (this.cache == null) {
         return false;
      } else {
         return this.cache.size() <= 0 ? false : this.cache.containsKey(vid);
      }
   }

   /**
    * True when the vid is either marked unavailable or cached; false only when it is neither.
    */
   public boolean isAvailable(String vid) {
      if (!this.isUnavailable(vid)) {
         if (this.cache == null || this.cache.size() <= 0) {
            return false;
         }
         return this.cache.containsKey(vid);
      } else {
         return true;
      }
   }

   public boolean isUnavailable(String vid) {
      if (this.unavailableIds == null) {
         return false;
      } else {
         return this.unavailableIds.size() <= 0 ? false : this.unavailableIds.contains(vid);
      }
   }

   /**
    * Returns null for an unavailable or uncached vid, a null path or an IOException. A play time
    * that is not numeric makes parseInt throw NumberFormatException, which is not caught. Clips
    * from here get type 1, while VoiceFileReader's clips get type 0.
    */
   public VoiceClip loadVoice(String vid) {
      if (this.unavailableIds.contains(vid)) {
         return null;
      } else {
         if (!this.cache.containsKey(vid)) {
            return null;
         } else {
            CachedVoice cachedVoice = this.cache.get(vid);
            String filePath = cachedVoice.getFilePath();
            int playTime;
            if (cachedVoice.getPlaytime() == null) {
               playTime = 0;
            } else {
               playTime = Integer.parseInt(cachedVoice.getPlaytime());
            }

            if (filePath == null) {
               return null;
            } else {
               try (FileInputStream stream = new FileInputStream(filePath)) {
                  // Sizes the buffer from available() and fills it with a single read call.
                  int available = stream.available();
                  byte[] data = new byte[available];
                  stream.read(data, 0, available);
                  VoiceClip clip = new VoiceClip();
                  clip.setType(1);
                  clip.setVoiceId(cachedVoice.getVid());
                  clip.setPlayTime(playTime);
                  clip.setFileName(filePath);
                  clip.payload = data;
                  return clip;
               } catch (IOException e) {
                  e.printStackTrace();
                  return null;
               }
            }
         }
      }
   }

   /**
    * Skips a vid that is already pending. Otherwise it marks the vid pending and sends the type as
    * its decimal string, e.g. 3 becomes "3".
    */
   public void requestVoiceInfo(final String vid, final int type) {
      if (this.pendingIds.contains(vid)) {
         return;
      }

      VoiceRequest request = new VoiceRequest();
      request.setVid(vid);
      request.setType(String.valueOf(type));
      this.pendingIds.add(vid);
      (new RequestEngine<String>()).requestForString(request, new RequestProcessListener<String>() {
         @Override
         public void successCommand(String json) {
            VoiceCache.this.pendingIds.remove(vid);
            VoiceResponse response = (new Gson()).fromJson(json, VoiceResponse.class);
            if (response == null) {
               return;
            }

            // Result 904 marks the vid unavailable, and no download is attempted.
            if (response.getResultCode() == 904) {
               VoiceCache.this.unavailableIds.add(vid);
               return;
            }

            // When no download starts, any older cache entry for this vid is dropped.
            if (!VoiceCache.this.downloadFile(vid, response, type)) {
               VoiceCache.this.removeEntry(vid);
            }

         }

         @Override
         public void failedCommand(int code, String message) {
            // A failed info request only clears the pending mark, so the vid can be requested
            // again.
            VoiceCache.this.pendingIds.remove(vid);
         }
      });
   }

   /**
    * Rebuilds the map from the type's ogg directory, in the order FileUtils.sortByModified
    * returns. When that returns null, the current entries are kept. Otherwise the map is cleared
    * and each file is keyed by its name without extension, e.g. ".../.ogg_1/123.ogg" becomes
    * "123".
    */
   public void scanDirectory(String dir, int type) {
      String oggDir = VoiceFileUtil.buildOggPath(dir, type);
      File[] files = FileUtils.sortByModified((new File(oggDir)).listFiles(), true);
      if (files == null) {
         return;
      }

      this.cache.clear();

      for (File file : files) {
         if (file != null) {
            String baseName = this.stripExtension(file.getName());
            if (!TextUtils.isEmpty(baseName)) {
               String absolutePath = file.getAbsolutePath();
               CachedVoice cachedVoice = new CachedVoice(baseName, absolutePath);
               this.cache.put(baseName, cachedVoice);
            }
         }
      }

   }
}
