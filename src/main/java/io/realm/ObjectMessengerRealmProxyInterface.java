/*
 * Declares realmGet$/realmSet$ accessor pairs for a messenger entry: a string id, a string input
 * stream, a string sender field and a boolean check flag.
 */
package io.realm;

public interface ObjectMessengerRealmProxyInterface {
    public String realmGet$_id();
    public void realmSet$_id(String value);
    public String realmGet$inputStream();
    public void realmSet$inputStream(String value);
    /**
     * Unlike check, this sender field is typed String, not boolean.
     */
    public String realmGet$_isSender();
    public void realmSet$_isSender(String value);
    public boolean realmGet$check();
    public void realmSet$check(boolean value);
}
