/*
 * Started service that rings the default ringtone and vibrates in a loop until it is stopped.
 * onStartCommand does nothing in silent mode and starts both in every other ringer mode, and
 * onDestroy stops whichever was started. START_NOT_STICKY means the system does not restart it
 * after killing it, and the null from onBind means it can only be started, not bound.
 */
package com.ralnelor.fakebtscall.messenger.activities;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.IBinder;
import android.os.Vibrator;
import android.provider.Settings;

public class SoundService extends Service {

    private Ringtone ringtone = null;
    private Vibrator vibrator = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        switch (audioManager.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:
                break;
            case AudioManager.RINGER_MODE_NORMAL:
                playRingtone();
                startVibrate();
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                playRingtone();
                startVibrate();
                break;
            default:
                playRingtone();
                startVibrate();
                break;
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        stopRingtone();
        stopVibrate();
    }

    private void playRingtone() {
        ringtone = RingtoneManager.getRingtone(this, Settings.System.DEFAULT_RINGTONE_URI);
        ringtone.play();
    }

    private void stopRingtone() {
        if (ringtone != null) {
            ringtone.stop();
        }
    }

    private void startVibrate() {
        // The pattern is off 200 ms, on 400 ms, off 600 ms; repeat index 0 loops it from the start
        // until stopVibrate cancels it.
        long[] pattern = {200, 400, 600};
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(pattern, 0);
    }

    private void stopVibrate() {
        if (vibrator != null) {
            vibrator.cancel();
        }
    }
}
