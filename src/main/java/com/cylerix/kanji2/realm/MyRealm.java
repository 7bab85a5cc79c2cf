/*
 * Returns Realm's default instance, which every KanjiRealmEntry helper uses to reach the database.
 */
package com.cylerix.kanji2.realm;

import io.realm.Realm;

public class MyRealm {
    public static Realm getRealm() {
        return Realm.getDefaultInstance();
    }
}
