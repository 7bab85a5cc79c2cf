/*
 * Stand-in for the accessor interface that Realm's annotation processor writes from
 * KanjiRealmEntry (see Realm.java).
 */
package io.realm;

public interface KanjiRealmEntryRealmProxyInterface {
    int realmGet$id();
    void realmSet$id(int id);
    boolean realmGet$isFavorited();
    void realmSet$isFavorited(boolean isFavorited);
    boolean realmGet$isRemembered();
    void realmSet$isRemembered(boolean isRemembered);
    int realmGet$lesson();
    void realmSet$lesson(int lesson);
}
