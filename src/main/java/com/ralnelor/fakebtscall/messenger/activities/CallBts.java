/*
 * Shows an incoming-call screen. onCreate picks a background and head image from a stored
 * preference, loads them with Glide, starts SoundService and shows the ringing layout with an
 * animated answer button. Any click on a registered button stops the service. Answering swaps in
 * the in-call layout and starts a once-a-second Handler loop that writes elapsed time into
 * call_time, while cancel or close plays a cancel sound and finishes. onDestroy stops the service,
 * halts the loop by clearing isTiming and destroys the banner.
 */
package com.ralnelor.fakebtscall.messenger.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.ralnelor.fakebtscall.messenger.R;
import com.ralnelor.fakebtscall.messenger.objectreal.PreferencesManager;
import com.ralnelor.fakebtscall.messenger.view.FbUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class CallBts extends BaseAppCompatActivity implements View.OnClickListener {

    private Context mContext;
    private LinearLayout ll_call;
    private LinearLayout ll_answer;

    /**
     * Elapsed call time in milliseconds; it starts at 0 and grows by 1000 on each tick of the
     * runnable.
     */
    private long time = 0;
    private Handler handler;
    private Runnable runnable;
    private TextView call_time;
    private TextView call_name;
    ImageView call_photo;
    ImageView iv_head;


    /**
     * Kept as a field so every click and onDestroy stop the same service that onCreate started.
     */
    Intent callIntent;

    ImageView call_close;
    private AdView bannerAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bts_call);

        mContext = CallBts.this;

        loadbanner("YOUR_FB_BANNER_PLACEMENT_ID");

        call_photo = (ImageView) findViewById(R.id.call_photo);
        iv_head = (ImageView) findViewById(R.id.iv_head);

        call_name = (TextView) findViewById(R.id.call_name);
        call_time = (TextView) findViewById(R.id.call_time);

        // Appending "" turns a missing "name" extra into the text "null" rather than passing null
        // to setText.
        call_name.setText(getIntent().getStringExtra("name") + "");
        call_time.setText("COMMING...");


        PreferencesManager preferencesManager = new PreferencesManager(mContext);

        int call = preferencesManager.getCall();

        int res  , resHead;
        // Stored values 1 to 6 each select a background and head drawable pair; any other value
        // falls to the default pair.
        switch (call) {
            case 2:
                res = R.drawable.bg_j_hope;
                resHead = R.drawable.head_j_hope;
                break;

            case 3:
                res = R.drawable.bg_suga;
                resHead = R.drawable.head_suga;
                break;

            case 4:
                res = R.drawable.bg_v;
                resHead = R.drawable.head_v;
                break;

            case 5:
                res = R.drawable.bg_jimin;
                resHead = R.drawable.head_jimin;
                break;

            case 6:
                res = R.drawable.bg_jungkook;
                resHead = R.drawable.head_jungkook;
                break;

            case 1:
                res = R.drawable.bg_rapmonster;
                resHead = R.drawable.head_rapmonster;
                break;


            default:
                res = R.drawable.bg_jin;
                resHead = R.drawable.head_jin;
                break;
        }


        RequestOptions requestOptions = new RequestOptions();
        requestOptions.centerCrop();
        requestOptions.dontAnimate();
        requestOptions.priority(Priority.HIGH);
        Glide.with(mContext).load(res).apply(requestOptions).into(call_photo);


        requestOptions = new RequestOptions();
        requestOptions.centerCrop();
        requestOptions.dontAnimate();
        requestOptions.priority(Priority.HIGH);
        Glide.with(mContext).load(resHead).apply(requestOptions).into(iv_head);


        callIntent = new Intent(this, SoundService.class);
        // The service keeps running until a click or onDestroy calls stopService with this same
        // intent.
        startService(callIntent);


        ImageView iv_getcall = (ImageView) findViewById(R.id.iv_getcall);
        ImageView iv_canclecall = (ImageView) findViewById(R.id.iv_canclecall);
        call_close = (ImageView) findViewById(R.id.call_close);
        call_close.setOnClickListener(this);


        Animation iv_getcallanim = AnimationUtils.loadAnimation(this, R.anim.call_answer);

        iv_getcall.startAnimation(iv_getcallanim);
        iv_getcall.setOnClickListener(this);
        iv_canclecall.setOnClickListener(this);

        ll_call = (LinearLayout) findViewById(R.id.ll_call);
        ll_answer = (LinearLayout) findViewById(R.id.ll_answer);

        ll_call.setVisibility(View.VISIBLE);
        ll_answer.setVisibility(View.GONE);


        // A view that is GONE gets no clicks, so before answer shows close only the answer and
        // cancel buttons act.
        call_close.setVisibility(View.GONE);


    }


    /**
     * Runs only when both FbUtils checks pass; otherwise the container is left as laid out. An
     * earlier AdView is destroyed and the container emptied first, so repeated calls leave a
     * single banner.
     */
    public void loadbanner(String facebook_banner) {
        if (FbUtils.hasFb(this) && FbUtils.isOnline(this)) {
            RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.fb_banner_call);

            if (bannerAdView != null) {
                bannerAdView.destroy();
                bannerAdView = null;
            }

            bannerAdView = new AdView(this, facebook_banner, AdSize.BANNER_HEIGHT_50);
            adContainer.removeAllViews();
            adContainer.addView(bannerAdView);
            bannerAdView.loadAd();
        }
    }


    /**
     * The runnable re-arms itself through initTime, forming a loop of one tick per second. Time is
     * advanced before formatting, so the first tick, one second after answering, shows 00:01, and
     * at 61000 ms it shows 01:01.
     */
    private void initHandler() {
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {

                time += 1000;
                Date d = new Date(time);
                SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
                // elapsed time, not a wall-clock time: keep zone offsets out
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                call_time.setText(sdf.format(d));

                initTime();
            }
        };
    }

    /**
     * Checked before each re-post; onDestroy sets it false so the tick loop stops scheduling
     * further runs.
     */
    boolean isTiming = true;

    private void initTime() {
        if (isTiming) {
            handler.postDelayed(runnable, 1000);
        }
    }


    /**
     * Returns false for every key without calling super, so Activity's own onKeyDown handling is
     * skipped for all keys.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // disabling back key

        return false;
    }

    @Override
    public void onClick(View v) {

        // Stopping the service before the switch means any click, even one on an unlisted id, ends
        // it.
        stopService(callIntent);
        switch (v.getId()) {
            case R.id.iv_getcall:
                answer();
                break;
            case R.id.call_close:
            case R.id.iv_canclecall:
                // finish leads to onDestroy, where the base class calls stopSound, which stops
                // this cancel sound if it is still playing by then.
                playBeep("cancelCall.mp3");
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * initHandler must run before initTime, because initTime posts the runnable that initHandler
     * creates.
     */
    public void answer() {
        initHandler();
        initTime();

        ll_call.setVisibility(View.GONE);
        ll_answer.setVisibility(View.VISIBLE);

        call_close.setVisibility(View.VISIBLE);


        iv_head.setVisibility(View.GONE);

        stopService(callIntent);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        stopService(callIntent);
        isTiming = false;


        // The AdView is destroyed and dropped along with the activity so the banner does not
        // outlive it.
        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }
    }


}
