/*
 * Declares Realm-style realmGet$/realmSet$ accessor pairs for four fields: message text, a boolean
 * sender flag and two string ids.
 */
package io.realm;

public interface ObjectDetailRealmProxyInterface {
    public String realmGet$message();
    public void realmSet$message(String value);
    public boolean realmGet$isSender();
    public void realmSet$isSender(boolean value);
    public String realmGet$_id();
    public void realmSet$_id(String value);
    public String realmGet$idUserMessage();
    public void realmSet$idUserMessage(String value);
}
