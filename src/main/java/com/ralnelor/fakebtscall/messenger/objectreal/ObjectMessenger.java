/*
 * Realm model for one chat message: a primary-key id, a sender marker kept as a string, a boolean
 * check flag and the message text in inputStream. Each public getter and setter goes through the
 * matching realmGet$ or realmSet$ method. A Realm proxy subclass that overrides those methods can
 * therefore serve the values from the database, while an instance built with new simply reads and
 * writes its own fields.
 */
package com.ralnelor.fakebtscall.messenger.objectreal;

import io.realm.ObjectMessengerRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class ObjectMessenger extends RealmObject implements ObjectMessengerRealmProxyInterface {
    /**
     * Realm keeps this value unique within the table of ObjectMessenger objects.
     */
    @PrimaryKey
    public String _id;
    public String _isSender;
    public boolean check;
    public String inputStream;

    public ObjectMessenger() {
        // Only a proxy created by Realm has an object context to inject; a plain instance skips
        // this step and stays unmanaged.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String get_id() {
        return realmGet$_id();
    }

    public void set_id(String _id) {
        realmSet$_id(_id);
    }

    public String get_isSender() {
        return realmGet$_isSender();
    }

    public void set_isSender(String _isSender) {
        realmSet$_isSender(_isSender);
    }

    public boolean isCheck() {
        return realmGet$check();
    }

    public void setCheck(boolean check) {
        realmSet$check(check);
    }

    public String getInputStream() {
        return realmGet$inputStream();
    }

    public void setInputStream(String inputStream) {
        realmSet$inputStream(inputStream);
    }

    @Override
    public String realmGet$_id() {
        return this._id;
    }

    @Override
    public String realmGet$_isSender() {
        return this._isSender;
    }

    @Override
    public boolean realmGet$check() {
        return this.check;
    }

    @Override
    public String realmGet$inputStream() {
        return this.inputStream;
    }

    @Override
    public void realmSet$_id(String _id) {
        this._id = _id;
    }

    @Override
    public void realmSet$_isSender(String _isSender) {
        this._isSender = _isSender;
    }

    @Override
    public void realmSet$check(boolean check) {
        this.check = check;
    }

    @Override
    public void realmSet$inputStream(String inputStream) {
        this.inputStream = inputStream;
    }
}
