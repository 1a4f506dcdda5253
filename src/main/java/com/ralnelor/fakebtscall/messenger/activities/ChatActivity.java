/*
 * Runs a scripted chat screen where the user types messages and timed replies arrive from a script
 * read out of an asset file. onCreate wires the views, fills the file and image name lists, and
 * reloads any stored conversation through mRealm. It then picks a script file using a count kept
 * in session and starts the first reply. Worker threads sleep two seconds and post to handler,
 * which runs on the main thread, appends the scripted replies, inserts images at fixed points and
 * advances replyIndex. Each add method appends to mMessages, stores the item through mRealm,
 * notifies the adapter and scrolls to the end.
 */
package com.ralnelor.fakebtscall.messenger.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.ralnelor.fakebtscall.messenger.R;
import com.ralnelor.fakebtscall.messenger.objectreal.FakeBtsManager;
import com.ralnelor.fakebtscall.messenger.objectreal.ObjectItem;
import com.ralnelor.fakebtscall.messenger.objectreal.PreferencesManager;
import com.ralnelor.fakebtscall.messenger.view.ChatBtsAdapter;
import com.ralnelor.fakebtscall.messenger.view.FbUtils;
import com.ralnelor.fakebtscall.messenger.view.ImgFrag;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.UUID;

public class ChatActivity extends BaseAppCompatActivity implements View.OnClickListener {
    // START_MODE here is an indicator of current mode displaying on the screen.
    // It must be one of MODE_* static string variable.
    private String START_MODE = MODE_ACTIVITY;
    private static String MODE_ACTIVITY = "mode_activity";
    private static String MODE_PHOTO = "mode_photo";
    private RecyclerView mRecyclerView;
    private ImageView btnSend;
    private ImageView btn_fake_chat;
    private EditText txtMessage;
    private ChatBtsAdapter mAdapterMessage;
    private Context mContext;
    private String NAME_USER;
    private String ID_USER;
    private ArrayList<String> arrayData;
    /**
     * Supplies and stores the counters that onCreate and handler read to choose the script file
     * and the next image.
     */
    PreferencesManager session;
    /**
     * Loads the stored conversation in CheckData and receives each item added by the add methods
     * through setData.
     */
    FakeBtsManager mRealm;
    private List<ObjectItem> mMessages;
    Point p;
    /**
     * Index of the next script line in arrayData; it rises by one for every message handler
     * handles and selects the image inserts at values 3 and 7.
     */
    private int replyIndex = 0;
    /**
     * Index into listMessage chosen in onCreate, from 0 to 2, which covers the three file names
     * added in initData.
     */
    private int elementFile = 0;
    /**
     * Index into listImage for the next inserted image; it starts from the stored value and is
     * redrawn as 0 to 5 once it reaches 7, since listImage holds seven entries.
     */
    private int elementImage = 0;
    ArrayList<String> listMessage = new ArrayList<>();
    ArrayList<String> listImage = new ArrayList<>();
    /**
     * Captions drawn by actionRecieveImage; intRandom(0, 3) there matches its three entries.
     */
    ArrayList<String> listMImage = new ArrayList<>();
    /**
     * Number of replies still owed for the latest send; onClick sets it to 1 or 2 and handler
     * lowers it when it chains an extra reply.
     */
    int replyCount = 1;
    /**
     * Matched in onRequestPermissionsResult to recognise the storage request made from onClick.
     */
    private static final int REQUEST_CODE_INIT = 274;
    ImageButton addchat;
    private static final String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private AdView bannerAdView;

    /**
     * Reads an asset file line by line as UTF-8 and appends a newline to each line; handler trims
     * that newline before showing the text. Any exception, such as a missing file, returns the
     * lines read so far, so a failed open yields an empty list and every reply falls back to the
     * closing line.
     */
    public ArrayList<String> ReadFromfile(String fileName, Context context) {
        ArrayList<String> list = new ArrayList<String>();
        try {
            InputStream inputStream = context.getResources().getAssets().open(fileName, AssetManager.ACCESS_RANDOM);
            InputStreamReader inputreader = new InputStreamReader(inputStream,"UTF-8");
            BufferedReader buffreader = new BufferedReader(inputreader);
            String line;
            while (( line = buffreader.readLine()) != null) {
                list.add(line+"\n");
            }
            inputreader.close();
            if(inputStream != null) {
                inputStream.close();
            }
            buffreader.close();
            return list;
        } catch (Exception e) {
            return list;
        }
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_home);
        session = new PreferencesManager(this);
        mRealm = new FakeBtsManager(getApplication());
        /****************************************
         * add view
		 ***************************************/
        mRecyclerView = (RecyclerView) findViewById(R.id.Recycleviewchating);
        txtMessage = (EditText) findViewById(R.id.txtchat);
        btnSend = (ImageView) findViewById(R.id.btnchat);
        btn_fake_chat = (ImageView) findViewById(R.id.btn_fake_chat);
        addchat = (ImageButton) findViewById(R.id.addchat);
        // initViews must run before CheckData, which may swap in the stored list, and initData
        // must run before listMessage is read further down.
        initViews();
        initData();
        CheckData();

