// Stand-in for Realm 0.87's io.realm.internal.Table: typed columns and rows kept in memory, in
// insertion order.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Table {

    final ImplicitTransaction group;
    private final String name;
    private final List<String> names = new ArrayList<String>();
    private final List<RealmFieldType> types = new ArrayList<RealmFieldType>();
    private final List<Boolean> nullables = new ArrayList<Boolean>();
    private final List<Table> targets = new ArrayList<Table>();
    private final Set<Long> indexed = new HashSet<Long>();
    private final List<Row> rows = new ArrayList<Row>();
    private long primaryKey = -2;

    Table(ImplicitTransaction group, String name) {
        this.group = group;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public long addColumn(RealmFieldType type, String name, boolean isNullable) {
        return addColumn(type, name, isNullable, null);
    }

    public long addColumnLink(RealmFieldType type, String name, Table target) {
        return addColumn(type, name, false, target);
    }

    private long addColumn(RealmFieldType type, String name, boolean isNullable, Table target) {
        names.add(name);
        types.add(type);
        nullables.add(isNullable);
        targets.add(target);
        return names.size() - 1;
    }

    public long getColumnCount() {
        return names.size();
    }

    public String getColumnName(long columnIndex) {
        return names.get((int) columnIndex);
    }

    public RealmFieldType getColumnType(long columnIndex) {
        return types.get((int) columnIndex);
    }

    public boolean isColumnNullable(long columnIndex) {
        return nullables.get((int) columnIndex);
    }

    /**
     * -1 when there is no such column.
     */
    public long getColumnIndex(String columnName) {
        return names.indexOf(columnName);
    }

    public Table getLinkTarget(long columnIndex) {
        return targets.get((int) columnIndex);
    }

    public boolean hasSameSchema(Table table) {
        return names.equals(table.names) && types.equals(table.types);
    }

    /**
     * Only records the index, unlike Realm, which builds one; lookups such as findFirstLong still
     * scan every row.
     */
    public void addSearchIndex(long columnIndex) {
        indexed.add(columnIndex);
    }

    public boolean hasSearchIndex(long columnIndex) {
        return indexed.contains(columnIndex);
    }

    /**
     * An unknown column name is kept here as -1, without the checks on the name, column type and
     * stored values that Realm makes before it sets a key.
     */
    public void setPrimaryKey(String columnName) {
        primaryKey = getColumnIndex(columnName);
    }

    /**
     * -2 when the table has no primary key.
     */
    public long getPrimaryKey() {
        return primaryKey;
    }

    public long size() {
        return rows.size();
    }

    public Row getUncheckedRow(long index) {
        return rows.get((int) index);
    }

    /**
     * The new row holds 0, false, null or an empty link list, by column type.
     */
    public long addEmptyRow() {
        group.checkWrite();
        Object[] cells = new Object[names.size()];
        for (int i = 0; i < cells.length; i++) {
            switch (types.get(i)) {
                case INTEGER: cells[i] = 0L; break;
                case BOOLEAN: cells[i] = false; break;
                case LIST: cells[i] = new LinkView(targets.get(i)); break;
                default:
            }
        }
        rows.add(new Row(this, rows.size(), cells));
        return rows.size() - 1;
    }

    /**
     * Removes all rows. Rows handed out before are detached.
     */
    public void clear() {
        group.checkWrite();
        for (Row row : rows) {
            row.detach();
        }
        rows.clear();
    }

    /**
     * The index of the first row holding value in the column, or -1.
     */
    public long findFirstLong(long columnIndex, long value) {
        for (Row row : rows) {
            if (row.getLong(columnIndex) == value) {
                return row.getIndex();
            }
        }
        return -1;
    }
}
