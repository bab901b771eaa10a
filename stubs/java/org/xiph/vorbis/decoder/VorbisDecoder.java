package org.xiph.vorbis.decoder;

import com.jcraft.jogg.Packet;
import com.jcraft.jogg.Page;
import com.jcraft.jogg.StreamState;
import com.jcraft.jogg.SyncState;
import com.jcraft.jorbis.Block;
import com.jcraft.jorbis.Comment;
import com.jcraft.jorbis.DspState;
import com.jcraft.jorbis.Info;

/**
 * Stand-in for the Android Ogg Vorbis JNI decoder (vorbis-jni over libogg and libvorbis): decodes
 * the first logical stream of the Ogg Vorbis data a DecodeFeed gives, with the JOrbis Java decoder
 * (org.jcraft:jorbis), and hands back interleaved 16-bit PCM. Returns 0 on success and a negative
 * code when the data is not Ogg Vorbis or ends inside the headers.
 */
public class VorbisDecoder {
	private static final int SUCCESS = 0;
	private static final int INVALID_OGG_BITSTREAM = -21;
	private static final int ERROR_READING_FIRST_PAGE = -22;
	private static final int ERROR_READING_INITIAL_HEADER_PACKET = -23;
	private static final int NOT_VORBIS_HEADER = -24;
	private static final int CORRUPT_SECONDARY_HEADER = -25;
	private static final int PREMATURE_END_OF_FILE = -26;

	private static final int BUFFER_SIZE = 4096;

	public static int startDecoding(DecodeFeed feed) {
		SyncState sync = new SyncState();
		StreamState stream = new StreamState();
		Page page = new Page();
		Packet packet = new Packet();
		Info info = new Info();
		Comment comment = new Comment();
		DspState dsp = new DspState();
		Block block = new Block(dsp);
		byte[] readBuffer = new byte[BUFFER_SIZE];

		sync.init();
		feed.startReadingHeader();
		try {
			// first page and first header packet: identification
			fill(feed, sync, readBuffer);
			if (sync.pageout(page) != 1) {
				return INVALID_OGG_BITSTREAM;
			}
			stream.init(page.serialno());
			info.init();
			comment.init();
			if (stream.pagein(page) < 0) {
				return ERROR_READING_FIRST_PAGE;
			}
			if (stream.packetout(packet) != 1) {
				return ERROR_READING_INITIAL_HEADER_PACKET;
			}
			if (info.synthesis_headerin(comment, packet) < 0) {
				return NOT_VORBIS_HEADER;
			}

			// comment and codebook headers
			int headers = 0;
			while (headers < 2) {
				int pageResult = sync.pageout(page);
				if (pageResult == 0) {
					if (fill(feed, sync, readBuffer) == 0) {
						return PREMATURE_END_OF_FILE;
					}
				} else if (pageResult == 1) {
					stream.pagein(page);
					while (headers < 2) {
						int packetResult = stream.packetout(packet);
						if (packetResult == 0) {
							break;
						}
						if (packetResult < 0 || info.synthesis_headerin(comment, packet) < 0) {
							return CORRUPT_SECONDARY_HEADER;
						}
						headers++;
					}
				}
			}

			feed.start(new DecodeStreamInfo(info.rate, info.channels));
			dsp.synthesis_init(info);
			block.init(dsp);

			float[][][] pcmHolder = new float[1][][];
			int[] offsets = new int[info.channels];
			short[] samples = new short[BUFFER_SIZE];
			long framesOut = 0;
			boolean endOfStream = false;
			while (!endOfStream) {
				int pageResult = sync.pageout(page);
				if (pageResult == 0) {
					// the data ran out without an end-of-stream page: what was decoded stands
					if (fill(feed, sync, readBuffer) == 0) {
						endOfStream = true;
					}
					continue;
				}
				if (pageResult < 0) {
					continue; // a gap in the data; go on with the next page
				}
				stream.pagein(page);
				// the last page's granule position is the stream's length in frames: the padding
				// of the last block beyond it is not handed on
				long lastFrame = page.eos() != 0 && page.granulepos() >= 0 ? page.granulepos() : Long.MAX_VALUE;
				int packetResult;
				while ((packetResult = stream.packetout(packet)) != 0) {
					if (packetResult < 0) {
						continue;
					}
					if (block.synthesis(packet) == 0) {
						dsp.synthesis_blockin(block);
					}
					int count;
					while ((count = dsp.synthesis_pcmout(pcmHolder, offsets)) > 0) {
						int frames = (int) Math.max(0, Math.min(count, lastFrame - framesOut));
						int total = frames * info.channels;
						if (samples.length < total) {
							samples = new short[total];
						}
						float[][] pcm = pcmHolder[0];
						for (int channel = 0; channel < info.channels; channel++) {
							int position = channel;
							for (int i = 0; i < frames; i++) {
								int value = (int) (pcm[channel][offsets[channel] + i] * 32767);
								if (value > 32767) {
									value = 32767;
								} else if (value < -32768) {
									value = -32768;
								}
								samples[position] = (short) value;
								position += info.channels;
							}
						}
						if (frames > 0) {
							feed.writePCMData(samples, total);
						}
						framesOut += frames;
						dsp.synthesis_read(count);
					}
				}
				if (page.eos() != 0) {
					endOfStream = true;
				}
			}
			return SUCCESS;
		} finally {
			stream.clear();
			block.clear();
			dsp.clear();
			info.clear();
			sync.clear();
			feed.stop();
		}
	}

	/** Reads the next bytes from the feed into the sync buffer; returns how many came. */
	private static int fill(DecodeFeed feed, SyncState sync, byte[] readBuffer) {
		int offset = sync.buffer(BUFFER_SIZE);
		int read = feed.readVorbisData(readBuffer, BUFFER_SIZE);
		if (read > 0) {
			System.arraycopy(readBuffer, 0, sync.data, offset, read);
			sync.wrote(read);
		}
		return Math.max(read, 0);
	}
}
