package org.xiph.vorbis.decoder;

/**
 * Stand-in for the callback interface of the Android Ogg Vorbis JNI decoder (vorbis-jni): the
 * decoder reads the Ogg data through it and hands the decoded PCM back through it. Only the
 * members the app's feeds implement.
 */
public interface DecodeFeed {

	/** Fills buffer from its start with up to amountToWrite bytes; 0 at the end of the data. */
	int readVorbisData(byte[] buffer, int amountToWrite);

	/** Takes amountToRead interleaved 16-bit samples from the start of pcmData. */
	void writePCMData(short[] pcmData, int amountToRead);

	/** Decoding has ended. */
	void stop();

	/** The headers are read; info tells the sample rate and channel count. */
	void start(DecodeStreamInfo info);

	/** Decoding begins with the headers. */
	void startReadingHeader();
}
