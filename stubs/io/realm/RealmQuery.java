/* Stand-in for Realm's RealmQuery (see Realm.java): filters objects by a named field's value. */
package io.realm;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;

public class RealmQuery<E> {
    private final Class<E> clazz;
    private final List<E> matches;

    RealmQuery(Class<E> clazz, List<E> matches) {
        this.clazz = clazz;
        this.matches = matches;
    }

    /**
     * Filters right away here, while Realm runs the query only at findAll or count.
     */
    public RealmQuery<E> equalTo(String field, int value) {
        return filter(field, value);
    }

    public RealmQuery<E> equalTo(String field, boolean value) {
        return filter(field, value);
    }

    private RealmQuery<E> filter(String name, Object value) {
        try {
            Field field = clazz.getDeclaredField(name);
            field.setAccessible(true);
            for (Iterator<E> it = matches.iterator(); it.hasNext(); ) {
                if (!value.equals(field.get(it.next()))) it.remove();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(matches);
    }

    public long count() {
        return matches.size();
    }
}
