package org.xiph.vorbis.decoder;

/**
 * Stand-in for the stream description of the Android Ogg Vorbis JNI decoder (vorbis-jni): the
 * sample rate and channel count read from a stream's headers. Only the members callers use.
 */
public class DecodeStreamInfo {
	private final long sampleRate;
	private final long channels;

	public DecodeStreamInfo(long sampleRate, long channels) {
		this.sampleRate = sampleRate;
		this.channels = channels;
	}

	public long getSampleRate() {
		return sampleRate;
	}

	public long getChannels() {
		return channels;
	}
}
