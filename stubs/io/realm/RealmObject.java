/* Stand-in for Realm's RealmObject (see Realm.java): Serializable, so the store can save models. */
package io.realm;

import java.io.Serializable;

public abstract class RealmObject implements Serializable {
}
