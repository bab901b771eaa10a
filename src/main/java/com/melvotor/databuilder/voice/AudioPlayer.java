/*
 * Plays navigation voice guidance and two side sounds. Voice requests go from playVoice through a
 * SerialExecutor that keeps only the newest pending PlayTask. Each PlayTask decodes its Vorbis
 * clips with VorbisFeed into one in-memory 16-bit PCM buffer, pads it with a cue sound and filler,
 * and streams the buffer through an AudioTrack. A separate MediaPlayer plays advertisement files
 * and supports pause and resume, and another plays a speed-over resource on its own executor. The
 * busy flag, the static sStopped flag and the volume stored in AppPrefs coordinate these paths
 * across threads.
 */
package com.melvotor.databuilder.voice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;


import com.melvotor.activities.map.adapter.views.MessageLogger;
import com.melvotor.adapter.onair.OnAirManager;
import com.melvotor.utils.AppPrefs;
import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.MainMessage;
import com.pritabex.melvotor.MainMessageType;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.UIActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Queue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import org.xiph.vorbis.decoder.DecodeFeed;
import org.xiph.vorbis.decoder.DecodeStreamInfo;
import org.xiph.vorbis.decoder.VorbisDecoder;

public class AudioPlayer {
	public static final String TAG = "AudioPlayer";

	/**
	 * Static, so one instance is shared by every AudioPlayer; setUpMainPlayer replaces it and
	 * applyVolume writes to it.
	 */
	private static MediaPlayer sharedPlayer;
	/**
	 * Applied to the shared and speed-over players only when they are created, so a later change
	 * affects only players built afterwards.
	 */
	public static int streamType = AudioManager.STREAM_MUSIC;
	private String filePath;
	/**
	 * Advertisement player, created in playAdAudio and driven by pausePlayback and resumePlayback.
	 */
	private MediaPlayer player;

	/**
	 * Track of the voice currently streaming; PlayTask sets and releases it, and stopPlayback and
	 * release stop it from other threads.
	 */
	private AudioTrack audioTrack;
	/**
	 * Becomes null after release, which makes playVoice skip playback and only dispatch actions.
	 */
	SerialExecutor executor;
	/**
	 * Position in milliseconds saved by pausePlayback and sought to by resumePlayback.
	 */
	public int pausePosition = 0;
	private float volume = 0;

	/**
	 * True while a voice task owns the output; it is cleared by the end of PlayTask, the shared
	 * player's completion listener and stopPlayback, and it blocks playSpeedOver.
	 */
	private boolean busy;

	private MediaPlayer speedOverPlayer;
	private SerialExecutor speedOverExecutor;
	private MediaPlayer.OnCompletionListener completionListener;
	/**
	 * When true, each PlayTask dispatches its action without playing anything.
	 */
	public static boolean sStopped;
	/**
	 * ResourcePlayTask opens its raw resource through this, so setContext must be called before
	 * playSpeedOver.
	 */
	private Context context;

	/**
	 * Reads the stored preference rather than any player's current level.
	 */
	public static float getVolume() {
		return AppPrefs.INSTANCE.getVolume();
	}

	/**
	 * Clamps to the range 0 to 1, so 1.4 becomes 1 and -0.2 becomes 0, then applies the value to
	 * the shared player and persists it; the shared player must already exist, which initialize
	 * ensures.
	 */
	public static void applyVolume(float volume) {
		if (volume > 1)
			volume = 1;
		else if (volume < 0) {
			volume = 0;
		}
		sharedPlayer.setVolume(volume, volume);
		AppPrefs.INSTANCE.setVolume(volume);
	}

	/**
	 * Acts only while the advertisement player is playing; it tells listeners audio has stopped,
	 * restores the volume saved when playback began, pauses, and records the position.
	 */
	public void pausePlayback() {
		if (player != null) {
			try {
				if (!player.isPlaying()) {
					return;
				}
				OnAirManager.getInstance().setGuideBusy(false);

				MainMessage m = new MainMessage();
				m.setMsgType(6);
				m.setCode(MainMessageType.MAIN_MSG_AUDIO_STATUS);
				m.setValue1(0);
				UIActivity.notifyListeners(m);

				// Restoring the stored volume re-enables voice guidance, because playVoice skips
				// playback whenever the stored volume reads 0.
				AppPrefs.INSTANCE.setVolume(AppPrefs.INSTANCE.getPrevVolume());
				player.pause();
				pausePosition = player.getCurrentPosition();
			} catch (IllegalStateException e) {}
		}
	}

