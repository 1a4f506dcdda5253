/*
 * Base activity that plays a sound file from the app's assets through a single MediaPlayer field,
 * replacing that player on each call.
 */
package com.ralnelor.fakebtscall.messenger.activities;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

public class BActivity extends Activity {
    MediaPlayer mediaplay;


    /**
     * Any earlier player is released before a new one is created, so at most one is held. A
     * failure, such as a missing asset, is only printed and leaves the new player silent.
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
            mediaplay.setDataSource(descriptor.getFileDescriptor(),
                    descriptor.getStartOffset(),
                    descriptor.getLength());

            descriptor.close();

            mediaplay.prepare();
            mediaplay.setVolume(1f, 1f);
            mediaplay.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
