// Stand-in for Realm 0.87's io.realm.RealmQuery: filters a list of rows as conditions are added.
package io.realm;

import io.realm.internal.Row;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Row> rows;

    RealmQuery(Realm realm, Class<E> clazz, List<Row> rows) {
        this.realm = realm;
        this.clazz = clazz;
        this.rows = rows;
    }

    public RealmQuery<E> equalTo(String fieldName, boolean value) {
        long column = realm.getTable(clazz).getColumnIndex(fieldName);
        // Filters at once, while Realm runs the query only on count or findAll.
        rows.removeIf(row -> row.getBoolean(column) != value);
        return this;
    }

    public long count() {
        return rows.size();
    }

    public RealmResults<E> findAll() {
        return new RealmResults<E>(realm, clazz, new ArrayList<Row>(rows));
    }
}
