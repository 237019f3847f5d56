// Stand-in for the audio player library of the question screens (not served by any registry): only the
// member the app calls. Nothing here plays sound, so no player is ever running.
package com.player.mp3player;

public class Mp3Player {

    /** Stops every player that is playing: there are none. */
    public static void stopAll() {
    }
}
