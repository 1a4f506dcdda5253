/*
 * Starts the app through its manifest launcher and checks the first screen. The screen must be
 * MainActivity, with seven video tiles visible. Seven call tiles must show their names in order,
 * and the chat card must be visible and clickable.
 */
package com.ralnelor.fakebtscall.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ralnelor.fakebtscall.messenger.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherShowsVideoTilesCallTilesAndChatCard() throws Exception {
        Activity main = Launcher.start();
        assertTrue(main instanceof MainActivity);

        // The tile ids skip 5 and 7, so only these seven are checked.
        int[] videoTiles = {R.id.rl_bts1, R.id.rl_bts2, R.id.rl_bts3, R.id.rl_bts4, R.id.rl_bts6, R.id.rl_bts8, R.id.rl_bts9};
        for (int id : videoTiles) {
            assertTrue(main.findViewById(id).isShown());
        }
        int[] callNames = {R.id.rl_bts_call_name1, R.id.rl_bts_call_name2, R.id.rl_bts_call_name3, R.id.rl_bts_call_name4,
                R.id.rl_bts_call_name5, R.id.rl_bts_call_name6, R.id.rl_bts_call_name7};
        // Each name is paired with the call-name id at the same index.
        String[] names = {"Jin", "Rap Monster", "J-Hope", "Suga", "V", "Jimin", "Jungkook"};
        for (int i = 0; i < callNames.length; i++) {
            TextView name = (TextView) main.findViewById(callNames[i]);
            assertTrue(name.isShown());
            assertEquals(names[i], name.getText().toString());
        }
        View chat = main.findViewById(R.id.cv_chat);
        assertTrue(chat.isShown());
        assertTrue(chat.hasOnClickListeners());
    }
}
