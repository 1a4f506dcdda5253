/*
 * Realm model for one chat contact: display strings for name, image, colour, activity and a time
 * label, plus a RealmList of ObjectMessenger that links the contact to its messages. The public
 * getters and setters delegate to realmGet$ and realmSet$, the same pattern ObjectMessenger uses,
 * so a Realm proxy can take over storage for managed objects. The constructor injects Realm's
 * context only when the instance is such a proxy.
 */
package com.ralnelor.fakebtscall.messenger.objectreal;

import io.realm.ObjectUserRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class ObjectUser extends RealmObject implements ObjectUserRealmProxyInterface {
    private String _id;
    public String active;
    public String color;
    public String image;
    /**
     * This field is never initialised here, so on an unmanaged instance the list is null until
     * setMessage is called.
     */
    public RealmList<ObjectMessenger> message;
    public String name;
    public String timeAgo;

    public ObjectUser() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The getter reads through realmGet$_id rather than the private field, so a proxy override is
     * honoured.
     */
    public String get_id() {
        return realmGet$_id();
    }

    public void set_id(String _id) {
        realmSet$_id(_id);
    }

    public String getActive() {
        return realmGet$active();
    }

    public void setActive(String active) {
        realmSet$active(active);
    }

    public String getColor() {
        return realmGet$color();
    }

    public void setColor(String color) {
        realmSet$color(color);
    }

    public String getImage() {
        return realmGet$image();
    }

    public void setImage(String image) {
        realmSet$image(image);
    }

    public RealmList<ObjectMessenger> getMessage() {
        return realmGet$message();
    }

    /**
     * On an unmanaged instance the given list itself is stored, not a copy, so later changes to
     * that list show through getMessage.
     */
    public void setMessage(RealmList<ObjectMessenger> message) {
        realmSet$message(message);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getTimeAgo() {
        return realmGet$timeAgo();
    }

    public void setTimeAgo(String timeAgo) {
        realmSet$timeAgo(timeAgo);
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
    public RealmList<ObjectMessenger> realmGet$message() {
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
    public void realmSet$_id(String _id) {
        this._id = _id;
    }

    @Override
    public void realmSet$active(String active) {
        this.active = active;
    }

    @Override
    public void realmSet$color(String color) {
        this.color = color;
    }

    @Override
    public void realmSet$image(String image) {
        this.image = image;
    }

    @Override
    public void realmSet$message(RealmList<ObjectMessenger> message) {
        this.message = message;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$timeAgo(String timeAgo) {
        this.timeAgo = timeAgo;
    }
}
