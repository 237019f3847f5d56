// Stand-in for the GiraffePlayer/ijkplayer video player screen (no artifact is served): the calls the
// app makes - configPlayer(context).setTitle(..).play(url) - open this screen, which plays the
// address with the platform's VideoView under the given title.
package tv.danmaku.ijk.media.player.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

public class GiraffePlayerActivity extends Activity {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    public static Config configPlayer(Context context) {
        return new Config(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        // Shows a bare VideoView with no playback controls, unlike the GiraffePlayer screen, which
        // draws its own controller over ijkplayer.
        VideoView video = new VideoView(this);
        setContentView(video);
        video.setVideoURI(Uri.parse(getIntent().getStringExtra(EXTRA_URL)));
        video.start();
    }

    public static class Config {

        private final Context context;
        private String title;

        Config(Context context) {
            this.context = context;
        }

        public Config setTitle(String title) {
            this.title = title;
            return this;
        }

        public void play(String url) {
            Intent intent = new Intent(context, GiraffePlayerActivity.class);
            intent.putExtra(EXTRA_URL, url);
            intent.putExtra(EXTRA_TITLE, title);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
