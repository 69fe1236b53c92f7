// Stand-in for Realm 0.87's io.realm.RealmResults: a snapshot of the rows a query matched.
package io.realm;

import io.realm.internal.Row;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Row> rows;

    RealmResults(Realm realm, Class<E> clazz, List<Row> rows) {
        this.realm = realm;
        this.clazz = clazz;
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        return realm.get(clazz, rows.get(location));
    }

    @Override
    public int size() {
        return rows.size();
    }

    /**
     * Sums an integer column and returns a Long.
     */
    public Number sum(String fieldName) {
        long column = realm.getTable(clazz).getColumnIndex(fieldName);
        long sum = 0;
        for (Row row : rows) {
            sum += row.getLong(column);
        }
        return sum;
    }
}