	/**
	 * Returns false and changes nothing if an advertisement is already playing; otherwise it
	 * discards the old player and starts a new one on a background thread, returning true before
	 * preparation finishes, so true only means a start was attempted.
	 */
	public boolean playAdAudio() {

		if (player != null) {
			try {
				if (player.isPlaying())
					return false;

				player.reset();
				player.release();
				player = null;
			} catch (IllegalStateException e) {}
		}

		String path = AppController.appDataPath
				+ File.separator
				+ "inavidata"
				+ File.separator
				+ "ad";

		File dir = new File(path);
		File[] files = dir.listFiles();
		String tid = "";

		String fname;
		if (files != null) {
			for (File file : files) {
				fname = file.getName();
				// Drops the last four characters of each name, so "A1.ogg" is compared as "A1"; if
				// several files match, the last one listed wins.
				fname = fname.substring(0, fname.length() - 4);
				if (fname.equals(OnAirManager.getSharedTrackId())) {
					tid = file.getPath();
				}
			}
		}

		String finalTid = tid;
		// prepare blocks while the file loads, so setup runs off the calling thread; any exception
		// there is swallowed.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					if (player == null) {

						player = new MediaPlayer();
						player.setVolume(0.6f, 0.6f);
						player.setAudioStreamType(AudioManager.STREAM_MUSIC);
						player.setDataSource(finalTid);
						player.prepare();

						MainMessage msg = new MainMessage();
						msg.setMsgType(6);
						msg.setCode(MainMessageType.MAIN_MSG_AUDIO_STATUS);
						msg.setValue1(1);
						UIActivity.notifyListeners(msg);

						// Saves the current volume and stores 0 so voice guidance is skipped while
						// the advertisement plays; the completion listener and pausePlayback put
						// the saved value back.
						AppPrefs.INSTANCE.setPrevVolume(AppPrefs.INSTANCE.getVolume());
						AppPrefs.INSTANCE.setVolume(0);
						player.start();

						player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								AppPrefs.INSTANCE.setVolume(AppPrefs.INSTANCE.getPrevVolume());
								OnAirManager.getInstance().setGuideBusy(false);

								MainMessage m = new MainMessage();
								m.setMsgType(6);
								m.setCode(MainMessageType.MAIN_MSG_AUDIO_STATUS);
								m.setValue1(0);
								UIActivity.notifyListeners(m);
							}
						});
					}
				} catch (Exception e) {}
			}
		}).start();

		return true;
	}

	/**
	 * Mirrors playAdAudio's muting: only a paused advertisement player is resumed, from the
	 * position pausePlayback recorded.
	 */
	public void resumePlayback() {
		if (player != null) {
			try {
				if (player.isPlaying()) {
					return;
				}
				OnAirManager.getInstance().setGuideBusy(true);

				MainMessage m = new MainMessage();
				m.setMsgType(6);
				m.setCode(MainMessageType.MAIN_MSG_AUDIO_STATUS);
				m.setValue1(1);
				UIActivity.notifyListeners(m);

				AppPrefs.INSTANCE.setPrevVolume(AppPrefs.INSTANCE.getVolume());
				AppPrefs.INSTANCE.setVolume(0);
				player.seekTo(pausePosition);
				player.start();

			} catch (IllegalStateException e) {}
		}
	}

	/**
	 * Every early exit still dispatches the item's action, so the guide sequence advances even
	 * when nothing is heard: after release, at stored volume 0 (as during an advertisement), or
	 * with no clips. Otherwise the task is queued, replacing any task still waiting.
	 */
	@SuppressLint("NewApi")
	public void playVoice(PlayGuideItem playGuideItem) {
		if (executor == null) {
			PlayGuideManager.getSharedInstance().dispatchAction(playGuideItem.getActionType());
			return;
		}

		if (AppPrefs.INSTANCE.getVolume() == 0) {
			PlayGuideManager.getSharedInstance().dispatchAction(playGuideItem.getActionType());
			return;
		}

		if (playGuideItem == null) {
			PlayGuideManager.getSharedInstance().dispatchAction(playGuideItem.getActionType());
			return;
		}

		if (playGuideItem.getPlayItems() == null) {
			PlayGuideManager.getSharedInstance().dispatchAction(playGuideItem.getActionType());
			return;
		}

		try {
			executor.execute(new PlayTask(playGuideItem));
		} catch (Exception e) {}
	}

	/**
	 * The completion listener clears busy and reports audio stopped; the shared player is then
	 * rebuilt and a single-thread voice executor created. The constructor calls this.
	 */
	public void initialize() {
		completionListener = new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				busy = false;

				MainMessage m = new MainMessage();
				m.setMsgType(6);
				m.setCode(MainMessageType.MAIN_MSG_AUDIO_STATUS);
				m.setValue1(0);
				UIActivity.notifyListeners(m);
			}
		};
		setUpMainPlayer();
		executor = new SerialExecutor(Executors.newFixedThreadPool(1));
	}

	/**
	 * Releases the previous static instance first, so only one shared player exists across all
	 * AudioPlayer objects; a failure to set the attributes is ignored.
	 */
	private void setUpMainPlayer() {
		if (sharedPlayer != null) {
			sharedPlayer.release();
		}
		sharedPlayer = new MediaPlayer();
		sharedPlayer.reset();

		float volume = getVolume();
		sharedPlayer.setVolume(volume, volume);

		sharedPlayer.setOnCompletionListener(completionListener);
		sharedPlayer.setAudioStreamType(streamType);

		try {
			AudioAttributes attributes = new AudioAttributes.Builder()
					.setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE)
					.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
					.build();
			sharedPlayer.setAudioAttributes(attributes);
		} catch (Exception e) {}
	}

	/**
	 * Each part is created only when missing, so repeated calls reuse the existing player and
	 * executor.
	 */
	public void ensureSpeedOverPlayer() {
		if (speedOverPlayer == null) {
			speedOverPlayer = new MediaPlayer();
			float volume = getVolume();
			speedOverPlayer.setVolume(volume, volume);
			speedOverPlayer.setAudioStreamType(streamType);

			try {
				AudioAttributes attributes = new AudioAttributes.Builder()
						.setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE)
						.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
						.build();
				speedOverPlayer.setAudioAttributes(attributes);
			} catch (Exception e) {}
		}

		if (speedOverExecutor == null) {
			speedOverExecutor = new SerialExecutor(Executors.newSingleThreadExecutor());
		}
	}

	/**
	 * true stops the shared player and any active AudioTrack and sets sStopped, so queued
	 * PlayTasks dispatch silently; false rebuilds the shared player and clears sStopped. Both
	 * clear busy.
	 */
	public void stopPlayback(boolean paramBoolean) {
		if (paramBoolean) {
			try {
				if (sharedPlayer.isPlaying()) {
					sharedPlayer.stop();
					sharedPlayer.release();
				}

				if (audioTrack != null) {
					audioTrack.flush();
					audioTrack.stop();
					audioTrack.release();
				}
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			setUpMainPlayer();
		}

		sStopped = paramBoolean;
		busy = false;
	}

	/**
	 * Skipped while a voice plays so the warning does not overlap guidance, and queued only when
	 * the speed-over player is idle; because SerialExecutor keeps one pending task, repeated calls
	 * do not pile up.
	 */
	public void playSpeedOver() {
		ensureSpeedOverPlayer();

		if (busy) {
			return;
		}

		if (speedOverPlayer != null && !speedOverPlayer.isPlaying()) {
			speedOverExecutor.execute(new ResourcePlayTask());
		}
	}

	public void setContext(Context paramContext) {
		this.context = paramContext;
	}

	private void setFilePath(String paramString) {
		this.filePath = paramString;
	}

	public AudioPlayer(String filePath) {
		audioTrack = null;
		busy = false;
		setFilePath(filePath);
		initialize();
	}

	/**
	 * Nulling the executor makes later playVoice calls dispatch without sound; the speed-over
	 * player and its executor are released last.
	 */
	public void release() {
		if (executor != null) {
			executor.shutdown();
			executor = null;
		}

		try {
			if (sharedPlayer.isPlaying()) {
				sharedPlayer.stop();
				sharedPlayer.release();
			}

			if (audioTrack != null) {
				audioTrack.flush();
				audioTrack.stop();
				audioTrack.release();
				audioTrack = null;
			}

		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		releaseSpeedOver();
	}

	/**
	 * The player is nulled in finally, even if stopping fails, so ensureSpeedOverPlayer builds a
	 * fresh one next time.
	 */
	public void releaseSpeedOver() {
		if (speedOverExecutor != null) {
			speedOverExecutor.shutdown();
			speedOverExecutor = null;
		}

		if (speedOverPlayer != null) {
			try {
				if (speedOverPlayer.isPlaying()) {
					speedOverPlayer.stop();
				}
				speedOverPlayer.release();
			} catch (IllegalStateException e) {
			} finally {
				speedOverPlayer = null;
			}
		}
	}


	/**
	 * Decodes and plays one guidance item on the voice executor's thread.
	 */
	class PlayTask implements Runnable {
		PlayGuideItem item;
		byte[] silenceHead;
		byte[] silenceTail;

		PlayTask(PlayGuideItem item) {
			// After conversion to 16-bit samples the head filler is 5000 samples and the tail
			// 2500; at 22050 Hz mono, 5000 samples last about 0.23 s.
			this.silenceHead = new byte[10000];
			this.silenceTail = new byte[5000];
			this.item = item;
			Arrays.fill(silenceHead, (byte) 0x02);
			Arrays.fill(silenceTail, (byte) 0x02);
		}

		@SuppressLint("NewApi")
		@Override
		public void run() {
			// A stopped player or a voice already playing drops this item's audio, but its action
			// is still dispatched.
			if (sStopped) {
				PlayGuideManager.getSharedInstance().dispatchAction(item.getActionType());
				return;
			}
			if (busy) {
				PlayGuideManager.getSharedInstance().dispatchAction(item.getActionType());
				return;
			}

			busy = true;
			// -19 is the value of Process.THREAD_PRIORITY_URGENT_AUDIO.
			android.os.Process.setThreadPriority(-19);

			// 이어폰 연결 여부 체크
			boolean isWireless = AppController.isLifecycleActive();
			try {
				AudioManager audioManager = (AudioManager) AppController.getInstance().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
				if (audioManager != null && audioManager.isBluetoothA2dpOn()) {
					isWireless = true;
				}
			} catch (Exception e) {}

			// All decoded PCM of the item accumulates here in order, each sample as two big-endian
			// bytes from writeShort.
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			java.io.DataOutputStream dataOutputStream = new java.io.DataOutputStream(byteArrayOutputStream);

			DecodeStreamInfo info = null;

			try {
				if (AppController.lifecycleActive) {
					// While the app lifecycle is active, the cue sound and head filler come before
					// the clips.
					AssetFileDescriptor assetFileDescriptor = AppController.getInstance().getApplicationContext().getAssets().openFd("skipsound.ogg");
					InputStream stream = assetFileDescriptor.createInputStream();
					VorbisFeed feed = new VorbisFeed(stream, dataOutputStream);
					feed.decode();
					stream.close();
					assetFileDescriptor.close();
					dataOutputStream.write(silenceHead);
				}

				for (VoiceClip voiceClip : item.getPlayItems()) {
					if (voiceClip == null)
						continue;

					ByteArrayInputStream inputStream = new ByteArrayInputStream(voiceClip.getPayload());
					VorbisFeed feed = new VorbisFeed(inputStream, dataOutputStream);
					// The last clip that reports stream info sets the rate and channel count for
					// the whole buffer, so clips of another format are played at that format.
					DecodeStreamInfo feedInfo = feed.decode();
					if (feedInfo != null)
						info = feedInfo;
					inputStream.close();

					// Filler follows only clips of type 0, and only while the lifecycle is active.
					if (AppController.lifecycleActive && voiceClip.getType() == 0)
						dataOutputStream.write(silenceHead);
				}

				// Without a wireless route, the cue sound and the shorter tail filler end the
				// buffer.
				if (!isWireless) {
					AssetFileDescriptor assetFileDescriptor = AppController.getInstance().getApplicationContext().getAssets().openFd("skipsound.ogg");
					InputStream stream = assetFileDescriptor.createInputStream();
					VorbisFeed feed = new VorbisFeed(stream, dataOutputStream);
					feed.decode();
					stream.close();
					assetFileDescriptor.close();
					dataOutputStream.write(silenceTail);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The action is dispatched before playback, so the next guide steps proceed while this
			// audio plays.
			PlayGuideManager.getSharedInstance().dispatchAction(item.getActionType());

			// 재생 시작
			if (info != null) {
				// One channel maps to mono and any other count to stereo.
				int channelConfig = (info.getChannels() == 1) ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
				final int minBufferSize = AudioTrack.getMinBufferSize((int) info.getSampleRate(), channelConfig, AudioFormat.ENCODING_PCM_16BIT);

				// A negative result is an error code from getMinBufferSize for an unsupported
				// format; the streams are closed and busy cleared without sending any status
				// message.
				if (minBufferSize < 0) {
					try {
						dataOutputStream.close();
						byteArrayOutputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}

					busy = false;
					return;
				}
				MainMessage msg = new MainMessage();
				msg.setMsgType(6);
				msg.setCode(MainMessageType.MAIN_MSG_AUDIO_STATUS);
				msg.setValue1(1);
				UIActivity.notifyListeners(msg);

				AudioAttributes validAttributes = new AudioAttributes.Builder()
						.setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE)
						.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
						.build();

				try {
					// Streaming mode with the minimum buffer, so the blocking writes below pace
					// themselves to playback.
					audioTrack = new AudioTrack.Builder()
							.setAudioAttributes(validAttributes)
							.setAudioFormat(new AudioFormat.Builder()
													.setEncoding(AudioFormat.ENCODING_PCM_16BIT)
													.setSampleRate((int) info.getSampleRate())
													.setChannelMask(channelConfig)
													.build())
							.setBufferSizeInBytes(minBufferSize)
							.setTransferMode(AudioTrack.MODE_STREAM)
							.build();
				} catch (Exception e) {
					e.printStackTrace();
					audioTrack = null;
				}

				float voiceVolume = getVolume();
				try {
					audioTrack.setVolume(voiceVolume);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// ByteBuffer is big-endian by default, matching DataOutputStream.writeShort, so
				// samples read back unchanged; an odd trailing byte is dropped by the division.
				byte[] rawData = byteArrayOutputStream.toByteArray();
				int totalSamples = rawData.length / 2;
				short[] pcmData = new short[totalSamples];

				ByteBuffer.wrap(rawData).asShortBuffer().get(pcmData);

				if (audioTrack != null) {
					try {
						// Frames are samples divided by channels, so 88200 stereo samples make
						// 44100 frames; the marker at that frame fires when the last frame has
						// played.
						int framesInTrack = totalSamples / (channelConfig == AudioFormat.CHANNEL_OUT_MONO ? 1 : 2);

						// 정확한 재생 완료 감지를 위한 래치
						final CountDownLatch latch = new CountDownLatch(1);

						audioTrack.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {
							@Override
							public void onMarkerReached(AudioTrack track) {
								latch.countDown();
							}

							@Override
							public void onPeriodicNotification(AudioTrack track) {
							}
						});
						audioTrack.setNotificationMarkerPosition(framesInTrack);

						audioTrack.play();

						// With 44100 frames at 22050 Hz, the wait below lasts at most 2000 + 1000
						// = 3000 ms.
						int saved = 0;
						while (saved < totalSamples) {
							int written = audioTrack.write(pcmData, saved, totalSamples - saved, AudioTrack.WRITE_BLOCKING);
							// A write that reports an error or no progress releases the latch, so
							// the wait ends at once.
							if (written <= 0) {
								latch.countDown();
								break;
							}
							saved += written;
						}
						// Waits for the marker so stop and release do not cut off the end of the
						// audio, but no longer than the clip plus one second if it never fires.
						latch.await(framesInTrack * 1000L / info.getSampleRate() + 1000, TimeUnit.MILLISECONDS);
						audioTrack.stop();

					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						// Releasing and clearing the field here keeps stopPlayback and release
						// from acting on a finished track.
						if (audioTrack != null) audioTrack.release();
						audioTrack = null;
					}
				}

				// Sent after playback ends or fails, pairing with the status 1 message sent before
				// the track was built.
				MainMessage msg2 = new MainMessage();
				msg2.setMsgType(6);
				msg2.setCode(MainMessageType.MAIN_MSG_AUDIO_STATUS);
				msg2.setValue1(0);
				UIActivity.notifyListeners(msg2);
			}

			try {
				dataOutputStream.close();
				byteArrayOutputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// Cleared last, after the streams are closed, so a new task cannot start while this
			// one is still cleaning up.
			busy = false;
		}
	}

	/**
	 * Bridges an input stream to VorbisDecoder and appends the decoded PCM to a shared output
	 * stream; several feeds write to the same stream one after another.
	 */
	class VorbisFeed implements DecodeFeed {
		InputStream inputStream;
		DataOutputStream dataOutputStream;
		/**
		 * Holds the full stream info passed to start, not just a channel count.
		 */
		DecodeStreamInfo numChannels;

		VorbisFeed(InputStream in, DataOutputStream out) {
			inputStream = in;
			dataOutputStream = out;
		}

		/**
		 * Blocks inside startDecoding; returns the info only when the decoder returns 0 and start
		 * was called, otherwise null.
		 */
		public DecodeStreamInfo decode() {
			if (VorbisDecoder.startDecoding(this) == 0) {
				if (numChannels != null) {
					return numChannels;
				}
			}
			return null;
		}

		@Override
		public int readVorbisData(byte[] buffer, int amountToWrite) {
			int read = 0;
			try {
				read = inputStream.read(buffer, 0, amountToWrite);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// End of stream (-1) is reported to the decoder as 0, and an IOException also yields
			// 0.
			return (read != -1) ? read : 0;
		}

		@Override
		public void start(DecodeStreamInfo info) {
			numChannels = info;
		}

		@Override
		public void startReadingHeader() {}

		@Override
		public void stop() {}

		/**
		 * Writes the first amountToRead samples, two bytes each in big-endian order, then flushes;
		 * a null or empty batch is only logged.
		 */
		@Override
		public void writePCMData(short[] pcmData, int amountToRead) {
			if (pcmData != null && amountToRead > 0) {
				for (int ix = 0; amountToRead > ix; ++ix) {
					try {
						dataOutputStream.writeShort(pcmData[ix]);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			} else {
				MessageLogger.log("InvPlayRunnable err");
			}

			try {
				dataOutputStream.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Runs tasks one at a time on the delegate and keeps at most one pending, so only the newest
	 * request waits.
	 */
	class SerialExecutor implements Executor {
		private final Queue<Runnable> tasks;
		private Runnable active;
		final ExecutorService delegate;
		/**
		 * Posts on the main looper to start the next task 300 ms after one finishes.
		 */
		private final Handler handler;

		SerialExecutor(ExecutorService delegate) {
			this.tasks = new ArrayDeque();
			this.handler = new Handler(Looper.getMainLooper());
			this.delegate = delegate;
		}

		/**
		 * Takes the pending task if there is one; after shutdown the delegate rejects it, and the
		 * task is silently dropped.
		 */
		public synchronized void scheduleNext() {
			this.active = this.tasks.poll();
			if (this.active != null) {
				try {
					this.delegate.execute(this.active);
				} catch (RejectedExecutionException e) {
				} catch (NullPointerException e) {}
			}

		}

		public synchronized void execute(final Runnable command) {
			// Clearing first means that if A runs while B and then C arrive, only C runs after A.
			this.tasks.clear();

			this.tasks.offer(new Runnable() {

				private void onTaskDone() {
					SerialExecutor.this.scheduleNext();
				}

				public void run() {
					try {
						command.run();
					} finally {
						// active stays set during the task and the 300 ms delay, so new commands
						// wait in the queue instead of running at the same time.
						SerialExecutor.this.handler.postDelayed(this::onTaskDone, 300L);
					}
				}
			});

			// When idle, the new task starts right away.
			if (this.active == null) {
				this.scheduleNext();
			}

		}

		/**
		 * A zero timeout makes awaitTermination return at once, so a running task keeps going
		 * after this returns.
		 */
		public synchronized void shutdown() {
			this.delegate.shutdown();
			try {
				this.delegate.awaitTermination(0, TimeUnit.MILLISECONDS);
			} catch (InterruptedException e) {}
		}
	}

	/**
	 * Plays the raw speed-over sound, doing nothing if it is already playing; the player is reset
	 * and prepared anew on every run.
	 */
	public class ResourcePlayTask implements Runnable {
		ResourcePlayTask() {}

		@Override
		public void run() {
			AssetFileDescriptor fd = null;
			try {
				if (speedOverPlayer == null) {
					// Rebuilds the player if releaseSpeedOver cleared it after this task was
					// queued.
					ensureSpeedOverPlayer();
				}

				if (speedOverPlayer.isPlaying()) {
					return;
				}

				try {
					// Pause may throw in some states; that is ignored because reset follows
					// anyway.
					speedOverPlayer.pause();
				} catch (IllegalStateException e) {}
				speedOverPlayer.reset();

				fd = context.getResources().openRawResourceFd(R.raw.speedover_light);
				speedOverPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getDeclaredLength());
				speedOverPlayer.prepare();
				speedOverPlayer.start();

			}
			catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
			catch (IllegalStateException e) {
				e.printStackTrace();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			finally
			{
				// The descriptor is closed whether or not playback started.
				if(fd != null)
				{
					try {
						fd.close();
					} catch (IOException e) {}
				}
			}
		}
	}
}
