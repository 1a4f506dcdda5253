/*
 * Drives the call screen the way a user reaches it: start the app, tap the fifth call tile, and
 * build the CallBts activity that the tap started. The tests cover ringing (name, photos,
 * SoundService started, call controls shown), answering (service stopped, answer panel shown,
 * timer at 00:01 after one second) and declining (beep playing, screen finishing). They also check
 * the Facebook banner, which appears only with the Facebook package installed and a network. One
 * test changes the default time zone, and the @After method restores it.
 */
package com.ralnelor.fakebtscall.messenger.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.ralnelor.fakebtscall.messenger.Launcher;
import com.ralnelor.fakebtscall.messenger.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class CallBtsTest {

    /**
     * Captured when each test instance is built, so restoreZone puts back the zone that was
     * default before the test changed it.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * Launches a fresh MainActivity on each call, so one test can open the call screen several
     * times under different device state.
     */
    private CallBts callFromFifthTile() throws Exception {
        Activity main = Launcher.start();
        main.findViewById(R.id.rl_bts_call5).performClick();
        return Launcher.follow(main, CallBts.class);
    }

    @Test
    public void fifthCallTileRingsWithItsName() throws Exception {
        CallBts call = callFromFifthTile();
        assertEquals("V", ((TextView) call.findViewById(R.id.call_name)).getText().toString());
        ImageView photo = (ImageView) call.findViewById(R.id.call_photo);
        ImageView head = (ImageView) call.findViewById(R.id.iv_head);
        // The two pictures load asynchronously, so the test waits until both have a drawable
        // before asserting.
        Launcher.waitFor(() -> photo.getDrawable() != null && head.getDrawable() != null);
        assertNotNull(photo.getDrawable());
        assertNotNull(head.getDrawable());
        assertEquals(SoundService.class.getName(), shadowOf(call).getNextStartedService().getComponent().getClassName());
        assertTrue(call.findViewById(R.id.ll_call).isShown());
        assertEquals(View.GONE, call.findViewById(R.id.ll_answer).getVisibility());
    }

    @Test
    public void answeringStopsTheRingingAndCountsTheSeconds() throws Exception {
        // A zone with a half-hour offset would show the elapsed time as 30:01.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        CallBts call = callFromFifthTile();
        call.findViewById(R.id.iv_getcall).performClick();

        assertEquals(SoundService.class.getName(), shadowOf(call).getNextStoppedService().getComponent().getClassName());
        assertEquals(View.GONE, call.findViewById(R.id.ll_call).getVisibility());
        assertTrue(call.findViewById(R.id.ll_answer).isShown());
        assertTrue(call.findViewById(R.id.call_close).isShown());
        assertEquals(View.GONE, call.findViewById(R.id.iv_head).getVisibility());

        // Advances the main looper's clock by one second, so the call timer ticks exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:01", ((TextView) call.findViewById(R.id.call_time)).getText().toString());
    }

    @Test
    public void decliningBeepsAndCloses() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The decline beep can reach STARTED only on a device that can sound. The last player
        // created is the one checked.
        Launcher.soundingPhone(players);
        CallBts call = callFromFifthTile();
        call.findViewById(R.id.iv_canclecall).performClick();

        assertTrue(call.isFinishing());
        assertEquals(SoundService.class.getName(), shadowOf(call).getNextStoppedService().getComponent().getClassName());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
    }

    /**
     * Registers a package named like the Facebook app, so FbUtils.hasFb finds it. ChatActivityTest
     * reuses it.
     */
    static void installFacebook() {
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebook);
    }

    @Test
    public void bannerOnlyWithTheFacebookAppAndANetwork() throws Exception {
        ViewGroup banner = (ViewGroup) callFromFifthTile().findViewById(R.id.fb_banner_call);
        // With no Facebook package installed, no ad view is added.
        assertEquals(0, banner.getChildCount());

        installFacebook();
        banner = (ViewGroup) callFromFifthTile().findViewById(R.id.fb_banner_call);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);

        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network makes FbUtils.isOnline false, so the banner stays empty even with
        // Facebook installed.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        banner = (ViewGroup) callFromFifthTile().findViewById(R.id.fb_banner_call);
        assertEquals(0, banner.getChildCount());
    }
}
