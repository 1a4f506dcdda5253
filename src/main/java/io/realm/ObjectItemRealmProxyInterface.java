/*
 * Declares realmGet$/realmSet$ accessor pairs for the fields of one chat item. Each getter returns
 * the same type its setter takes. Most fields are strings; the exceptions are an int type code and
 * two boolean flags.
 */
package io.realm;

public interface ObjectItemRealmProxyInterface {
    /**
     * The type code is a plain int, and this interface sets no range on its values.
     */
    public int realmGet$mType();
    public void realmSet$mType(int value);
    public boolean realmGet$isMe();
    public void realmSet$isMe(boolean value);
    public String realmGet$mUsername();
    public void realmSet$mUsername(String value);
    /**
     * Latitude and longitude are stored as strings, so any numeric use needs a parse first.
     */
    public String realmGet$latitude();
    public void realmSet$latitude(String value);
    public String realmGet$longitude();
    public void realmSet$longitude(String value);
    public String realmGet$_idContenMessage();
    public void realmSet$_idContenMessage(String value);
    public String realmGet$timeOnline();
    public void realmSet$timeOnline(String value);
    public boolean realmGet$isTime();
    public void realmSet$isTime(boolean value);
    public String realmGet$messageimage();
    public void realmSet$messageimage(String value);
    /**
     * This is a separate string field from messageimage, with its own getter and setter.
     */
    public String realmGet$Urimessageimage();
    public void realmSet$Urimessageimage(String value);
    public String realmGet$messagetext();
    public void realmSet$messagetext(String value);
    public String realmGet$imageUserChat();
    public void realmSet$imageUserChat(String value);
    public String realmGet$_id();
    public void realmSet$_id(String value);
    public String realmGet$_idUser();
    public void realmSet$_idUser(String value);
    /**
     * The creation time is a string, so sorting or time arithmetic needs parsing first.
     */
    public String realmGet$created_at();
    public void realmSet$created_at(String value);
    public String realmGet$id_user_send();
    public void realmSet$id_user_send(String value);
}
