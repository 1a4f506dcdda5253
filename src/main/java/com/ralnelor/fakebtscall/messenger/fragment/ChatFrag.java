/*
 * Shows the chat screen from frag_chat and opens ChatActivity when the cv_chat view is tapped.
 * onCreateView keeps the inflated layout in view, and onActivityCreated then calls init, which
 * looks up cv_chat in it and attaches the click handler.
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

import com.ralnelor.fakebtscall.messenger.R;
import com.ralnelor.fakebtscall.messenger.activities.ChatActivity;

public class ChatFrag extends Fragment {
    private Context mContext;
    private View view;

    @SuppressLint({"NewApi", "ValidFragment"})
    public ChatFrag(Context context){
        this.mContext = context;
    }

    public ChatFrag(){

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.frag_chat, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void init(){
        // With the no-argument constructor mContext is null, so the host activity is used to build
        // the intent.
        if(mContext == null){
            mContext = getActivity();
        }

        view.findViewById(R.id.cv_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are added; ChatActivity is started from its class alone.
                startActivity(new Intent(mContext, ChatActivity.class));
            }
        });
    }

}
