/*
 * Presents seven tappable call rows. A tap records a call index and a head index through
 * PreferencesManager, then opens CallBts with the row's label text as the "name" extra.
 * onCreateView inflates frag_call into view. onActivityCreated then calls init, which finds the
 * rows and labels inside that view and makes this fragment the click listener of every row, so
 * init depends on onCreateView having run first. The context for preferences and intents comes
 * from the constructor or, when none was given, from the host activity.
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
import android.widget.TextView;

import com.ralnelor.fakebtscall.messenger.R;
import com.ralnelor.fakebtscall.messenger.activities.CallBts;
import com.ralnelor.fakebtscall.messenger.objectreal.PreferencesManager;

public class CallFrag extends Fragment implements View.OnClickListener {
    private Context mContext;
    private View view;

    /**
     * Rows and labels pair by number: tapping rl_bts_call3 reads its name from rl_bts_call_name3.
     */
    private RelativeLayout rl_bts_call1,rl_bts_call2,rl_bts_call3,rl_bts_call4,rl_bts_call5,rl_bts_call6,rl_bts_call7;
    private TextView rl_bts_call_name1,rl_bts_call_name2,rl_bts_call_name3,rl_bts_call_name4,rl_bts_call_name5,rl_bts_call_name6,rl_bts_call_name7;

    /**
     * Stores the context used later to create the PreferencesManager and the Intent; the
     * no-argument constructor leaves it null and init fills it in.
     */
    @SuppressLint({"NewApi", "ValidFragment"})
    public CallFrag(Context context){
        this.mContext = context;
    }

    public CallFrag(){

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.frag_call, container, false);
        return view;
    }

    /**
     * Runs after onCreateView, so view is already inflated when init searches it.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void init(){
        // Fallback for the no-argument constructor: the host activity becomes the context.
        if(mContext == null){
            mContext = getActivity();
        }

        rl_bts_call1 = (RelativeLayout) view.findViewById(R.id.rl_bts_call1);
        rl_bts_call2 = (RelativeLayout) view.findViewById(R.id.rl_bts_call2);
        rl_bts_call3 = (RelativeLayout) view.findViewById(R.id.rl_bts_call3);
        rl_bts_call4 = (RelativeLayout) view.findViewById(R.id.rl_bts_call4);
        rl_bts_call5 = (RelativeLayout) view.findViewById(R.id.rl_bts_call5);
        rl_bts_call6 = (RelativeLayout) view.findViewById(R.id.rl_bts_call6);
        rl_bts_call7 = (RelativeLayout) view.findViewById(R.id.rl_bts_call7);

        rl_bts_call_name1 = (TextView) view.findViewById(R.id.rl_bts_call_name1);
        rl_bts_call_name2 = (TextView) view.findViewById(R.id.rl_bts_call_name2);
        rl_bts_call_name3 = (TextView) view.findViewById(R.id.rl_bts_call_name3);
        rl_bts_call_name4 = (TextView) view.findViewById(R.id.rl_bts_call_name4);
        rl_bts_call_name5 = (TextView) view.findViewById(R.id.rl_bts_call_name5);
        rl_bts_call_name6 = (TextView) view.findViewById(R.id.rl_bts_call_name6);
        rl_bts_call_name7 = (TextView) view.findViewById(R.id.rl_bts_call_name7);

        // One listener serves all seven rows; onClick tells them apart by view id.
        rl_bts_call1.setOnClickListener(this);
        rl_bts_call2.setOnClickListener(this);
        rl_bts_call3.setOnClickListener(this);
        rl_bts_call4.setOnClickListener(this);
        rl_bts_call5.setOnClickListener(this);
        rl_bts_call6.setOnClickListener(this);
        rl_bts_call7.setOnClickListener(this);
    }

    PreferencesManager session;
    @Override
    public void onClick(View v) {

        // A new PreferencesManager is created on each tap, bound to the current context, and kept
        // in session.
        session = new PreferencesManager(mContext);
        Intent intent = new Intent(mContext, CallBts.class);
        // The call index is the row number minus one (0 to 6), but the head index follows no row
        // order: row 1 stores head 8, row 5 stores head 1 and row 7 stores head 4.
        switch (v.getId()){
            case R.id.rl_bts_call1:
                session.putCall(0);
                session.putHead(8);
                // The label text is trimmed of surrounding whitespace before it is passed as the
                // name extra.
                intent.putExtra("name", ""+rl_bts_call_name1.getText().toString().trim());
                break;
            case R.id.rl_bts_call2:
                session.putCall(1);
                session.putHead(9);
                intent.putExtra("name", ""+rl_bts_call_name2.getText().toString().trim());
                break;
            case R.id.rl_bts_call3:
                session.putCall(2);
                session.putHead(10);
                intent.putExtra("name", ""+rl_bts_call_name3.getText().toString().trim());
                break;
            case R.id.rl_bts_call4:
                session.putCall(3);
                session.putHead(11);
                intent.putExtra("name", ""+rl_bts_call_name4.getText().toString().trim());
                break;
            case R.id.rl_bts_call5:
                session.putCall(4);
                session.putHead(1);
                intent.putExtra("name", ""+rl_bts_call_name5.getText().toString().trim());
                break;
            case R.id.rl_bts_call6:
                session.putCall(5);
                session.putHead(12);
                intent.putExtra("name", ""+rl_bts_call_name6.getText().toString().trim());
                break;
            case R.id.rl_bts_call7:
                session.putCall(6);
                session.putHead(4);
                intent.putExtra("name", ""+rl_bts_call_name7.getText().toString().trim());
                break;
        }
        // Both preference writes finish before the activity is started.
        startActivity(intent);
    }
}
