/*
 * Opens one shared Realm database and a Firebase Analytics handle when the app process starts, and
 * offers a static helper that logs analytics events through that handle.
 */
package com.cylerix.kanji2;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class App extends Application {
    public static Realm realm;
    public static FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate() {
        super.onCreate();

        Realm.init(getApplicationContext());

        //realm config
        RealmConfiguration config = new RealmConfiguration.Builder()
                .name("realm_v2")
                .schemaVersion(2)
                .deleteRealmIfMigrationNeeded()
                .build();
        // Set as the default so that later default-instance lookups open the same "realm_v2" file.
        // A schema change deletes the stored data instead of migrating it.
        Realm.setDefaultConfiguration(config);
        realm = Realm.getInstance(config);

        // Obtain the FirebaseAnalytics instance
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    public static void sendStatistics(String key, String paramsKey, String paramsValue) {
        // Does nothing until onCreate has stored the analytics handle.
        if (mFirebaseAnalytics == null) return;
        // Stays null for an empty key. For example, sendStatistics("open", "", "x") logs "open"
        // with no parameters.
        Bundle params = null;
        if (!TextUtils.isEmpty(paramsKey) && !TextUtils.isEmpty(paramsKey)) {
            params = new Bundle();
            params.putString(paramsKey, paramsValue);
        }
        mFirebaseAnalytics.logEvent(key, params);
    }
}
