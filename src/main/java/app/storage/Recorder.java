/*
 * Records microphone audio to a file: start configures a MediaRecorder for AAC, 2 channels, 44.1
 * kHz and 96 kbps, then begins writing to savePath. stop finalizes and releases it. stop must
 * follow start with the same path, since it uses the recorder field and deletes that file if
 * finalizing fails.
 */
package app.storage;

import android.content.Context;
import android.media.MediaRecorder;

import java.io.File;

public class Recorder {
    public MediaRecorder recorder;

    public void start(Context context, String savePath) {
        if (recorder == null) {
            recorder = new MediaRecorder();
        }
        try {
            // MediaRecorder needs this order: source, output format, encoder, then encoder
            // settings and the output file, then prepare and start; any failure is swallowed here.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioEncodingBitRate(96000);
            recorder.setAudioChannels(2);
            recorder.setAudioSamplingRate(44100);
            recorder.setOutputFile(savePath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
        }
    }

    public void stop(Context context, String savePath) {
        try {
            recorder.stop();
            recorder.release();
            recorder = null;
        } catch (RuntimeException e) {
            // stop throws a RuntimeException when no valid audio was captured, e.g. when stopped
            // right after starting; the recorder is then reset and released and the partial file
            // deleted.
            recorder.reset();
            recorder.release();
            recorder = null;
            File file = new File(savePath);
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
