// Stand-in for Realm 0.87's io.realm.RealmObject: base of the models. The proxies set realm and
// row on managed objects; unmanaged ones have neither.
package io.realm;

import io.realm.internal.Row;

public abstract class RealmObject {

    protected Row row;
    protected Realm realm;

    /**
     * False for an unmanaged object and for one whose row was removed.
     */
    public boolean isValid() {
        return row != null && row.isAttached();
    }
}
