package com.ralnelor.fakebtscall.messenger.objectreal;

import io.realm.ObjectUserRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model for one contact and its messages. As with ObjectMessenger, a proxy subclass
 * overrides realmGet$/realmSet$ on managed instances.
 */
public class ObjectUser extends RealmObject implements ObjectUserRealmProxyInterface {
    private String _id;
    public String active;
    public String color;
    public String image;
    /**
     * Links to stored ObjectMessenger rows. On an unmanaged instance it stays null until
     * setMessage is called.
     */
    public RealmList<ObjectMessenger> message;
    public String name;
    public String timeAgo;

    /**
     * Injects the Realm context only when this is a proxy; a plain new object stays unmanaged.
     */
    public ObjectUser() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String get_id() {
        return realmGet$_id();
    }

    public void set_id(String str) {
        realmSet$_id(str);
    }

    public String getActive() {
        return realmGet$active();
    }

    public void setActive(String str) {
        realmSet$active(str);
    }

    public String getColor() {
        return realmGet$color();
    }

    public void setColor(String str) {
        realmSet$color(str);
    }

    public String getImage() {
        return realmGet$image();
    }

    public void setImage(String str) {
        realmSet$image(str);
    }

    /**
     * On a managed user this list is live, so changing it writes links and must happen inside a
     * write transaction.
     */
    public RealmList<ObjectMessenger> getMessage() {
        return realmGet$message();
    }

    public void setMessage(RealmList<ObjectMessenger> realmList) {
        realmSet$message(realmList);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String str) {
        realmSet$name(str);
    }

    public String getTimeAgo() {
        return realmGet$timeAgo();
    }

    public void setTimeAgo(String str) {
        realmSet$timeAgo(str);
    }

    @Override
    public String realmGet$_id() {
        return this._id;
    }

    @Override
    public String realmGet$active() {
        return this.active;
    }

    @Override
    public String realmGet$color() {
        return this.color;
    }

    @Override
    public String realmGet$image() {
        return this.image;
    }

    @Override
    public RealmList realmGet$message() {
        return this.message;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public String realmGet$timeAgo() {
        return this.timeAgo;
    }

    @Override
    public void realmSet$_id(String str) {
        this._id = str;
    }

    @Override
    public void realmSet$active(String str) {
        this.active = str;
    }

    @Override
    public void realmSet$color(String str) {
        this.color = str;
    }

    @Override
    public void realmSet$image(String str) {
        this.image = str;
    }

    @Override
    public void realmSet$message(RealmList realmList) {
        this.message = realmList;
    }

    @Override
    public void realmSet$name(String str) {
        this.name = str;
    }

    @Override
    public void realmSet$timeAgo(String str) {
        this.timeAgo = str;
    }
}
