// Stand-in for Realm 0.87's io.realm.RealmList: a plain list when unmanaged, a view of a row's
// LinkView when managed.
package io.realm;

import io.realm.internal.LinkView;
import io.realm.internal.Row;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmList<E extends RealmObject> extends AbstractList<E> {

    private List<E> list;
    private Class<E> clazz;
    private LinkView view;
    private Realm realm;

    public RealmList() {
        list = new ArrayList<E>();
    }

    RealmList(Class<E> clazz, LinkView view, Realm realm) {
        this.clazz = clazz;
        this.view = view;
        this.realm = realm;
    }

    @Override
    public E get(int location) {
        return view == null ? list.get(location) : realm.get(clazz, view.getUncheckedRow(location));
    }

    @Override
    public int size() {
        return view == null ? list.size() : (int) view.size();
    }

    /**
     * A managed list links the row of the object, which must be managed by the same Realm.
     */
    @Override
    public void add(int location, E object) {
        if (view == null) {
            list.add(location, object);
        } else {
            view.insert(location, object.row.getIndex());
        }
    }

    /**
     * Unmanaged lists only.
     */
    @Override
    public E set(int location, E object) {
        return list.set(location, object);
    }

    @Override
    public void clear() {
        if (view == null) {
            list.clear();
        } else {
            view.clear();
        }
    }

    /**
     * Managed lists only.
     */
    public RealmQuery<E> where() {
        List<Row> rows = new ArrayList<Row>();
        for (long i = 0; i < view.size(); i++) {
            rows.add(view.getUncheckedRow(i));
        }
        return new RealmQuery<E>(realm, clazz, rows);
    }
}
