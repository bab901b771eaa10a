/*
 * Plays one guidance item on a worker thread by decoding all of its clips into one in-memory
 * 16-bit PCM buffer, then writing that buffer to a freshly built AudioTrack. The shared busy flag
 * on AudioPlayer is set for the whole run and cleared at the end, so a runnable started meanwhile
 * skips playback. The guide action is notified on every path, and before playback when sound is
 * produced. Start and end of playback are announced to the UI by audio status messages with value
 * 1 and then 0.
 */
package com.melvotor.databuilder.voice;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;

import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.MainMessage;
import com.pritabex.melvotor.MainMessageType;
import com.pritabex.melvotor.UIActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Iterator;

import org.xiph.vorbis.decoder.DecodeStreamInfo;

public class AudioPlayer$InvPlayRunnable implements Runnable {
   private PlayGuideItem guideItem;
   private byte[] silence;
   final AudioPlayer audioPlayer;


   public AudioPlayer$InvPlayRunnable(AudioPlayer audioPlayer, PlayGuideItem guideItem) {
      this.audioPlayer = audioPlayer;
      // 10000 bytes of padding, which read back as 5000 16-bit samples of PCM.
      this.silence = new byte[10000];
      this.guideItem = guideItem;
      Arrays.fill(this.silence, (byte)1);
   }

   @Override
   public void run() {
      // Muted or overlapping runs produce no sound but still notify the action, so the guide flow
      // goes on.
      if(AudioPlayer.m_mute) {
         PlayGuideActionMgr.getInstance().notifyPlayGuideAction(this.guideItem.getActionType());
      } else if(this.audioPlayer.busy) {
         PlayGuideActionMgr.getInstance().notifyPlayGuideAction(this.guideItem.getActionType());
      } else {
         AudioPlayer.setBusy(this.audioPlayer, true);
         // -19 is near the most urgent value setThreadPriority accepts, so decoding and streaming
         // run ahead of normal threads.
         android.os.Process.setThreadPriority(-19);
         boolean bluetoothFlag = false;
         AudioManager audioManager = (AudioManager)AppController.getInstance().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
         if(audioManager != null && audioManager.isBluetoothA2dpOn()) {
            bluetoothFlag = true;
         }

         ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
         DataOutputStream outputWriter = new DataOutputStream(outputStream);
         DecodeStreamInfo streamInfo = null;
         try {
            // over Bluetooth A2DP the guidance is framed by an extra sound and padding
            if(bluetoothFlag) {
               AssetFileDescriptor afd = AppController.getInstance().getApplicationContext().getAssets().openFd("skipsound.ogg");
               InputStream input = afd.createInputStream();
               AudioPlayer$InvDecodeFeed feed = new AudioPlayer$InvDecodeFeed(this.audioPlayer, input, outputWriter);
               feed.startDecode();
               input.close();
               afd.close();
               outputWriter.write(this.silence);
            }

            // All clips decode into the same stream, so they must share one sample rate and
            // channel count. The format of the last clip that decoded is used for the whole
            // buffer.
            Iterator<PlayItem> iterator = this.guideItem.getPlayItems().iterator();

            while(iterator.hasNext()) {
               PlayItem playItem = iterator.next();
               if(playItem != null) {
                  InputStream input = new ByteArrayInputStream(playItem.getData());
                  DecodeStreamInfo localStreamInfo = new AudioPlayer$InvDecodeFeed(this.audioPlayer, input, outputWriter).startDecode();
                  if(localStreamInfo != null) {
                     streamInfo = localStreamInfo;
                  }

                  input.close();
                  // Only items of type 0 are followed by padding, and only over Bluetooth.
                  if(bluetoothFlag && playItem.getType() == 0) {
                     outputWriter.write(this.silence);
                  }
               }
            }

            if(bluetoothFlag) {
               AssetFileDescriptor afd = AppController.getInstance().getApplicationContext().getAssets().openFd("skipsound.ogg");
               InputStream input = afd.createInputStream();
               (new AudioPlayer$InvDecodeFeed(this.audioPlayer, input, outputWriter)).startDecode();
               input.close();
               afd.close();
            }
         } catch (Exception e) {
            // Any failure stops further decoding, but whatever was already written still plays
            // below.
            e.printStackTrace();
         }

         PlayGuideActionMgr.getInstance().notifyPlayGuideAction(this.guideItem.getActionType());
         // If no clip decoded, streamInfo stays null and nothing is played or announced.
         if(streamInfo != null) {
            MainMessage msg = new MainMessage();
            msg.setMsgType(6);
            msg.setMsgType(MainMessageType.MAIN_MSG_AUDIO_STATUS);
            msg.setValue1(1);
            UIActivity.SendNaviMessage(msg);

            long sampleRate = streamInfo.getSampleRate();
            int channels = 0;

            if(streamInfo.getChannels() == 1)
               channels = AudioFormat.CHANNEL_OUT_MONO;
            else
               channels = AudioFormat.CHANNEL_OUT_STEREO;
            // The track uses MODE_STREAM with the minimum buffer, so write blocks while the track
            // drains and this thread is held for the whole playback.
            int minSize = AudioTrack.getMinBufferSize((int) sampleRate, channels, AudioFormat.ENCODING_PCM_16BIT);

            try {
               audioPlayer.audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                       (int) sampleRate,
                       channels,
                       AudioFormat.ENCODING_PCM_16BIT,
                       minSize, AudioTrack.MODE_STREAM);
            } catch (Exception e) {
               e.printStackTrace();
               audioPlayer.audioTrack = null;
            }

            // If the track could not be created, setting the volume fails and is caught, and
            // playback is skipped below.
            float vol = AudioPlayer.getVolume();

            try {
               if(Build.VERSION.SDK_INT >= 21) {
                  audioPlayer.audioTrack.setVolume(vol);
               } else {
                  audioPlayer.audioTrack.setStereoVolume(vol, vol);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
            byte[] output = outputStream.toByteArray();
            // DataOutputStream wrote big-endian shorts and ByteBuffer reads big-endian by default,
            // so the samples come back unchanged; for example, 20000 bytes give 10000 shorts.
            short[] outputShorts = new short[output.length / 2];
            ByteBuffer.wrap(output).asShortBuffer().get(outputShorts);

            if(audioPlayer.audioTrack != null) {
               try {
                  audioPlayer.audioTrack.play();
                  audioPlayer.audioTrack.write(outputShorts, 0, outputShorts.length);
                  // In streaming mode, stop lets the data already written finish playing rather
                  // than cutting it off.
                  audioPlayer.audioTrack.stop();
               } catch (Exception e) {
                  e.printStackTrace();
               } finally {
                  // The shared track field is released and cleared whether or not playback failed.
                  if(audioPlayer.audioTrack != null) audioPlayer.audioTrack.release();
                  audioPlayer.audioTrack = null;
               }
            }

            MainMessage endMsg = new MainMessage();
            endMsg.setMsgType(6);
            endMsg.setMsgType(MainMessageType.MAIN_MSG_AUDIO_STATUS);
            endMsg.setValue1(0);
            UIActivity.SendNaviMessage(endMsg);
         }

         try {
            outputWriter.close();
            outputStream.close();
         } catch (IOException e) {
            e.printStackTrace();
         }

         // Busy is cleared only after the track is released, so a later runnable cannot start
         // while this one still holds the track.
         AudioPlayer.setBusy(this.audioPlayer, false);
      }
   }
}
