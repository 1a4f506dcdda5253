/*
 * Stand-in for Realm (the real library runs only on Android's native code): filters the stored
 * objects of one class by field values.
 */
package io.realm;

import java.lang.reflect.Field;

public class RealmQuery<E extends RealmObject> {
    private final RealmResults<E> matches = new RealmResults<>();

    RealmQuery(Class<E> clazz, Iterable<RealmObject> objects) {
        for (RealmObject object : objects) {
            if (object.getClass() == clazz) {
                matches.add(clazz.cast(object));
            }
        }
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        for (int i = matches.size() - 1; i >= 0; i--) {
            Object fieldValue = Realm.fieldValue(matches.get(i), field(matches.get(i).getClass(), fieldName));
            if (!Realm.equal(value, fieldValue)) {
                matches.remove(i);
            }
        }
        return this;
    }

    public E findFirst() {
        return matches.isEmpty() ? null : matches.get(0);
    }

    /**
     * Returns a plain list fixed at query time, while Realm's own RealmResults are live and follow
     * later commits.
     */
    public RealmResults<E> findAll() {
        return matches;
    }

    private static Field field(Class<?> clazz, String fieldName) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(fieldName);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("No field " + fieldName + " in " + clazz.getSimpleName());
    }
}
