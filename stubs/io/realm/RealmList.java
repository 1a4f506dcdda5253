/*
 * Stand-in for Realm (the real library runs only on Android's native code): a to-many link, here a
 * plain list.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
