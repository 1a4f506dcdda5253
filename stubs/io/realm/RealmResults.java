/*
 * Stand-in for Realm (the real library runs only on Android's native code): the stored objects a
 * query matched.
 */
package io.realm;

import java.util.ArrayList;

public class RealmResults<E> extends ArrayList<E> {
}
