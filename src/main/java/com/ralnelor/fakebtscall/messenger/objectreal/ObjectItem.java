/*
 * Realm model for a chat entry: a type code, text or image content, user and sender ids, a
 * creation time, a user name and avatar, location strings, and the isMe and isTime flags.
 * Instances can be assembled with the nested Builder. It fixes the type at construction, gathers
 * optional fields through chained calls, and copies them onto a new ObjectItem in build. Built
 * items stay unmanaged until FakeBtsManager.setData copies them into Realm.
 */
package com.ralnelor.fakebtscall.messenger.objectreal;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

 public class ObjectItem extends RealmObject{

    /**
     * Values for mType, passed to Builder(int) and read back through getType.
     */
    public static final int TYPE_MESSAGE = 0;
    public static final int TYPE_MESSAGE_ME = 1;
    public static final int TYPE_ACTION = 2;
    public static final int TYPE_IMAGE = 3;
    public static final int TYPE_IMAGE_ME = 4;
    public static final int TYPE_TIME = 5;
    /**
     * isTime and timeOnline have setters, but Builder never sets them, so built items have isTime
     * false and timeOnline null until set directly.
     */
    public boolean isTime, isMe;
    public String timeOnline;
    /**
     * These private fields are reachable only through the accessors below; build fills each of
     * them from the Builder.
     */
    private String imageUserChat, id_user_send, created_at, messageimage, messagetext, _idContenMessage, Urimessageimage, _idUser, mUsername,latitude,longitude;
    /**
     * Primary key, filled from Builder.id; it is null when id was never called on the builder.
     */
    @PrimaryKey
    public String _id;
    private int mType;


    public ObjectItem() {
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String get_idContenMessage() {
        return _idContenMessage;
    }

    public void set_idContenMessage(String _idContenMessage) {
        this._idContenMessage = _idContenMessage;
    }

    public String get_idUser() {
        return _idUser;
    }

    public void set_idUser(String _idUser) {
        this._idUser = _idUser;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getId_user_send() {
        return id_user_send;
    }

    public void setId_user_send(String id_user_send) {
        this.id_user_send = id_user_send;
    }

    public String getImageUserChat() {
        return imageUserChat;
    }

    public void setImageUserChat(String imageUserChat) {
        this.imageUserChat = imageUserChat;
    }

    public boolean isMe() {
        return isMe;
    }

    public void setMe(boolean me) {
        isMe = me;
    }

    public boolean isTime() {
        return isTime;
    }

    public void setTime(boolean time) {
        isTime = time;
    }


    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Returns mType, which only setmType changes; Builder.build sets it from the type given to the
     * Builder.
     */
    public int getType() {
        return mType;
    }

    public String getmUsername() {
        return mUsername;
    }

    public void setmUsername(String mUsername) {
        this.mUsername = mUsername;
    }

    public String getMessageimage() {
        return messageimage;
    }

    public void setMessageimage(String messageimage) {
        this.messageimage = messageimage;
    }

    public String getMessagetext() {
        return messagetext;
    }

    public void setMessagetext(String messagetext) {
        this.messagetext = messagetext;
    }

    public void setmType(int mType) {this.mType = mType;}

    public String getTimeOnline() {return timeOnline;}

    public void setTimeOnline(String timeOnline) { this.timeOnline = timeOnline;}

    public String getUrimessageimage() {
        return Urimessageimage;
    }

    public void setUrimessageimage(String urimessageimage) {
        Urimessageimage = urimessageimage;
    }

    /**
     * Collects fields before creating an ObjectItem: the type is final and set once, the strings
     * start null, and isMe starts false.
     */
    public static class Builder {
        private final int mType;
        private String _idUser, messageimage, Urimessageimage, mUsername, latitude,longitude,_idContenMessage,messagetext,created_at,imageUserChat,id,id_user_send;
        private boolean isMe = false;


        public Builder(int type) {
            mType = type;
        }

        public Builder id(String id){
            this.id = id;
            return this;
        }

        public Builder b_idUser(String _idUser){
            this._idUser = _idUser;
            return this;
        }

        public Builder bmUsername(String mUsername){
            this.mUsername = mUsername;
            return this;
        }

        /**
         * Latitude and longitude are set together, both kept as strings.
         */
        public Builder blocation(String latitude,String longitude){
            this.latitude = latitude;
            this.longitude = longitude;
            return this;
        }

        public Builder bmessageimage(String messageimage){
            this.messageimage = messageimage;
            return this;
        }

        public Builder bimageUserChat(String imageUserChat){
            this.imageUserChat = imageUserChat;
            return this;
        }

        public Builder bmessagetext(String messagetext){
            this.messagetext = messagetext;
            return this;
        }

        public Builder bcreated_at(String created_at){
            this.created_at = created_at;
            return this;
        }

        public Builder b_idContenMessage(String _idContenMessage){
            this._idContenMessage = _idContenMessage;
            return this;
        }

        /**
         * Unlike the other builder setters this returns nothing, so it cannot sit inside a call
         * chain; it updates the same field as bmUsername.
         */
        public void setmUsername(String mUsername) {
            this.mUsername = mUsername;
        }

        /**
         * Stays false when not called, and build copies it through setMe.
         */
        public Builder isMe( boolean isMe){
            this.isMe = isMe;
            return this;
        }

        public Builder bid_user_send(String id_user_send) {
            this.id_user_send = id_user_send;
            return this;
        }

        public Builder bUrimessageimage(String urimessageimage) {
            this.Urimessageimage = urimessageimage;
            return this;
        }

        /**
         * Each call creates a new unmanaged ObjectItem from the current builder values, so one
         * builder can produce several items. Example: new
         * Builder(TYPE_MESSAGE_ME).id("a").bmessagetext("hi").isMe(true).build() yields _id "a",
         * type 1, messagetext "hi" and isMe true, with every other string null.
         */
        public ObjectItem build(){
            ObjectItem object = new ObjectItem();
            object.set_id(this.id);
            object.setmType(mType);
            object.set_idContenMessage(this._idContenMessage);
            object.setCreated_at(this.created_at);
            object.setMessageimage(this.messageimage);
            object.setMessagetext(this.messagetext);
            object.setId_user_send(this.id_user_send);
            object.set_idUser(this._idUser);
            object.setImageUserChat(this.imageUserChat);
            object.setmUsername(this.mUsername);
            object.setUrimessageimage(this.Urimessageimage);
            object.setMe(this.isMe);
            object.setLatitude(this.latitude);
            object.setLongitude(this.longitude);

            return object;
        }

    }

}
