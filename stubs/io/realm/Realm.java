/*
 * Stand-in for Realm (the real library runs only on Android's native code), with only what the
 * app calls. The default Realm is the file default.realm in the app's files directory: a write
 * transaction reads it and commitTransaction writes it back; a query outside a transaction reads
 * it afresh, so every instance sees what another has committed.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class Realm {
    private static File file;

    private List<RealmObject> objects = new ArrayList<>();
    private boolean inTransaction;

    public static void init(Context context) {
        file = new File(context.getFilesDir(), "default.realm");
    }

    public static Realm getDefaultInstance() {
        if (file == null) {
            throw new IllegalStateException("Call Realm.init(Context) before getDefaultInstance()");
        }
        // Each call makes a new instance here, whereas Realm's own getDefaultInstance returns a
        // reference-counted instance cached per thread that must be closed.
        return new Realm();
    }

    public void beginTransaction() {
        objects = read();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(serialize(objects));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
        inTransaction = false;
    }

    /**
     * Stores a copy of the object and returns that copy. An object whose primary key value is
     * already stored for its class is refused.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        checkInTransaction();
        Field key = primaryKey(object.getClass());
        if (key != null) {
            Object value = fieldValue(object, key);
            for (RealmObject stored : objects) {
                if (stored.getClass() == object.getClass() && equal(value, fieldValue(stored, key))) {
                    throw new IllegalArgumentException("Primary key value already exists: " + value);
                }
            }
        }
        E managed = copy(object);
        managed.realm = this;
        objects.add(managed);
        return managed;
    }

    /**
     * This stub copies any object, stored or not, while Realm's own copyFromRealm throws
     * IllegalArgumentException for an object that is not a valid managed one.
     */
    public <E extends RealmObject> E copyFromRealm(E object) {
        return copy(object);
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> realmObjects) {
        ArrayList<E> copies = new ArrayList<>();
        for (E object : realmObjects) {
            copies.add(copy(object));
        }
        return copies;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        if (!inTransaction) {
            objects = read();
        }
        return new RealmQuery<>(clazz, objects);
    }

    void remove(RealmObject object) {
        checkInTransaction();
        objects.remove(object);
        object.realm = null;
    }

    static Object fieldValue(Object object, Field field) {
        try {
            field.setAccessible(true);
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    return field;
                }
            }
        }
        return null;
    }

    private void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify a Realm outside a write transaction");
        }
    }

    @SuppressWarnings("unchecked")
    private List<RealmObject> read() {
        if (!file.exists()) {
            return new ArrayList<>();
        }
        try (InputStream in = new FileInputStream(file)) {
            List<RealmObject> stored = (List<RealmObject>) new ObjectInputStream(in).readObject();
            for (RealmObject object : stored) {
                object.realm = this;
            }
            return stored;
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        try {
            return (E) new ObjectInputStream(new ByteArrayInputStream(serialize(object))).readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] serialize(Object object) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
