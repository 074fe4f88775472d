package com.miberia.dingdong.clients.util;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.RxBus;

/**
 * Listens on the microphone for a game page that waits for the child to make a sound. When the
 * loudness goes over a threshold it posts the level (in dB, an Integer) on RxBus "record", on the
 * main thread, once, and stops listening. Needs the RECORD_AUDIO permission.
 */
public class SoundRecordUtil {

    private static final String TAG = "SoundRecordUtil";
    private static final int SAMPLE_RATE = 8000;
    /** Loudness, in dB of the mean sample power, that counts as a sound. */
    private static final double SOUND_DB = 60;

    private static SoundRecordUtil instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean recording;

    private SoundRecordUtil() {
    }

    public static synchronized SoundRecordUtil getInstance() {
        if (instance == null) {
            instance = new SoundRecordUtil();
        }
        return instance;
    }

    /**
     * Starts listening; does nothing when already listening.
     */
    public synchronized void start() {
        if (recording) {
            return;
        }
        recording = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                listen();
            }
        }, TAG).start();
    }

    /**
     * Stops listening and frees the microphone.
     */
    public synchronized void onDestroy() {
        recording = false;
    }

    private void listen() {
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        if (bufferSize <= 0) {
            LogUtil.e(TAG, "no recording format for the microphone");
            recording = false;
            return;
        }
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            LogUtil.e(TAG, "microphone not available");
            audioRecord.release();
            recording = false;
            return;
        }
        short[] buffer = new short[bufferSize];
        audioRecord.startRecording();
        try {
            while (recording) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read <= 0) {
                    continue;
                }
                long sum = 0;
                for (int i = 0; i < read; i++) {
                    sum += buffer[i] * buffer[i];
                }
                final double db = 10 * Math.log10((double) sum / read);
                if (db > SOUND_DB) {
                    recording = false;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            RxBus.get().post("record", (int) db);
                        }
                    });
                }
            }
        } finally {
            audioRecord.stop();
            audioRecord.release();
        }
    }
}
