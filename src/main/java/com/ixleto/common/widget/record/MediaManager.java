/*
 * Keeps a single static MediaPlayer. playSound releases any previous player before creating a new
 * one, so starting a sound stops the last one.
 */
package com.ixleto.common.widget.record;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one recorded sound at a time.
 */
public class MediaManager {

    private static MediaPlayer player;

    public static boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public static void playSound(String filePath, MediaPlayer.OnCompletionListener onCompletionListener) {
        release();
        player = new MediaPlayer();
        player.setOnCompletionListener(onCompletionListener);
        try {
            player.setDataSource(filePath);
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            // A file that can't be opened or prepared leaves no player behind, and its completion
            // listener never fires.
            release();
        }
    }

    public static void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
