/*
 * Realm model for one message entry: its own _id, the idUserMessage it belongs to, the text, and
 * whether the user sent it. Plain getters and setters read and write the public fields.
 */
package com.ralnelor.fakebtscall.messenger.objectreal;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ObjectDetail extends RealmObject {

    /**
     * copyToRealm with an _id that is already stored throws, so callers need distinct values, as
     * addDetailMessage produces.
     */
    @PrimaryKey
    public String _id;
    public String idUserMessage;
    public boolean isSender;
    public String message;

    public ObjectDetail() {
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getIdUserMessage() {
        return idUserMessage;
    }

    public void setIdUserMessage(String idUserMessage) {
        this.idUserMessage = idUserMessage;
    }

    public boolean isSender() {
        return isSender;
    }

    public void setSender(boolean sender) {
        isSender = sender;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
