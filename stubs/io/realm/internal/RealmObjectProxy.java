/* Stand-in for Realm's proxy type (see io/realm/Realm.java); the store keeps plain objects. */
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
