package com.lanrevan.hearingaide.utilities;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records the microphone (mono, 16-bit PCM) into a WAV file. The header is written by prepare and
 * its sizes are set by stop. Reading runs on its own thread, so a caller without a Looper can use it.
 */
public class WavAudioRecorder {

	private static final String TAG = "WavAudioRecorder";
	private static final int SAMPLE_RATE = 44100;
	private static final short CHANNELS = 1;
	private static final short BITS_PER_SAMPLE = 16;
	private static final int HEADER_SIZE = 44;

	private AudioRecord audioRecorder;
	private String filePath;
	private RandomAccessFile randomAccessWriter;
	private Thread readThread;
	private volatile boolean recording;
	private int payloadSize;
	private int bufferSize;

	/**
	 * A new recorder, ready for one clip.
	 */
	public static WavAudioRecorder getInstanse() {
		return new WavAudioRecorder();
	}

	private WavAudioRecorder() {
		bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT),
				SAMPLE_RATE / 10 * 2);
	}

	public void setOutputFile(String argPath) {
		filePath = argPath;
	}

	/**
	 * Opens the output file, writes a header with empty sizes and sets up the microphone.
	 */
	public void prepare() {
		try {
			randomAccessWriter = new RandomAccessFile(filePath, "rw");
			randomAccessWriter.setLength(0);
			randomAccessWriter.writeBytes("RIFF");
			randomAccessWriter.writeInt(0);
			randomAccessWriter.writeBytes("WAVE");
			randomAccessWriter.writeBytes("fmt ");
			randomAccessWriter.writeInt(Integer.reverseBytes(16));
			randomAccessWriter.writeShort(Short.reverseBytes((short) 1));
			randomAccessWriter.writeShort(Short.reverseBytes(CHANNELS));
			randomAccessWriter.writeInt(Integer.reverseBytes(SAMPLE_RATE));
			randomAccessWriter.writeInt(Integer.reverseBytes(SAMPLE_RATE * CHANNELS * BITS_PER_SAMPLE / 8));
			randomAccessWriter.writeShort(Short.reverseBytes((short) (CHANNELS * BITS_PER_SAMPLE / 8)));
			randomAccessWriter.writeShort(Short.reverseBytes(BITS_PER_SAMPLE));
			randomAccessWriter.writeBytes("data");
			randomAccessWriter.writeInt(0);
			payloadSize = 0;
			audioRecorder = new AudioRecord(MediaRecorder.AudioSource.MIC,
					SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
					AudioFormat.ENCODING_PCM_16BIT, bufferSize);
		} catch (IOException e) {
			Log.e(TAG, "prepare failed", e);
		}
	}

	public void start() {
		audioRecorder.startRecording();
		recording = true;
		readThread = new Thread(new Runnable() {
			@Override
			public void run() {
				byte[] buffer = new byte[bufferSize];
				while (recording) {
					int read = audioRecorder.read(buffer, 0, buffer.length);
					if (read > 0) {
						try {
							randomAccessWriter.write(buffer, 0, read);
							payloadSize += read;
						} catch (IOException e) {
							Log.e(TAG, "write failed", e);
						}
					}
				}
			}
		}, TAG);
		readThread.start();
	}

	/**
	 * Ends the reading thread and sets the header's sizes to what was written.
	 */
	public void stop() {
		recording = false;
		try {
			if (readThread != null) {
				readThread.join();
			}
			if (audioRecorder != null) {
				audioRecorder.stop();
			}
			if (randomAccessWriter != null) {
				randomAccessWriter.seek(4);
				randomAccessWriter.writeInt(Integer.reverseBytes(HEADER_SIZE - 8 + payloadSize));
				randomAccessWriter.seek(HEADER_SIZE - 4);
				randomAccessWriter.writeInt(Integer.reverseBytes(payloadSize));
				randomAccessWriter.close();
				randomAccessWriter = null;
			}
		} catch (InterruptedException | IOException e) {
			Log.e(TAG, "stop failed", e);
		}
	}

	/**
	 * Forgets the output file, closing it when stop was not reached.
	 */
	public void reset() {
		try {
			if (randomAccessWriter != null) {
				randomAccessWriter.close();
				randomAccessWriter = null;
			}
		} catch (IOException e) {
			Log.e(TAG, "reset failed", e);
		}
		filePath = null;
		payloadSize = 0;
	}

	public void release() {
		if (audioRecorder != null) {
			audioRecorder.release();
			audioRecorder = null;
		}
	}
}
