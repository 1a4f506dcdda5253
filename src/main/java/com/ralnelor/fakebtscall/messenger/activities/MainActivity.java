package com.ralnelor.fakebtscall.messenger.activities;

import android.os.Bundle;

import com.ralnelor.fakebtscall.messenger.R;
import com.ralnelor.fakebtscall.messenger.fragment.CallFrag;
import com.ralnelor.fakebtscall.messenger.fragment.ChatFrag;
import com.ralnelor.fakebtscall.messenger.fragment.VideoFrag;

/**
 * Launcher: shows the video tiles, the call tiles and the chat card, one under the other.
 */
public class MainActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After a recreation the framework restores the three fragments itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_content, new VideoFrag(this))
                    .add(R.id.main_content, new CallFrag(this))
                    .add(R.id.main_content, new ChatFrag(this))
                    .commit();
        }
    }
}