        Button callvideo = (Button) findViewById(R.id.callvideo);
        callvideo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                START_MODE = MODE_ACTIVITY;
                Intent i = new Intent(ChatActivity.this,VideoRingActivity.class);
                startActivity(i);
            }
        });

        /****************************************
         * chat Text and Image
		 ***************************************/
        txtMessage.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both send buttons show only while the field holds at least one character,
                // whitespace included, so clearing the field in attemptSend also hides them.
                if (s.toString().length() > 0) {
                    btnSend.setVisibility(View.VISIBLE);
                    btn_fake_chat.setVisibility(View.VISIBLE);
                } else {
                    btnSend.setVisibility(View.GONE);
                    btn_fake_chat.setVisibility(View.GONE);
                }
            }
        });

        btnSend.setOnClickListener(this);
        btn_fake_chat.setOnClickListener(this);
        addchat.setOnClickListener(this);
        findViewById(R.id.btnchat).setOnClickListener(this);
        findViewById(R.id.btn_fake_chat).setOnClickListener(this);

        arrayData = new ArrayList<>();
        elementFile = 0;
        elementImage = session.getImageIndex();
        // A stored count below 2 is used directly, so count 0 picks chat1.txt and count 1 picks
        // chat2.txt; from 2 on, a file index 0 to 2 is drawn. The stored count becomes elementFile
        // + 1, e.g. drawing 0 stores 1, so the next launch uses chat2.txt directly.
        if (session.getCountMessenge() >= 2) {
            elementFile = intRandom(0, 3);
        } else {
            elementFile = session.getCountMessenge();
        }
        session.setCountMessenge(elementFile + 1);
        arrayData.addAll(ReadFromfile(listMessage.get(elementFile), this));

        // The first reply is started once handler is assigned, at the end of onCreate.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The 4th and 8th replies (replyIndex 3 and 7) are each preceded by an image and a
                // fixed caption.
                if (replyIndex == 3) {
                    // The stored value becomes the used index plus one, e.g. index 2 shows image
                    // "3" and stores 3; an index of 7 or more is replaced by a draw from 0 to 5
                    // first.
                    if (elementImage >= 7) {
                        elementImage = intRandom(0, 6);
                    }
                    String mImage = listImage.get(elementImage);
                    session.putImageIndex(elementImage + 1);
                    elementImage++;
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    addImageRecieve(NAME_USER, mImage, String.valueOf(currentTime));
                    addMessageReceve(NAME_USER, "So Cool hihi!!", String.valueOf(currentTime));
                }
                if (replyIndex == 7) {
                    // Same image selection as the insert before reply 4, with a different caption.
                    if (elementImage >= 7) {
                        elementImage = intRandom(0, 6);
                    }
                    String mImage = listImage.get(elementImage);
                    session.putImageIndex(elementImage + 1);
                    elementImage++;
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    addImageRecieve(NAME_USER, mImage, String.valueOf(currentTime));
                    addMessageReceve(NAME_USER, "Send love for you!!!", String.valueOf(currentTime));
                }
                // A reply without text takes the script line at replyIndex, or the closing line once
                // replyIndex passes the end of the script.
                if (msg.obj == null) {
                    msg.obj = replyIndex < arrayData.size() ? arrayData.get(replyIndex) : "Let's Call Video With Me! LOVE YOU SO MUCH!";
                }
                long currentTime = Calendar.getInstance().getTimeInMillis();
                // trim removes the newline ReadFromfile appended, along with any surrounding
                // spaces.
                addMessageReceve(NAME_USER, msg.obj.toString().trim(), String.valueOf(currentTime));

                // After a send, replyCount is 1 or 2. A value of 2 chains exactly one extra reply,
                // but only while a later script line remains.
                if (replyCount > 1) {
                    if (replyIndex < arrayData.size() - 1) {
                        actionRecieve();
                        replyCount--;
                    }
                }
                // This advances after the reply so the next reply takes the following script line.
                replyIndex++;
            }
        };
        actionRecieve();
        loadbanner("YOUR_PLACEMENT_ID");
    }

    /**
     * A banner is shown only when both FbUtils checks are true; otherwise the container is left as
     * it is. An earlier banner is destroyed and the container emptied first, so repeated calls
     * leave one banner.
     */
    public void loadbanner(String ADID) {
        mContext = this;
        if (FbUtils.hasFb(mContext) && FbUtils.isOnline(mContext)) {
            RelativeLayout main_ads = (RelativeLayout) findViewById(R.id.fb_banner_chat);
            if (bannerAdView != null) {
                bannerAdView.destroy();
                bannerAdView = null;
            }
            bannerAdView = new AdView(this, ADID, AdSize.BANNER_HEIGHT_50);
            main_ads.removeAllViews();
            main_ads.addView(bannerAdView);
            bannerAdView.loadAd();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where loadbanner never created a banner.
        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }
    }

    /**
     * check data
     *
     */
    private void CheckData() {
        // When stored data exists, mMessages is replaced by the loaded list and a new adapter is
        // set, so later messages append after the stored conversation; otherwise the empty list
        // from initViews stays.
        if (mRealm.CheckData()) {
            mMessages = mRealm.getData();
            mAdapterMessage = new ChatBtsAdapter(getApplicationContext(), mMessages);
            mRecyclerView.setAdapter(mAdapterMessage);
        }
    }

    /**
     * Create a random integer within the specified range.
     *
     * @param lower the lower bound.
     * @param upper the upper bound (exclusive).
     * @return the random integer.
     */
    private int intRandom(int lower, int upper) {
        // upper must exceed lower, or nextInt throws IllegalArgumentException; e.g. intRandom(1,
        // 3) gives 1 or 2.
        return (new Random()).nextInt(upper - lower) + lower;
    }

    private void initViews() {
        mMessages = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mAdapterMessage = new ChatBtsAdapter(getApplicationContext(), mMessages);
        mRecyclerView.setAdapter(mAdapterMessage);
    }

    private void initData() {
        // The three script files and seven image names here set the ranges used by the draws in
        // onCreate and handler.
        listMessage.add("chat1.txt");
        listMessage.add("chat2.txt");
        listMessage.add("chat3.txt");
        listImage.add("1");
        listImage.add("2");
        listImage.add("3");
        listImage.add("4");
        listImage.add("5");
        listImage.add("6");
        listImage.add("7");
        listMImage.add("It's nice picture!");
        listMImage.add("You are so cool!");
        listMImage.add("Love you so much!!!");
    }

    /**
     * Attempts to send chat,
     * either as my message or as a received one.
     */
    private void attemptSend(boolean by_me) {
        String mMessage = txtMessage.getText().toString().trim();
        // A blank or whitespace-only entry posts nothing and only returns focus to the field.
        if (TextUtils.isEmpty(mMessage)) {
            txtMessage.requestFocus();
            return;
        }
        txtMessage.setText("");
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // With by_me false the text is added as a received message with the receive sound, and the
        // script position is left unchanged.
        if (by_me) {
            addMessageME(NAME_USER, mMessage, String.valueOf(currentTime));
        } else {
            addMessageReceve(NAME_USER, mMessage, String.valueOf(currentTime));
        }
        btnSend.setVisibility(View.GONE);
        btn_fake_chat.setVisibility(View.GONE);
    }

    /**
     * Add mMessages to recycle view item
     */
    private void addMessageME(String firstName, String message, String time) {
        // Each id is "startf" plus a random UUID, so ids differ per item. The position given to
        // notifyItemInserted is the new last index, so the add must come first.
        ObjectItem messageMe = new ObjectItem.Builder(ObjectItem.TYPE_MESSAGE_ME)
                .id("startf" + UUID.randomUUID())
                .bmUsername(firstName)
                .bmessagetext(message)
                .bcreated_at(time)
                .build();
        mMessages.add(messageMe);
        mRealm.setData(messageMe);
        mAdapterMessage.notifyItemInserted(mMessages.size() - 1);
        scrollToBottom();
    }

    private void addMessageReceve(String firstName, String message, String time) {
        // Received text messages call stopSound before playBeep with the receive sound file; the
        // image and user message methods play no sound.
        stopSound();
        playBeep("recieveMsg.mp3");
        ObjectItem messageRe = new ObjectItem.Builder(ObjectItem.TYPE_MESSAGE)
                .id("startf" + UUID.randomUUID())
                .bimageUserChat(firstName)
                .bmessagetext(message)
                .bcreated_at(time)
                .build();
        mMessages.add(messageRe);
        mRealm.setData(messageRe);
        mAdapterMessage.notifyItemInserted(mMessages.size() - 1);
        scrollToBottom();
    }

    private void addImageRecieve(String firstName, String message, String time) {
        ObjectItem mImageRE = new ObjectItem.Builder(ObjectItem.TYPE_IMAGE)
                .id("startf" + UUID.randomUUID())
                .bimageUserChat(firstName)
                .bUrimessageimage(message)
                .bcreated_at(time)
                .build();
        mMessages.add(mImageRE);
        mRealm.setData(mImageRE);
        mAdapterMessage.notifyItemInserted(mMessages.size() - 1);
        scrollToBottom();
    }

    private void addImageUser(String firstName, String message, String time, boolean me) {
        ObjectItem mImageMe = new ObjectItem.Builder(ObjectItem.TYPE_IMAGE_ME)
                .id("startf" + UUID.randomUUID())
                .bimageUserChat(firstName)
                .bUrimessageimage(message)
                .bcreated_at(time)
                .isMe(me)
                .build();
        mMessages.add(mImageMe);
        mRealm.setData(mImageMe);
        mAdapterMessage.notifyItemInserted(mMessages.size() - 1);
        scrollToBottom();
    }

    private void addTimeOnline(String firstName, String time) {
        // Unlike the other add methods, this marker is not stored through mRealm, so it appears
        // only in the current list.
        ObjectItem mTime = new ObjectItem();
        mTime.setTime(true);
        mMessages.add(mTime);
        mAdapterMessage.notifyItemInserted(mMessages.size() - 1);
        scrollToBottom();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This posts the user's message, then schedules one reply, or two if replyCount comes
            // out as 2.
            case R.id.btnchat:
                attemptSend(true);
                replyCount = intRandom(1, 3);
                actionRecieve();
                break;
            // A fake reply schedules nothing, so replyCount and the script position are untouched.
            case R.id.btn_fake_chat:
                attemptSend(false);
                break;
            case R.id.addchat:
            default:
                // addchat and any other id share this branch. On Android 6.0 and later, storage
                // write access is checked at runtime and requested when missing. Older versions
                // grant it at install, so the picker opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (isHavePermission(permissions, this)) {
                        chatImage();
                    } else {
                        ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_INIT);
                    }
                } else {
                    chatImage();
                }
        }

    }

    /**
     * @return if have permission
     */
    public boolean isHavePermission(String[] permissions, Activity activity) {
        // Returns true when no listed permission is denied; before Android 6.0 nothing is checked,
        // and an empty array also gives true.
        List<String> deniedPermission = new ArrayList<>();
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermission.add(permission);
            }
        }
        return deniedPermission.size() <= 0;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The picker opens only if every result is granted; the first denial shows a toast and
        // stops.
        if (requestCode == REQUEST_CODE_INIT) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Cannot open album", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            chatImage();
        }
    }

    Uri selectedUri;
    Handler handler;

    /**
     * action recieve with image
     */
    private void actionRecieveImage() {
        // Posts one of the three captions about two seconds after a photo is picked, then calls
        // actionRecieve, so a script reply follows about two seconds later. The caption goes
        // through handler like any reply, so it also advances replyIndex and can trigger the image
        // inserts at 3 and 7.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(2000);
                Message msg = handler.obtainMessage();
                msg.obj = listMImage.get(intRandom(0, 3));
                handler.sendMessage(msg);
                actionRecieve();
            }
        }).start();
    }

    /**
     * action recieve with message
     */
    private void actionRecieve() {
        // This runs off the main thread. UI changes happen only in handler, which also picks the
        // line where replyIndex advances, so two workers that wake close together never read the
        // same line.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(2000);
                Message msg = handler.obtainMessage();
                // The message carries no obj, so handler fills it with the script line at
                // replyIndex or the closing line.
                handler.sendMessage(msg);
            }
        }).start();

    }

    // Scroll to bottom when having new message.
    private void scrollToBottom() {
        mRecyclerView.scrollToPosition(mAdapterMessage.getItemCount() - 1);
    }

    private void chatImage() {
        // MODE_PHOTO is set before the picker opens; the video call button sets it back to
        // MODE_ACTIVITY.
        START_MODE = MODE_PHOTO;
        chatImagePhoto();
    }

    // chat image fragment
    private void chatImagePhoto() {
        // Create a fragment to choose the picture.
        new ImgFrag.Builder(ChatActivity.this)
                .setOnImageSelectedListener(new ImgFrag.OnImageSelectedListener() {
                    @Override
                    public void onImageSelected(Uri uri) {
                        // When a photo is selected, add it to the chat as my image
                        // and schedule a reply.
                        selectedUri = uri;

                        long currentTime = Calendar.getInstance().getTimeInMillis();

                        try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
                            Drawable.createFromStream(inputStream, null);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // The uri text becomes the image string of the user's item, and
                        // selectedUri is passed to the next picker through setSelectedUri.
                        addImageUser(NAME_USER, selectedUri + "", String.valueOf(currentTime), true);
                        actionRecieveImage();
                    }
                }).setSelectedUri(selectedUri).setPeekHeight(1200).create()
                .show(getSupportFragmentManager());
    }
}
