/*
 * Presents seven tappable video rows. A tap stores a video index and a head index through
 * PreferencesManager, then opens VideoRingActivity. onCreateView inflates frag_video into view,
 * and onActivityCreated calls init, which finds the rows in that view and registers this fragment
 * as the listener of each, so init needs the inflated layout. Unlike the call screen, this screen
 * puts no name extra on the intent.
 */
package com.ralnelor.fakebtscall.messenger.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ralnelor.fakebtscall.messenger.R;
import com.ralnelor.fakebtscall.messenger.activities.VideoRingActivity;
import com.ralnelor.fakebtscall.messenger.objectreal.PreferencesManager;

public class VideoFrag extends Fragment implements View.OnClickListener {
    private Context mContext;
    private View view;
    /**
     * The ids skip 5 and 7; each row's number still equals its video index plus one.
     */
    private RelativeLayout rl_bts1,rl_bts2,rl_bts3,rl_bts4,rl_bts6,rl_bts8,rl_bts9;

    @SuppressLint({"NewApi", "ValidFragment"})
    public VideoFrag(Context context){
        this.mContext = context;
    }

    public VideoFrag(){

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.frag_video, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void init(){
        // The no-argument constructor leaves mContext null, so the host activity is used instead.
        if(mContext == null){
            mContext = getActivity();
        }

        rl_bts1 = (RelativeLayout) view.findViewById(R.id.rl_bts1);
        rl_bts2 = (RelativeLayout) view.findViewById(R.id.rl_bts2);
        rl_bts3 = (RelativeLayout) view.findViewById(R.id.rl_bts3);
        rl_bts4 = (RelativeLayout) view.findViewById(R.id.rl_bts4);
        rl_bts6 = (RelativeLayout) view.findViewById(R.id.rl_bts6);
        rl_bts8 = (RelativeLayout) view.findViewById(R.id.rl_bts8);
        rl_bts9 = (RelativeLayout) view.findViewById(R.id.rl_bts9);

        // All rows share one listener, and onClick distinguishes them by id.
        rl_bts1.setOnClickListener(this);
        rl_bts2.setOnClickListener(this);
        rl_bts3.setOnClickListener(this);
        rl_bts4.setOnClickListener(this);
        rl_bts6.setOnClickListener(this);
        rl_bts8.setOnClickListener(this);
        rl_bts9.setOnClickListener(this);
    }

    PreferencesManager session;
    @Override
    public void onClick(View v) {
        session = new PreferencesManager(mContext);
        Intent intent = new Intent(mContext, VideoRingActivity.class);
        // The video index is the row number minus one, so rl_bts6 stores 5 and rl_bts9 stores 8.
        // The head index counts 1 to 7 in the order the rows appear: rl_bts8 is the sixth row and
        // stores head 6.
        switch (v.getId()){
            case R.id.rl_bts1:
                session.putVideo(0);
                session.putHead(1);
                break;
            case R.id.rl_bts2:
                session.putVideo(1);
                session.putHead(2);
                break;
            case R.id.rl_bts3:
                session.putVideo(2);
                session.putHead(3);
                break;
            case R.id.rl_bts4:
                session.putVideo(3);
                session.putHead(4);
                break;
            case R.id.rl_bts6:
                session.putVideo(5);
                session.putHead(5);
                break;
            case R.id.rl_bts8:
                session.putVideo(7);
                session.putHead(6);
                break;
            case R.id.rl_bts9:
                session.putVideo(8);
                session.putHead(7);
                break;
        }
        // Preferences are written before the activity starts; the intent carries no extras.
        startActivity(intent);
    }
}
