/*
 * Touch down runs start, which creates a new MediaRecorder writing to a timestamp-named file under
 * cache/audio and records the start time. Touch up or cancel runs finish, which stops and releases
 * the recorder. The file is kept and reported only after an up with a successful stop, at least
 * MIN_SECONDS long, and a listener set; every other outcome deletes it. A null recorder field
 * means nothing is recording.
 */
package com.ixleto.common.widget.record;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import java.io.File;

/**
 * Hold to record, release to finish: the sound goes to an AAC file in the app's cache; a finished
 * recording of at least a second is handed to the listener with its length in seconds.
 */
public class AudioRecordButton extends Button {

    private static final float MIN_SECONDS = 1f;

    private AudioFinishRecorderListener listener;
    private MediaRecorder recorder;
    private String filePath;
    private long startedAt;

    public AudioRecordButton(Context context) {
        this(context, null);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("按住 说话");
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                start();
                // Returning true on down is what makes the view receive the later up or cancel
                // events.
                return true;
            case MotionEvent.ACTION_UP:
                finish(true);
                return true;
            case MotionEvent.ACTION_CANCEL:
                finish(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void start() {
        File dir = new File(getContext().getCacheDir(), "audio");
        dir.mkdirs();
        filePath = new File(dir, System.currentTimeMillis() + ".aac").getPath();
        recorder = new MediaRecorder();
        try {
            // MediaRecorder needs this exact order: source, format, encoder, file, prepare, start.
            // A failure at any step lands in the catch.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
            startedAt = SystemClock.elapsedRealtime();
            setText("松开 结束");
        } catch (Exception e) {
            // The failed recorder is released and dropped, so the next finish returns at once and
            // reports no file.
            recorder.release();
            recorder = null;
        }
    }

    private void finish(boolean keep) {
        if (recorder == null) {
            return;
        }
        // Measured before stop so the time stop takes is not counted. For example, a 1500 ms hold
        // gives 1.5 s and is kept; 900 ms gives 0.9 s and is deleted.
        float seconds = (SystemClock.elapsedRealtime() - startedAt) / 1000f;
        try {
            // stop throws when no valid audio was captured, as on a very short hold, and the
            // recording is then discarded.
            recorder.stop();
        } catch (RuntimeException e) {
            keep = false;
        }
        recorder.release();
        recorder = null;
        setText("按住 说话");
        if (keep && seconds >= MIN_SECONDS && listener != null) {
            listener.onFinished(seconds, filePath);
        } else {
            new File(filePath).delete();
        }
    }

    public interface AudioFinishRecorderListener {
        void onFinished(float seconds, String filePath);
    }
}
