package com.ralnelor.fakebtscall.messenger.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import com.ralnelor.fakebtscall.messenger.R;
import com.ralnelor.fakebtscall.messenger.objectreal.PreferencesManager;

/**
 * Incoming video-call screen. It rings through SoundService until answered, declined or
 * destroyed; answering plays the video that VideoFrag stored, declining beeps and closes.
 */
public class VideoRingActivity extends BActivity implements View.OnClickListener {

    private Intent callIntent;
    private VideoView videoView;
    private View answer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_ring);

        videoView = (VideoView) findViewById(R.id.video_view);
        answer = findViewById(R.id.video_answer);
        answer.setOnClickListener(this);
        // Decline stays shown after answering and then hangs up.
        findViewById(R.id.video_decline).setOnClickListener(this);

        callIntent = new Intent(this, SoundService.class);
        startService(callIntent);
    }

    @Override
    public void onClick(View v) {
        stopService(callIntent);
        if (v.getId() == R.id.video_answer) {
            answer.setVisibility(View.GONE);
            // res/raw holds one video per stored index: video0, video1, ... video8.
            int video = new PreferencesManager(this).getVideo();
            videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/raw/video" + video));
            videoView.start();
        } else {
            playBeep("cancelCall.mp3");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopService(callIntent);
    }
}
