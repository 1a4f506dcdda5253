/*
 * Stand-in for Realm (the real library runs only on Android's native code). The stand-in makes no
 * proxies, so nothing implements this; the models only test for it.
 */
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
