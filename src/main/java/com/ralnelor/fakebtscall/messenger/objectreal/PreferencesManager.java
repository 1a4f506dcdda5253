/*
 * Stores a few integers in a private SharedPreferences file named "preferences": a message count
 * and four slots for video, call, head and image index. Every write uses the one editor made in
 * the constructor and is committed at once. Every read returns 0 when its key was never written.
 */
package com.ralnelor.fakebtscall.messenger.objectreal;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesManager {
    /**
     * The message count is stored under the key "vibrate", so any other code using that key shares
     * this value.
     */
    String KEY_COUNT_MESSENGE = "vibrate";
    String KEY_VIDEO = "video";
    String PREFERENCES = "preferences";
    SharedPreferences.Editor mEditor = null;
    SharedPreferences mSharedPreferences = null;
    Context mContext;
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    public PreferencesManager(Context context) {
        this.mContext = context;
        this.mSharedPreferences = this.mContext.getSharedPreferences(this.PREFERENCES, this.PRIVATE_MODE);
        // One editor is reused for every write; commit writes synchronously and its boolean result
        // is ignored.
        this.mEditor = this.mSharedPreferences.edit();
    }

    public void setCountMessenge(int count) {
        this.mEditor.putInt(this.KEY_COUNT_MESSENGE, count);
        this.mEditor.commit();
    }

    public int getCountMessenge() {
        return this.mSharedPreferences.getInt(this.KEY_COUNT_MESSENGE, 0);
    }

    public int getVideo() {
        return this.mSharedPreferences.getInt("videoSrcs", 0);
    }

    public void putVideo(int video) {
        this.mEditor.putInt("videoSrcs", video).commit();
    }

    public int getCall() {
        return this.mSharedPreferences.getInt("callSrcs", 0);
    }

    public void putCall(int call) {
        this.mEditor.putInt("callSrcs", call).commit();
    }

    public int getHead() {
        return this.mSharedPreferences.getInt("headSrcs", 0);
    }

    public void putHead(int head) {
        this.mEditor.putInt("headSrcs", head).commit();
    }

    public int getImageIndex() {
        return this.mSharedPreferences.getInt("imgIndexSrcs", 0);
    }

    public void putImageIndex(int index) {
        this.mEditor.putInt("imgIndexSrcs", index).commit();
    }
}
