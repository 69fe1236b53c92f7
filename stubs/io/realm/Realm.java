// Stand-in for Realm 0.87's io.realm.Realm: one in-memory store per path, no native engine.
// The committed proxies are the managed objects; they are found by name and called reflectively.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Realm {

    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, Realm> realms = new HashMap<String, Realm>();

    private final ImplicitTransaction transaction;
    final Schema schema = new Schema();

    Realm(String path) {
        transaction = new ImplicitTransaction(path);
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /**
     * One instance per path, kept for the process; the app uses it on the main thread only.
     */
    public static Realm getDefaultInstance() {
        String path = defaultConfiguration.path;
        Realm realm = realms.get(path);
        if (realm == null) {
            realm = new Realm(path);
            realms.put(path, realm);
        }
        return realm;
    }

    public String getPath() {
        return transaction.getPath();
    }

    /**
     * Nothing to check: this Realm is never closed and is used from one thread.
     */
    void checkIfValid() {
    }

    public void beginTransaction() {
        transaction.promoteToWrite();
    }

    public void commitTransaction() {
        transaction.commitAndContinueAsRead();
    }

    public <E extends RealmObject> void clear(Class<E> clazz) {
        getTable(clazz).clear();
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        Table table = getTable(clazz);
        return get(clazz, table.getUncheckedRow(table.addEmptyRow()));
    }

    /**
     * Refuses a primary key value that is already stored.
     */
    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        Table table = getTable(clazz);
        long key = ((Number) primaryKeyValue).longValue();
        if (table.findFirstLong(table.getPrimaryKey(), key) != -1) {
            throw new IllegalArgumentException("Primary key value already exists: " + key);
        }
        E object = createObject(clazz);
        object.row.setLong(table.getPrimaryKey(), key);
        return object;
    }

    public <E extends RealmObject> List<E> copyToRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<E>();
        for (E object : objects) {
            copies.add(copyOrUpdate(object, false));
        }
        return copies;
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        return copyOrUpdate(object, true);
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmObject> E copyOrUpdate(E object, boolean update) {
        Class<?> clazz = object instanceof RealmObjectProxy ? object.getClass().getSuperclass() : object.getClass();
        return (E) call(clazz, "copyOrUpdate", this, object, update, new HashMap<RealmObject, RealmObjectProxy>());
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        Table table = getTable(clazz);
        List<Row> rows = new ArrayList<Row>();
        for (long i = 0; i < table.size(); i++) {
            rows.add(table.getUncheckedRow(i));
        }
        return new RealmQuery<E>(this, clazz, rows);
    }

    public <E extends RealmObject> RealmResults<E> allObjects(Class<E> clazz) {
        return where(clazz).findAll();
    }

    Table getTable(Class<? extends RealmObject> clazz) {
        schema.getColumnInfo(clazz);
        return transaction.getTable("class_" + clazz.getSimpleName());
    }

    /**
     * A new proxy of the model class on the given row.
     */
    <E extends RealmObject> E get(Class<E> clazz, Row row) {
        E object = clazz.cast(call(clazz, null, schema.getColumnInfo(clazz)));
        object.realm = this;
        object.row = row;
        return object;
    }

    /**
     * Calls a static method of the model's proxy, or its constructor when method is null.
     */
    private static Object call(Class<?> clazz, String method, Object... args) {
        try {
            Class<?> proxy = Class.forName("io.realm." + clazz.getSimpleName() + "RealmProxy");
            if (method == null) {
                return proxy.getDeclaredConstructor(ColumnInfo.class).newInstance(args);
            }
            for (Method m : proxy.getMethods()) {
                if (m.getName().equals(method)) {
                    return m.invoke(null, args);
                }
            }
            throw new NoSuchMethodException(method);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Column indices per model class. A class's tables are made and validated on first use.
     */
    final class Schema {
        private final Map<Class<?>, ColumnInfo> columnInfos = new HashMap<Class<?>, ColumnInfo>();

        ColumnInfo getColumnInfo(Class<?> clazz) {
            ColumnInfo info = columnInfos.get(clazz);
            if (info == null) {
                call(clazz, "initTable", transaction);
                info = (ColumnInfo) call(clazz, "validateTable", transaction);
                columnInfos.put(clazz, info);
            }
            return info;
        }
    }
}
