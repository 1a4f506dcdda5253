package com.ralnelor.fakebtscall.messenger.objectreal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FakeBtsManagerTest {

    /**
     * Built with the Robolectric application; later tests rely on a new manager seeing what this
     * one committed.
     */
    private final FakeBtsManager manager = new FakeBtsManager(RuntimeEnvironment.getApplication());

    private static ObjectUser user(String id) {
        ObjectUser user = new ObjectUser();
        user.set_id(id);
        user.setName("Jin");
        return user;
    }

    private static ObjectUser storedUser(String id) {
        // A new instance queried outside a transaction rereads the store file, so it sees what the
        // manager has committed.
        return Realm.getDefaultInstance().where(ObjectUser.class).equalTo("_id", id).findFirst();
    }

    private static ObjectItem item(String id, String text) {
        return new ObjectItem.Builder(ObjectItem.TYPE_MESSAGE).id(id).bmessagetext(text).build();
    }

    @Test
    public void addUserThenDeleteUserLeavesNoUser() {
        manager.addUser(user("u1"));
        manager.addUser(user("u2"));
        assertEquals("Jin", storedUser("u1").getName());

        manager.deleteUser("u1");
        // Deleting an id that was never stored is expected to pass quietly and leave u2 in place.
        manager.deleteUser("nobody");
        assertNull(storedUser("u1"));
        assertNotNull(storedUser("u2"));
    }

    @Test
    public void addMessageStoresTheMessage() {
        ObjectMessenger messenger = new ObjectMessenger();
        messenger.set_id("m1");
        messenger.setInputStream("hello");
        manager.addMessage(messenger);

        ObjectMessenger stored = Realm.getDefaultInstance().where(ObjectMessenger.class).equalTo("_id", "m1").findFirst();
        assertEquals("hello", stored.getInputStream());
    }

    @Test
    public void addDetailMessageStoresEachDetailUnderItsMessageId() {
        manager.addDetailMessage("msg-9", "See you soon", true);
        manager.addDetailMessage("msg-9", "Bye!", false);

        List<ObjectDetail> details = Realm.getDefaultInstance().where(ObjectDetail.class).equalTo("idUserMessage", "msg-9").findAll();
        assertEquals(2, details.size());
        assertEquals("See you soon", details.get(0).getMessage());
        assertTrue(details.get(0).isSender());
        assertEquals("Bye!", details.get(1).getMessage());
        assertFalse(details.get(1).isSender());
    }

    @Test
    public void chatItemsAreKeptInOrderForANewManager() {
        // CheckData is expected to be false here, before this test stores any item.
        assertFalse(manager.CheckData());
        manager.setData(item("a", "first"));
        manager.setData(item("b", "second"));

        FakeBtsManager later = new FakeBtsManager(RuntimeEnvironment.getApplication());
        assertTrue(later.CheckData());
        List<ObjectItem> data = later.getData();
        assertEquals(2, data.size());
        assertEquals("first", data.get(0).getMessagetext());
        assertEquals("second", data.get(1).getMessagetext());

        // Copies are detached: changing one leaves the store as it was.
        data.get(0).setMessagetext("changed");
        assertEquals("first", later.getData().get(0).getMessagetext());
    }

    @Test
    public void anItemWhoseIdIsStoredIsRefused() {
        manager.setData(item("a", "first"));
        try {
            manager.setData(item("a", "again"));
            fail("a second item with the same id was stored");
        } catch (IllegalArgumentException expected) {
            // refused
        }
        // Counted through a new manager so the check reads the stored file, which shows the
        // refused item did not replace or add to the first one.
        assertEquals(1, new FakeBtsManager(RuntimeEnvironment.getApplication()).getData().size());
    }
}
