/*
 * Drives the app under Robolectric from the main activity to the video ring screen, then checks
 * what answering and declining do. ringFromTile clicks a tile on the started main activity and
 * follows to VideoRingActivity through Launcher.follow. It then checks that the ring screen
 * started SoundService. The tests click the answer or decline button and inspect the stopped
 * service, the VideoView shadow, the media players and whether the activity is finishing.
 */
package com.ralnelor.fakebtscall.messenger.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.VideoView;

import com.ralnelor.fakebtscall.messenger.Launcher;
import com.ralnelor.fakebtscall.messenger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoRingActivityTest {

    private VideoRingActivity ringFromTile(int tile) throws Exception {
        Activity main = Launcher.start();
        main.findViewById(tile).performClick();
        VideoRingActivity ring = Launcher.follow(main, VideoRingActivity.class);
        // getNextStartedService takes the recorded intent off the shadow's queue, so this check
        // sees the first service the ring screen started.
        assertEquals(SoundService.class.getName(), shadowOf(ring).getNextStartedService().getComponent().getClassName());
        return ring;
    }

    @Test
    public void answeringPlaysTheTilesVideo() throws Exception {
        VideoRingActivity ring = ringFromTile(R.id.rl_bts8);
        ring.findViewById(R.id.video_answer).performClick();

        assertEquals(SoundService.class.getName(), shadowOf(ring).getNextStoppedService().getComponent().getClassName());
        assertEquals(View.GONE, ring.findViewById(R.id.video_answer).getVisibility());
        ShadowVideoView video = shadowOf((VideoView) ring.findViewById(R.id.video_view));
        // The expected URI is the scheme, the package name and raw/video7, so tile rl_bts8 is
        // expected to lead to raw resource video7.
        assertEquals("android.resource://com.ralnelor.fakebtscall.messenger/raw/video7", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // The video the URI names is shipped.
        assertTrue(ring.getResources().getIdentifier("video7", "raw", ring.getPackageName()) != 0);
        assertFalse(ring.isFinishing());
    }

    @Test
    public void decliningBeepsAndCloses() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Handed over before the tile is clicked so that players made by the ring screen land in
        // the list; the last one in the list is taken as the decline beep.
        Launcher.soundingPhone(players);
        VideoRingActivity ring = ringFromTile(R.id.rl_bts1);
        ring.findViewById(R.id.video_decline).performClick();

        assertTrue(ring.isFinishing());
        assertEquals(SoundService.class.getName(), shadowOf(ring).getNextStoppedService().getComponent().getClassName());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
    }

    @Test
    public void chatCallVideoButtonOpensTheSameScreen() throws Exception {
        Activity main = Launcher.start();
        main.findViewById(R.id.cv_chat).performClick();
        ChatActivity chat = Launcher.follow(main, ChatActivity.class);
        chat.findViewById(R.id.callvideo).performClick();
        // The test has no assertion of its own; its only check is whatever Launcher.follow does
        // when it looks for a VideoRingActivity started from the chat screen.
        Launcher.follow(chat, VideoRingActivity.class);
    }
}
