// Stand-in for Realm 0.87's io.realm.internal.LinkView: a row's ordered links, held as row
// indices into the target table.
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

public class LinkView {

    private final Table target;
    private final List<Long> rowIndices = new ArrayList<Long>();

    LinkView(Table target) {
        this.target = target;
    }

    private List<Long> edit() {
        target.group.checkWrite();
        return rowIndices;
    }

    public long size() {
        return rowIndices.size();
    }

    public Row getUncheckedRow(long pos) {
        return target.getUncheckedRow(rowIndices.get((int) pos));
    }

    public void add(long rowIndex) {
        edit().add(rowIndex);
    }

    public void insert(long pos, long rowIndex) {
        edit().add((int) pos, rowIndex);
    }

    public void clear() {
        edit().clear();
    }
}
