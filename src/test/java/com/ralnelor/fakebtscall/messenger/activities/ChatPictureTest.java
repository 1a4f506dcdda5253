/*
 * Tests picking a picture in the chat through ImgFrag. A stub content provider takes the media
 * store authority, so the sheet's query finds one picture, id 42, and Glide can open its bytes.
 * One test grants storage permission and picks the picture. It expects the pick posted as the
 * user's item, then one of three captions, and the reopened sheet marking that cell. The other
 * refuses the permission and expects a toast and no new item.
 */
package com.ralnelor.fakebtscall.messenger.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ralnelor.fakebtscall.messenger.Launcher;
import com.ralnelor.fakebtscall.messenger.R;
import com.ralnelor.fakebtscall.messenger.objectreal.ObjectItem;
import com.ralnelor.fakebtscall.messenger.view.ImgFrag;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatPictureTest {

    /**
     * The URI that the stub's single row yields: EXTERNAL_CONTENT_URI with id 42 appended.
     */
    static final String PICTURE = "content://media/external/images/media/42";

    /** The device's media store, holding one picture. */
    public static class MediaStoreWithOnePicture extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Only _ID is provided, which is all ImgFrag projects. Any other URI gets an empty
            // cursor.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID});
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                cursor.addRow(new Object[]{42L});
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Serves a real image copied from raw resources into a cache file, so the decoder gets
            // valid bytes. The copy is rewritten on each open.
            File picture = new File(getContext().getCacheDir(), "42.png");
            try (InputStream in = getContext().getResources().openRawResource(R.raw.bg_v)) {
                Files.copy(in, picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                // openFile may only throw FileNotFoundException, so the IO error is wrapped in
                // one.
                throw new FileNotFoundException(e.toString());
            }
            return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            // The same image type is reported for every URI.
            return "image/png";
        }

        /**
         * The sheet only reads, so the write operations do nothing.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        Launcher.soundingPhone(new ArrayList<>());
        // Replaces the media store for this test, so ImgFrag's query reads the stub.
        Robolectric.setupContentProvider(MediaStoreWithOnePicture.class, MediaStore.AUTHORITY);
    }

    /**
     * Taps the add button and lets the sheet's show transaction run. It then finds the sheet by
     * its tag and returns its grid, failing if the dialog is not showing.
     */
    private static RecyclerView openSheet(ChatActivity chat) throws Exception {
        chat.findViewById(R.id.addchat).performClick();
        Launcher.settle();
        ImgFrag sheet = (ImgFrag) chat.getSupportFragmentManager().findFragmentByTag("ImgFrag");
        assertTrue(sheet.getDialog().isShowing());
        return (RecyclerView) sheet.getView();
    }

    @Test
    public void pickedPictureIsPostedAsMineAndACaptionFollows() throws Exception {
        // Granted beforehand, so the add button opens the sheet rather than asking for the
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChatActivity chat = ChatActivityTest.openChatAndWait();

        RecyclerView grid = openSheet(chat);
        assertEquals(1, grid.getAdapter().getItemCount());
        View cell = grid.findViewHolderForAdapterPosition(0).itemView;
        ImageView picture = (ImageView) cell.findViewById(R.id.iv_img);
        Launcher.waitFor(() -> picture.getDrawable() != null);
        assertNotNull(picture.getDrawable());
        // Nothing has been picked yet, so the cell is not marked.
        assertFalse(cell.isSelected());
        cell.performClick();
        Launcher.settle();
        // The tap dismissed the sheet, so its tag no longer resolves.
        assertNull(chat.getSupportFragmentManager().findFragmentByTag("ImgFrag"));

        List<ObjectItem> items = ChatActivityTest.items(chat);
        // Index 1: the picked picture follows the greeting.
        ObjectItem mine = items.get(1);
        assertEquals(ObjectItem.TYPE_IMAGE_ME, mine.getType());
        assertTrue(mine.isMe());
        assertEquals(PICTURE, mine.getUrimessageimage());
        Launcher.waitFor(() -> items.size() > 2);
        List<String> captions = Arrays.asList("It's nice picture!", "You are so cool!", "Love you so much!!!");
        // The caption varies among three lines, so only membership is checked.
        assertTrue(captions.contains(items.get(2).getMessagetext()));

        // Opened again, the sheet marks the picture picked last.
        assertTrue(openSheet(chat).findViewHolderForAdapterPosition(0).itemView.isSelected());
    }

    @Test
    public void refusedPermissionShowsCannotOpenAlbumAndAddsNothing() throws Exception {
        ChatActivity chat = ChatActivityTest.openChatAndWait();
        chat.findViewById(R.id.addchat).performClick();

        // Without a grant, the add button requests only the storage permission.
        ShadowActivity.PermissionsRequest request = shadowOf(chat).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(request.requestedPermissions));
        // Delivers the refusal by hand, as the system dialog would.
        chat.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        Launcher.settle();

        assertEquals("Cannot open album", ShadowToast.getTextOfLatestToast());
        assertNull(chat.getSupportFragmentManager().findFragmentByTag("ImgFrag"));
        // Still only the greeting.
        assertEquals(1, ChatActivityTest.items(chat).size());
    }
}
