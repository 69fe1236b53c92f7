// Stand-in for Realm 0.87's io.realm.internal.Row: one row of a Table; it is detached when the
// table is cleared.
package io.realm.internal;

public class Row {

    private final Table table;
    private final long index;
    private Object[] cells;

    Row(Table table, long index, Object[] cells) {
        this.table = table;
        this.index = index;
        this.cells = cells;
    }

    private Object[] cells() {
        if (cells == null) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        return cells;
    }

    private void set(long columnIndex, Object value) {
        table.group.checkWrite();
        cells()[(int) columnIndex] = value;
    }

    void detach() {
        cells = null;
    }

    public boolean isAttached() {
        return cells != null;
    }

    public Table getTable() {
        return table;
    }

    public long getIndex() {
        return index;
    }

    public long getLong(long columnIndex) {
        return (Long) cells()[(int) columnIndex];
    }

    public void setLong(long columnIndex, long value) {
        set(columnIndex, value);
    }

    public String getString(long columnIndex) {
        return (String) cells()[(int) columnIndex];
    }

    public void setString(long columnIndex, String value) {
        set(columnIndex, value);
    }

    public void setNull(long columnIndex) {
        set(columnIndex, null);
    }

    public boolean getBoolean(long columnIndex) {
        return (Boolean) cells()[(int) columnIndex];
    }

    public void setBoolean(long columnIndex, boolean value) {
        set(columnIndex, value);
    }

    public LinkView getLinkList(long columnIndex) {
        return (LinkView) cells()[(int) columnIndex];
    }
}
