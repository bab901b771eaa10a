/*
 * Keeps the silent player running. It is created on first use and left alone while it is playing;
 * otherwise it is reset, loaded from a raw resource, prepared and started again. All failures are
 * printed and swallowed.
 */
package com.melvotor.databuilder.voice;

import android.content.res.AssetFileDescriptor;

import java.io.IOException;

public class AudioPlayer$VoiceSilentRunnable implements Runnable {
   final AudioPlayer audioPlayer;

   public AudioPlayer$VoiceSilentRunnable(AudioPlayer audioPlayer) {
      this.audioPlayer = audioPlayer;
   }

   @Override
   public void run() {
      AssetFileDescriptor afd = null;

      try {
         if(this.audioPlayer.silentPlayer == null) {
            this.audioPlayer.initSilentPlayer();
         }

         // Returning here skips reloading, so repeated calls while it plays cost nothing.
         if(this.audioPlayer.silentPlayer.isPlaying()) {
            return;
         }

         this.audioPlayer.silentPlayer.pause();
         this.audioPlayer.silentPlayer.reset();
         // raw audio resource played at zero volume
         afd = this.audioPlayer.context.getResources().openRawResourceFd(2131689484);
         this.audioPlayer.silentPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getDeclaredLength());
         this.audioPlayer.silentPlayer.prepare();
         this.audioPlayer.silentPlayer.start();
      } catch (IllegalArgumentException e) {
         e.printStackTrace();
      } catch (IllegalStateException e) {
         e.printStackTrace();
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         // The descriptor is closed only after the player has been given its data source, prepared
         // and started.
         try {
            if(afd != null) {
               afd.close();
            }
         } catch (IOException ignore) {
         }
      }
   }
}
