/*
 * Sets up a VideoView with playback controls, starts the given address at once and closes itself
 * when playback completes.
 */
package com.zenmevan.activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.ixleto.student.R;

/**
 * Plays one video full screen (extra video_url) and answers RESULT_OK when it is closed.
 */
public class PlayVideoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        VideoView video = (VideoView) findViewById(R.id.video_view);
        video.setMediaController(new MediaController(this));
        video.setVideoURI(Uri.parse(getIntent().getStringExtra("video_url")));
        video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                finish();
            }
        });
        video.start();
        // Set at start, so every way out, the end of the video or back, returns RESULT_OK to the
        // caller.
        setResult(RESULT_OK);
    }
}
