/*
 * Bridges the Vorbis decoder to Java streams. startDecode hands this feed to
 * VorbisDecoder.startDecoding, which pulls compressed bytes through readVorbisData, reports the
 * stream format through start, and pushes decoded samples through writePCMData into the
 * DataOutputStream. The format captured by start is what startDecode returns, so one feed serves
 * one decode.
 */
package com.melvotor.databuilder.voice;

import com.melvotor.activities.map.adapter.views.BonaLog;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.xiph.vorbis.decoder.DecodeFeed;
import org.xiph.vorbis.decoder.DecodeStreamInfo;
import org.xiph.vorbis.decoder.VorbisDecoder;

public class AudioPlayer$InvDecodeFeed implements DecodeFeed {
   private InputStream input;
   private DataOutputStream output;
   private DecodeStreamInfo streamInfo;
   final AudioPlayer audioPlayer;

   public AudioPlayer$InvDecodeFeed(AudioPlayer audioPlayer, InputStream input, DataOutputStream output) {
      this.audioPlayer = audioPlayer;
      this.input = input;
      this.output = output;
   }

   @Override
   public void start(DecodeStreamInfo info) {
      this.streamInfo = info;
   }

   @Override
   public int readVorbisData(byte[] buffer, int length) {
      // End of stream (-1) and read errors both come back as 0 bytes.
      int size;
      try {
         size = this.input.read(buffer, 0, length);
      } catch (IOException e) {
         e.printStackTrace();
         size = 0;
      }

      return size == -1?0:size;
   }

   @Override
   public void stop() {
   }

   @Override
   public void writePCMData(short[] samples, int count) {
      // Each sample is written as two big-endian bytes; a failed write drops only that sample and
      // the loop goes on.
      if(samples != null && count > 0) {
         int index = 0;

         while(count > index) {
            try {
               this.output.writeShort(samples[index]);
            } catch (IOException e) {
               e.printStackTrace();
            }

            ++index;
         }
      } else {
         BonaLog.log("InvPlayRunnable err");
      }

      try {
         this.output.flush();
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   @Override
   public void startReadingHeader() {
   }

   public DecodeStreamInfo startDecode() {
      DecodeStreamInfo info = null;
      int result = VorbisDecoder.startDecoding(this);
      // The result is null unless the decoder returned 0 and start was called first.
      if(result == 0) {
         if(this.streamInfo != null) {
            info = this.streamInfo;
         }
      }

      return info;
   }
}
