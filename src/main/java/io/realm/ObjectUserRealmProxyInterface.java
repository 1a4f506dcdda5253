/*
 * Declares realmGet$/realmSet$ accessor pairs for a user record. It has six string fields and a
 * list of ObjectMessenger entries that ties each user to its messages.
 */
package io.realm;

import com.ralnelor.fakebtscall.messenger.objectreal.ObjectMessenger;

public interface ObjectUserRealmProxyInterface {
    public String realmGet$_id();
    public void realmSet$_id(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$color();
    public void realmSet$color(String value);
    public String realmGet$image();
    public void realmSet$image(String value);
    /**
     * Active is a String rather than a boolean, so its values are whatever text callers store.
     */
    public String realmGet$active();
    public void realmSet$active(String value);
    public String realmGet$timeAgo();
    public void realmSet$timeAgo(String value);
    /**
     * This is the only non-string field: a RealmList of ObjectMessenger.
     */
    public RealmList<ObjectMessenger> realmGet$message();
    public void realmSet$message(RealmList<ObjectMessenger> value);
}
