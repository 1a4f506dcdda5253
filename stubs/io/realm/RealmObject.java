/*
 * Stand-in for Realm (the real library runs only on Android's native code). A stored object knows
 * its Realm, so it can delete itself; objects are Serializable so that Realm can keep them in a
 * file and hand out detached copies.
 */
package io.realm;

import java.io.Serializable;

public abstract class RealmObject implements Serializable {
    transient Realm realm;

    public void deleteFromRealm() {
        if (realm == null) {
            throw new IllegalStateException("This object is not stored in a Realm");
        }
        realm.remove(this);
    }
}
