/*
 * Checks under Robolectric that the sound service rings and vibrates only when the phone's ringer
 * mode allows it. Each test sets the ringer mode through AudioManager, then builds and starts the
 * service. It then inspects the shadow media players gathered in players and the shadow vibrator.
 * The normal-mode test also destroys the service to check that the sound and the vibration both
 * stop.
 */
package com.ralnelor.fakebtscall.messenger.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;

import com.ralnelor.fakebtscall.messenger.Launcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SoundServiceTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        // Runs before every test so the list is handed over before any service exists; JUnit makes
        // a new test instance, and so a new empty list, for each test.
        Launcher.soundingPhone(players);
    }

    /**
     * The ringer mode must be set before create and startCommand, because the assertions expect
     * the service to decide at start; startCommand(0, 1) passes no flags and start id 1.
     */
    private ServiceController<SoundService> ringIn(int ringerMode) {
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(ringerMode);
        return Robolectric.buildService(SoundService.class).create().startCommand(0, 1);
    }

    @Test
    public void normalModeRingsAndVibratesUntilStopped() {
        ServiceController<SoundService> service = ringIn(AudioManager.RINGER_MODE_NORMAL);
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        assertTrue(shadowOf(vibrator).isVibrating());

        service.destroy();
        assertFalse(players.get(0).isReallyPlaying());
        assertTrue(shadowOf(vibrator).isCancelled());
    }

    @Test
    public void silentModeNeitherRingsNorVibrates() {
        ServiceController<SoundService> service = ringIn(AudioManager.RINGER_MODE_SILENT);
        assertTrue(players.isEmpty());
        assertFalse(shadowOf(vibrator).isVibrating());
        // Destroyed even though nothing was started, so teardown also runs when the service made
        // no player and no vibration.
        service.destroy();
    }
}
