/* Stand-in for Realm's RealmConfiguration (see Realm.java): the store's file name and schema. */
package io.realm;

import java.util.List;

public class RealmConfiguration {
    String name;
    long schemaVersion;
    List<RealmObject> objects; // loaded on first use, guarded by this configuration

    public static class Builder {
        private final RealmConfiguration config = new RealmConfiguration();

        public Builder name(String name) {
            config.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            config.schemaVersion = schemaVersion;
            return this;
        }

        // The store always starts empty on another schema version, as this asks.
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return config;
        }
    }
}
