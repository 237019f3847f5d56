/*
 * An immutable pair of a length in seconds and a file path, the same two values
 * AudioRecordButton's listener receives.
 */
package com.ixleto.common.widget.record;

/**
 * A finished audio recording: its length in seconds and its file.
 */
public class Recorder {

    private final float time;
    private final String filePath;

    public Recorder(float time, String filePath) {
        this.time = time;
        this.filePath = filePath;
    }

    public float getTime() {
        return time;
    }

    public String getFilePath() {
        return filePath;
    }
}
