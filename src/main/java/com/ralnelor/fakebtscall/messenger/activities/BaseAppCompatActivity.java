/*
 * Base activity that plays asset sounds through one MediaPlayer field. playBeep replaces that
 * player on each call and stopSound stops and releases it. onDestroy calls stopSound, so a
 * subclass frees the player when it is destroyed without doing anything itself.
 */
package com.ralnelor.fakebtscall.messenger.activities;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.support.v7.app.AppCompatActivity;

public class BaseAppCompatActivity extends AppCompatActivity {
    MediaPlayer mediaplay;

    /**
     * Releasing the old player before creating the next keeps one native player alive. Errors are
     * only printed, so a bad asset name plays nothing and does not crash the activity.
     */
    public void playBeep(String assetName) {
        try {
            if (mediaplay == null) {
                mediaplay = new MediaPlayer();
            } else {
                mediaplay.release();
                mediaplay = new MediaPlayer();
            }
            AssetFileDescriptor descriptor = getAssets()
                    .openFd(assetName);
            mediaplay.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            // setDataSource has already taken the descriptor's data, so it can be closed before
            // prepare.
            descriptor.close();
            mediaplay.prepare();
            mediaplay.setVolume(1, 1);
            mediaplay.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopSound() {
        try {
            // Stops the player if it is playing, and releases it in any case, a finished one too.
            if (mediaplay != null) {
                if (mediaplay.isPlaying()) {
                    mediaplay.stop();
                }
                mediaplay.release();
                // Nulling the field lets a later playBeep create a fresh player instead of
                // releasing this one a second time.
                mediaplay = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopSound();
    }
}
