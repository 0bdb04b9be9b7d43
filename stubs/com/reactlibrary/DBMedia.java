// Stand-in for the voice-changer native module's player (an outside module no registry serves):
// not the real library. It plays the loaded recording through the host's MediaPlayer; times are
// in whole seconds, as the effect screen's seek bar and labels count them.
package com.reactlibrary;

import android.media.MediaPlayer;
import java.io.IOException;

public class DBMedia {
    final MediaPlayer player = new MediaPlayer();

    DBMedia(String path) throws IOException {
        player.setDataSource(path);
        player.prepare();
    }

    public void startAudio() {
        player.start();
    }

    public void pauseAudio() {
        if (player.isPlaying()) player.pause();
    }

    public void seekTo(int seconds) {
        player.seekTo(seconds * 1000);
    }

    public int getCurrrentPostion() {
        return player.getCurrentPosition() / 1000;
    }

    public int getDuration() {
        return player.getDuration() / 1000;
    }

    void release() {
        player.release();
    }
}
