/*
 * Tests the scripted chat opened from the main screen's chat card. Helpers read the activity's
 * private mMessages list by reflection, filter it by item type, type into the input and tap send.
 * They then wait for the star's next scripted line to arrive on the main looper. The tests cover
 * the greeting, the order of replies, quick sends, the fake-incoming button, blank input, pictures
 * and the closing line, history kept across openings, and the banner. setUp gives every test a
 * device that can sound.
 */
package com.ralnelor.fakebtscall.messenger.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.facebook.ads.AdView;
import com.ralnelor.fakebtscall.messenger.Launcher;
import com.ralnelor.fakebtscall.messenger.R;
import com.ralnelor.fakebtscall.messenger.objectreal.ObjectItem;
import com.ralnelor.fakebtscall.messenger.objectreal.PreferencesManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /**
     * The last scripted line; the long test stops sending once it appears.
     */
    static final String CLOSING = "Let's Call Video With Me! LOVE YOU SO MUCH!";

    static ChatActivity openChat() throws Exception {
        Activity main = Launcher.start();
        main.findViewById(R.id.cv_chat).performClick();
        return Launcher.follow(main, ChatActivity.class);
    }

    /**
     * Returns the live list the adapter shows, so later waits see items appended after this call.
     */
    static List<ObjectItem> items(ChatActivity chat) {
        return ReflectionHelpers.getField(chat, "mMessages");
    }

    /**
     * Keeps only the texts of one item type, in list order. TYPE_MESSAGE gives the star's lines
     * and TYPE_MESSAGE_ME gives the user's.
     */
    static List<String> texts(ChatActivity chat, int type) {
        List<String> texts = new ArrayList<>();
        for (ObjectItem item : items(chat)) {
            if (item.getType() == type) {
                texts.add(item.getMessagetext());
            }
        }
        return texts;
    }

    /** Opens the chat and waits for its first scripted line. */
    static ChatActivity openChatAndWait() throws Exception {
        ChatActivity chat = openChat();
        // The greeting is posted after opening rather than during it, so the list starts empty.
        Launcher.waitFor(() -> !items(chat).isEmpty());
        return chat;
    }

    static void type(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.txtchat)).setText(text);
    }

    /** Sends a text as the user and waits until at least one more line of the star's arrives. */
    static void sendAndWait(ChatActivity chat, String text) throws Exception {
        // Counted before the click, so the wait ends on a new reply rather than one already shown.
        int replies = texts(chat, ObjectItem.TYPE_MESSAGE).size();
        type(chat, text);
        chat.findViewById(R.id.btnchat).performClick();
        Launcher.waitFor(() -> texts(chat, ObjectItem.TYPE_MESSAGE).size() > replies);
    }

    @Before
    public void setUp() {
        // The media players created are collected into a list no test reads; only the sound setup
        // matters here.
        Launcher.soundingPhone(new ArrayList<>());
    }

    @Test
    public void firstScriptedLineArrives() throws Exception {
        ChatActivity chat = openChatAndWait();
        assertEquals(1, items(chat).size());
        assertEquals("Hi! Thanks for messaging me!", texts(chat, ObjectItem.TYPE_MESSAGE).get(0));
        // The adapter count matches the list, so the greeting reached the view as well as the
        // data.
        assertEquals(1, ((RecyclerView) chat.findViewById(R.id.Recycleviewchating)).getAdapter().getItemCount());
    }

    @Test
    public void sentTextStandsAsMineAndAReplyFollows() throws Exception {
        ChatActivity chat = openChatAndWait();
        type(chat, "Hello there");
        // With text typed, both buttons show. After sending they hide again and the field is
        // cleared.
        assertTrue(chat.findViewById(R.id.btnchat).isShown());
        assertTrue(chat.findViewById(R.id.btn_fake_chat).isShown());

        sendAndWait(chat, "Hello there");
        assertEquals(Arrays.asList("Hello there"), texts(chat, ObjectItem.TYPE_MESSAGE_ME));
        // Index 1: the user's line comes right after the greeting and before the reply.
        assertEquals(ObjectItem.TYPE_MESSAGE_ME, items(chat).get(1).getType());
        assertEquals("How is your day going?", texts(chat, ObjectItem.TYPE_MESSAGE).get(1));
        assertEquals("", ((EditText) chat.findViewById(R.id.txtchat)).getText().toString());
        assertEquals(View.GONE, chat.findViewById(R.id.btnchat).getVisibility());
        assertEquals(View.GONE, chat.findViewById(R.id.btn_fake_chat).getVisibility());
    }

    @Test
    public void twoQuickSendsGetTheNextTwoScriptLines() throws Exception {
        ChatActivity chat = openChatAndWait();
        type(chat, "One");
        chat.findViewById(R.id.btnchat).performClick();
        type(chat, "Two");
        chat.findViewById(R.id.btnchat).performClick();
        // Each send draws the next script line, so two quick sends give two different lines in
        // order.
        Launcher.waitFor(() -> texts(chat, ObjectItem.TYPE_MESSAGE).size() >= 3);

        assertEquals(Arrays.asList("How is your day going?", "I just finished practice, I'm so tired."),
                texts(chat, ObjectItem.TYPE_MESSAGE).subList(1, 3));
    }

    @Test
    public void fakeIncomingPostsTheTextAsTheStarsWithoutAReply() throws Exception {
        ChatActivity chat = openChatAndWait();
        // The padding spaces are trimmed before the text is posted as the star's. No reply
        // follows, so the list stays at two items.
        type(chat, "  I miss you  ");
        chat.findViewById(R.id.btn_fake_chat).performClick();
        Launcher.settle();

        assertEquals(Arrays.asList("Hi! Thanks for messaging me!", "I miss you"), texts(chat, ObjectItem.TYPE_MESSAGE));
        assertEquals(2, items(chat).size());
    }

    @Test
    public void emptyOrBlankTextAddsNothingOfMine() throws Exception {
        ChatActivity chat = openChatAndWait();
        // Blank text on either button, then empty text on send: none of these adds anything, and
        // the input keeps focus.
        type(chat, "   ");
        chat.findViewById(R.id.btnchat).performClick();
        chat.findViewById(R.id.btn_fake_chat).performClick();
        type(chat, "");
        chat.findViewById(R.id.btnchat).performClick();
        Launcher.settle();

        assertTrue(texts(chat, ObjectItem.TYPE_MESSAGE_ME).isEmpty());
        // indexOf below 0 means no empty line was posted as the star's either.
        assertTrue(texts(chat, ObjectItem.TYPE_MESSAGE).indexOf("") < 0);
        assertTrue(chat.findViewById(R.id.txtchat).isFocused());
    }

    @Test
    public void fourthAndEighthRepliesBringAPictureAndTheScriptEndsWithTheClosingLine() throws Exception {
        ChatActivity chat = openChatAndWait();
        // Sends at most 20 messages, each waiting for its reply, and stops once the closing line
        // shows.
        for (int i = 0; i < 20 && !texts(chat, ObjectItem.TYPE_MESSAGE).contains(CLOSING); i++) {
            sendAndWait(chat, "Message " + i);
        }
        Launcher.settle();

        // The star's items in order, the user's left out: pictures by their key, lines by text.
        List<String> star = new ArrayList<>();
        for (ObjectItem item : items(chat)) {
            if (item.getType() == ObjectItem.TYPE_IMAGE) {
                star.add("picture " + item.getUrimessageimage());
            } else if (item.getType() == ObjectItem.TYPE_MESSAGE) {
                star.add(item.getMessagetext());
            }
        }
        // Star items 0 to 2 are the greeting and two replies, so the first picture must sit at
        // index 3, with two fixed lines after it.
        int first = star.indexOf("picture 1");
        assertEquals(3, first);
        assertEquals("So Cool hihi!!", star.get(first + 1));
        assertEquals("What are you doing right now?", star.get(first + 2));
        int second = star.indexOf("picture 2");
        // Picture 2 must land at index 9, six items after picture 1, again followed by two fixed
        // lines.
        assertEquals(7 + 2, second);
        assertEquals("Send love for you!!!", star.get(second + 1));
        assertEquals("Did you see our last show?", star.get(second + 2));
        // The closing line must be at index 14, five items after picture 2.
        assertEquals(CLOSING, star.get(10 + 4));
        // Both pictures were handed out, so the stored picture index reads 2. It is read back
        // through preferences, so it outlives the activity.
        assertEquals(2, new PreferencesManager(chat).getImageIndex());
    }

    @Test
    public void aSecondOpeningShowsTheSavedHistory() throws Exception {
        ChatActivity first = openChatAndWait();
        // One round trip puts the user's line and a reply into the saved history.
        sendAndWait(first, "Remember me");
        Launcher.settle();
        List<String> before = new ArrayList<>();
        for (ObjectItem item : items(first)) {
            // Type and text together identify each item well enough to compare the two openings.
            before.add(item.getType() + " " + item.getMessagetext());
        }
        first.finish();

        ChatActivity second = openChat();
        List<String> after = new ArrayList<>();
        // Only the restored prefix is compared, because the second opening may already have
        // appended its new first line.
        for (ObjectItem item : items(second).subList(0, before.size())) {
            after.add(item.getType() + " " + item.getMessagetext());
        }
        assertEquals(before, after);
        // The second opening reads the next script.
        Launcher.waitFor(() -> items(second).size() > before.size());
        // The new script's first line lands right after the restored items.
        assertEquals("Hello! I'm happy to see your message.", items(second).get(before.size()).getMessagetext());
    }

    @Test
    public void chatShowsTheBannerWithTheFacebookAppOnline() throws Exception {
        // Without the Facebook package the banner is empty. With it, and the default connected
        // network, an AdView is added.
        assertEquals(0, ((ViewGroup) openChat().findViewById(R.id.fb_banner_chat)).getChildCount());
        CallBtsTest.installFacebook();
        ViewGroup banner = (ViewGroup) openChat().findViewById(R.id.fb_banner_chat);
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }
}
