/*
 * Keeps one MediaPlayer for the whole app through a single shared instance. Every new play
 * releases the previous player first, and the end of playback releases it too, so playing holds
 * the address only while a sound is actually going.
 */
package com.ixleto.common.utils;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * The one player of the posts' sounds: a new sound stops the one playing; playing the same again
 * stops it.
 */
public class MediaPlayerManager {

    private static final MediaPlayerManager INSTANCE = new MediaPlayerManager();

    private MediaPlayer player;
    private String playing;

    public static MediaPlayerManager getInstance() {
        return INSTANCE;
    }

    /** Plays the sound at the address, or stops it when it is the one playing; says whether it now plays. */
    public boolean play(String url) {
        // This is compared before release, because release clears playing.
        boolean same = url != null && url.equals(playing);
        release();
        if (same) {
            return false;
        }
        player = new MediaPlayer();
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // After a sound ends, playing is null, so the next tap on it starts it again
                // instead of stopping it.
                release();
            }
        });
        try {
            player.setDataSource(url);
            // prepare waits until the source is loaded, so for a network address this call blocks
            // the caller.
            player.prepare();
            player.start();
            playing = url;
            return true;
        } catch (IOException | RuntimeException e) {
            release();
            return false;
        }
    }

    /** The address of the sound playing now, or null. */
    public String getPlaying() {
        return playing;
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        playing = null;
    }
}
