/*
 * Backs the MLevel model with a row in the "class_MLevel" table: each getter and setter first
 * checks the Realm through realm.checkIfValid and then reads or writes a column whose index comes
 * from MLevelColumnInfo. Static helpers create the table (initTable) and check an existing table
 * against the five expected columns (validateTable, which also builds the column info). Other
 * static helpers bring data in from JSON objects, JSON streams or unmanaged MLevel instances, and
 * build detached copies going the other way. Copying recurses into MQuestionRealmProxy for the
 * questions list and passes along a shared cache map, so a source object met twice maps to one row
 * or one detached instance. Equality and hashing use the Realm path, table name and row index, not
 * field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import eu.cyreza.jersey_quiz.model.MLevel;
import eu.cyreza.jersey_quiz.model.MQuestion;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MLevelRealmProxy extends MLevel
    implements RealmObjectProxy {

    /**
     * Holds the five persisted field names in the same order in which initTable adds the columns.
     * It is wrapped unmodifiable so getFieldNames can hand out this one shared instance.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("levelId");
        fieldNames.add("levelName");
        fieldNames.add("requiredPoints");
        fieldNames.add("img");
        fieldNames.add("questions");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column indexes resolved for this class's table; every accessor addresses the row through
     * them, so they must come from the table the row belongs to.
     */
    private final MLevelColumnInfo columnInfo;
    /**
     * Wrapper over the questions link column, created on the first getQuestions call and reused
     * afterwards; setQuestions edits the link list directly and leaves this field as it is.
     */
    private RealmList<MQuestion> questionsRealmList;

    /**
     * The generic ColumnInfo is cast here, so column info of another class fails with a
     * ClassCastException. realm and row are not set by the constructor; the static helpers assign
     * them right after construction, and every accessor needs both.
     */
    MLevelRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (MLevelColumnInfo) columnInfo;
    }

    @Override
    @SuppressWarnings("cast")
    public int getLevelId() {
        // Each accessor calls checkIfValid before touching the row, so the Realm's state is
        // checked first.
        realm.checkIfValid();
        // The column holds a long; the cast narrows it to int, and values written through
        // setLevelId always fit because they start as an int.
        return (int) row.getLong(columnInfo.levelIdIndex);
    }

    @Override
    public void setLevelId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.levelIdIndex, (long) value);
    }

    @Override
    public String getLevelName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.levelNameIndex);
    }

    @Override
    public void setLevelName(String value) {
        realm.checkIfValid();
        // A null name is written as a null cell; initTable creates this column nullable and
        // validateTable insists it stays nullable.
        if (value == null) {
            row.setNull(columnInfo.levelNameIndex);
            return;
        }
        row.setString(columnInfo.levelNameIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getRequiredPoints() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.requiredPointsIndex);
    }

    @Override
    public void setRequiredPoints(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.requiredPointsIndex, (long) value);
    }

    @Override
    public String getImg() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.imgIndex);
    }

    @Override
    public void setImg(String value) {
        realm.checkIfValid();
        // Same null handling as levelName; the img column is also required to be nullable.
        if (value == null) {
            row.setNull(columnInfo.imgIndex);
            return;
        }
        row.setString(columnInfo.imgIndex, value);
    }

    @Override
    public RealmList<MQuestion> getQuestions() {
        realm.checkIfValid();
        // use the cached value if available
        if (questionsRealmList != null) {
            return questionsRealmList;
        } else {
            // Reads the link list of the questions column and wraps it together with this object's
            // Realm, so that the wrapper can resolve MQuestion rows.
            LinkView linkView = row.getLinkList(columnInfo.questionsIndex);
            questionsRealmList = new RealmList<MQuestion>(MQuestion.class, linkView, realm);
            return questionsRealmList;
        }
    }

    @Override
    public void setQuestions(RealmList<MQuestion> value) {
        realm.checkIfValid();
        // The list is cleared before anything else, so null leaves the link empty and a non-null
        // list replaces rather than appends: stored [q1, q2] set to [q3] becomes [q3].
        LinkView links = row.getLinkList(columnInfo.questionsIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmObject linkedObject : value) {
            if (!linkedObject.isValid()) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // Realms are compared by reference, so an element from another Realm instance fails
            // here.
            if (linkedObject.realm != this.realm) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Only the target's row index is stored, which is why each element must be a managed
            // object with a row.
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * Creates the table and its columns only when it is absent; an existing table is returned as
     * is without checks, which are left to validateTable. The column order here is the order
     * validateTable reads by index.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_MLevel")) {
            Table table = transaction.getTable("class_MLevel");
            table.addColumn(RealmFieldType.INTEGER, "levelId", false);
            table.addColumn(RealmFieldType.STRING, "levelName", true);
            table.addColumn(RealmFieldType.INTEGER, "requiredPoints", false);
            table.addColumn(RealmFieldType.STRING, "img", true);
            // The link column needs its target table, so MQuestion's table is created first when
            // missing.
            if (!transaction.hasTable("class_MQuestion")) {
                MQuestionRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "questions", transaction.getTable("class_MQuestion"));
            // levelId gets a search index and becomes the primary key; validateTable rejects a
            // table lacking either.
            table.addSearchIndex(table.getColumnIndex("levelId"));
            table.setPrimaryKey("levelId");
            return table;
        }
        return transaction.getTable("class_MLevel");
    }

    /**
     * Runs its checks in a fixed order and throws RealmMigrationNeededException, carrying the file
     * path, on the first mismatch; the column info is returned only when every check passes.
     */
    public static MLevelColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_MLevel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The MLevel class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_MLevel");
        // The count must be exactly five, so an extra column fails as well as a missing one.
        if (table.getColumnCount() != 5) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 5 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Copies the name and type of columns 0 to 4 into a map, so the checks below look fields
        // up by name whatever their order.
        for (long i = 0; i < 5; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks; its constructor resolves each index by name.
        final MLevelColumnInfo columnInfo = new MLevelColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("levelId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'levelId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("levelId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'levelId' in existing Realm file.");
        }
        // levelId maps to a primitive int, so the column must not accept nulls.
        if (table.isColumnNullable(columnInfo.levelIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'levelId' does support null values in the existing Realm file. Use corresponding boxed type for field 'levelId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // The primary key is compared as a column index against the index of levelId.
        if (table.getPrimaryKey() != table.getColumnIndex("levelId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'levelId' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("levelId"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'levelId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("levelName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'levelName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("levelName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'levelName' in existing Realm file.");
        }
        // For strings the rule is reversed: the column must be nullable, because the setters can
        // write null.
        if (!table.isColumnNullable(columnInfo.levelNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'levelName' is required. Either set @Required to field 'levelName' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("requiredPoints")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'requiredPoints' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("requiredPoints") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'requiredPoints' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.requiredPointsIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'requiredPoints' does support null values in the existing Realm file. Use corresponding boxed type for field 'requiredPoints' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("img")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'img' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("img") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'img' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.imgIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'img' is required. Either set @Required to field 'img' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("questions")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'questions'");
        }
        if (columnTypes.get("questions") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'MQuestion' for field 'questions'");
        }
        // The link target table must exist before its schema can be compared.
        if (!transaction.hasTable("class_MQuestion")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_MQuestion' for field 'questions'");
        }
        Table table_2 = transaction.getTable("class_MQuestion");
        // Compares the schema of the table the link column points to with the MQuestion table.
        if (!table.getLinkTarget(columnInfo.questionsIndex).hasSameSchema(table_2)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'questions': '" + table.getLinkTarget(columnInfo.questionsIndex).getName() + "' expected - was '" + table_2.getName() + "'");
        }
        return columnInfo;
    }

    public static String getTableName() {
        return "class_MLevel";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update set, an existing row is looked up by levelId; otherwise, or when none matches, a
     * new object is created. Only keys present in the JSON are applied, so an absent key leaves
     * that field unchanged.
     */
    @SuppressWarnings("cast")
    public static MLevel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        MLevel obj = null;
        if (update) {
            Table table = realm.getTable(MLevel.class);
            long pkColumnIndex = table.getPrimaryKey();
            // org.json isNull is also true for a missing key, so JSON without levelId skips the
            // lookup.
            if (!json.isNull("levelId")) {
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("levelId"));
                // findFirstLong returns -1 when no row holds this key, and the object is then
                // created below.
                if (rowIndex != -1L) {
                    obj = new MLevelRealmProxy(realm.schema.getColumnInfo(MLevel.class));
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            // The new object is created with the key value so the primary-key column is filled at
            // creation.
            if (json.has("levelId")) {
                if (json.isNull("levelId")) {
                    obj = (MLevel) realm.createObject(MLevel.class, null);
                } else {
                    obj = (MLevel) realm.createObject(MLevel.class, json.getInt("levelId"));
                }
            } else {
                obj = (MLevel) realm.createObject(MLevel.class);
            }
        }
        // levelId is written again with the value used at creation. A JSON null reaches this check
        // after an object was created above, and is rejected here.
        if (json.has("levelId")) {
            if (json.isNull("levelId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field levelId to null.");
            } else {
                obj.setLevelId((int) json.getInt("levelId"));
            }
        }
        if (json.has("levelName")) {
            if (json.isNull("levelName")) {
                obj.setLevelName(null);
            } else {
                obj.setLevelName((String) json.getString("levelName"));
            }
        }
        if (json.has("requiredPoints")) {
            if (json.isNull("requiredPoints")) {
                throw new IllegalArgumentException("Trying to set non-nullable field requiredPoints to null.");
            } else {
                obj.setRequiredPoints((int) json.getInt("requiredPoints"));
            }
        }
        if (json.has("img")) {
            if (json.isNull("img")) {
                obj.setImg(null);
            } else {
                obj.setImg((String) json.getString("img"));
            }
        }
        if (json.has("questions")) {
            if (json.isNull("questions")) {
                obj.setQuestions(null);
            } else {
                // A non-null array replaces the list: it is cleared, then each element goes
                // through MQuestion's own create-or-update with the same update flag and is
                // appended in array order.
                obj.getQuestions().clear();
                JSONArray array = json.getJSONArray("questions");
                for (int i = 0; i < array.length(); i++) {
                    MQuestion item = MQuestionRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.getQuestions().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Always creates a new object with no key lookup, then sets fields as their names arrive in
     * the stream; there is no update path here.
     */
    public static MLevel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        MLevel obj = realm.createObject(MLevel.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("levelId")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, so the reader has moved past the
                    // value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field levelId to null.");
                } else {
                    obj.setLevelId((int) reader.nextInt());
                }
            } else if (name.equals("levelName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setLevelName(null);
                } else {
                    obj.setLevelName((String) reader.nextString());
                }
            } else if (name.equals("requiredPoints")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field requiredPoints to null.");
                } else {
                    obj.setRequiredPoints((int) reader.nextInt());
                }
            } else if (name.equals("img")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setImg(null);
                } else {
                    obj.setImg((String) reader.nextString());
                }
            } else if (name.equals("questions")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setQuestions(null);
                } else {
                    // Each array element is parsed by MQuestionRealmProxy from the same reader and
                    // appended in stream order.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        MQuestion item = MQuestionRealmProxy.createUsingJsonStream(realm, reader);
                        obj.getQuestions().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown names are skipped with their values, so extra JSON fields do not stop
                // parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Returns an object already managed by a Realm at the same path unchanged. Otherwise, with
     * update set, a row with the same levelId is looked for: a hit is updated in place, a miss
     * falls back to copy.
     */
    public static MLevel copyOrUpdate(Realm realm, MLevel object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // Realms are compared by path, so an object from another Realm instance on the same file
        // is also returned as is.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        MLevel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(MLevel.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getLevelId());
            if (rowIndex != -1L) {
                realmObject = new MLevelRealmProxy(realm.schema.getColumnInfo(MLevel.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // Registered in the cache before update recurses, so nested copies that reach this
                // same source object reuse this row.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // No row matched, so a new row is copied in; the original update flag still goes
                // to copy, so nested questions may still be updated.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    public static MLevel copy(Realm realm, MLevel newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // The row is created with its primary key and put in the cache right away, before the
        // questions are copied.
        MLevel realmObject = realm.createObject(MLevel.class, newObject.getLevelId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setLevelId(newObject.getLevelId());
        realmObject.setLevelName(newObject.getLevelName());
        realmObject.setRequiredPoints(newObject.getRequiredPoints());
        realmObject.setImg(newObject.getImg());

        RealmList<MQuestion> questionsList = newObject.getQuestions();
        if (questionsList != null) {
            RealmList<MQuestion> questionsRealmList = realmObject.getQuestions();
            for (int i = 0; i < questionsList.size(); i++) {
                MQuestion questionsItem = questionsList.get(i);
                // The cache is keyed by source object; a hit reuses the row already made for it in
                // this same copy call tree.
                MQuestion cachequestions = (MQuestion) cache.get(questionsItem);
                if (cachequestions != null) {
                    questionsRealmList.add(cachequestions);
                } else {
                    questionsRealmList.add(MQuestionRealmProxy.copyOrUpdate(realm, questionsList.get(i), update, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Builds an unmanaged MLevel down to maxDepth levels of links. The cache keeps, per source
     * object, its detached copy and the smallest depth at which it was filled.
     */
    public static MLevel createDetachedCopy(MLevel realmObject, int currentDepth, int maxDepth, Map<RealmObject, RealmObjectProxy.CacheData<RealmObject>> cache) {
        // Only copy again when reaching the object at a lower depth than before.
        MLevel standaloneObject = null;
        // A null source or a depth past maxDepth returns null.
        if (currentDepth <= maxDepth && realmObject != null) {
            RealmObjectProxy.CacheData<MLevel> cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
            if (cachedObject != null) {
                // Reached at a depth no smaller than before, the existing copy is returned. With
                // maxDepth 2, an object first met at depth 2 gets null questions; met again at
                // depth 1, 1 < 2, so its fields are refilled and its questions copied.
                if (currentDepth >= cachedObject.minDepth) {
                    return cachedObject.object;
                }
                standaloneObject = cachedObject.object;
                cachedObject.minDepth = currentDepth;
            } else {
                standaloneObject = new MLevel();
                cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, standaloneObject));
            }
            standaloneObject.setLevelId(realmObject.getLevelId());
            standaloneObject.setLevelName(realmObject.getLevelName());
            standaloneObject.setRequiredPoints(realmObject.getRequiredPoints());
            standaloneObject.setImg(realmObject.getImg());

            // Handle non-simple fields
            if (currentDepth == maxDepth) {
                standaloneObject.setQuestions(null);
            } else {
                RealmList<MQuestion> managedquestionsList = realmObject.getQuestions();
                RealmList<MQuestion> standalonequestionsList = new RealmList<MQuestion>();
                standaloneObject.setQuestions(standalonequestionsList);
                // Each question is copied one level deeper with the same cache, so shared
                // questions become one detached instance.
                int nextDepth = currentDepth + 1;
                int size = managedquestionsList.size();
                for (int i = 0; i < size; i++) {
                    MQuestion item = MQuestionRealmProxy.createDetachedCopy(managedquestionsList.get(i), nextDepth, maxDepth, cache);
                    standalonequestionsList.add(item);
                }
            }
        }
        return standaloneObject;
    }

    /**
     * Copies every field except levelId, which is the key that matched. The questions are copied
     * with update forced to true.
     */
    static MLevel update(Realm realm, MLevel realmObject, MLevel newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setLevelName(newObject.getLevelName());
        realmObject.setRequiredPoints(newObject.getRequiredPoints());
        realmObject.setImg(newObject.getImg());
        RealmList<MQuestion> questionsList = newObject.getQuestions();
        RealmList<MQuestion> questionsRealmList = realmObject.getQuestions();
        // The list is cleared before the null check, so a null source list leaves the stored list
        // empty.
        questionsRealmList.clear();
        if (questionsList != null) {
            for (int i = 0; i < questionsList.size(); i++) {
                MQuestion questionsItem = questionsList.get(i);
                MQuestion cachequestions = (MQuestion) cache.get(questionsItem);
                if (cachequestions != null) {
                    questionsRealmList.add(cachequestions);
                } else {
                    questionsRealmList.add(MQuestionRealmProxy.copyOrUpdate(realm, questionsList.get(i), true, cache));
                }
            }
        }
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object yields fixed text without reading the row.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MLevel = [");
        stringBuilder.append("{levelId:");
        stringBuilder.append(getLevelId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{levelName:");
        stringBuilder.append(getLevelName() != null ? getLevelName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{requiredPoints:");
        stringBuilder.append(getRequiredPoints());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{img:");
        stringBuilder.append(getImg() != null ? getImg() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{questions:");
        // Only the size of the questions list is printed, not its items.
        stringBuilder.append("RealmList<MQuestion>[").append(getQuestions().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash uses the same three values equals compares, so equal proxies hash alike; field
        // values are not involved.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by xoring its high and low halves.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Classes must match exactly, so a plain MLevel never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        MLevelRealmProxy aMLevel = (MLevelRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aMLevel.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aMLevel.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same path and table but a different row index means a different object.
        if (row.getIndex() != aMLevel.row.getIndex()) return false;

        return true;
    }

    /**
     * Resolves each column index of MLevel by name once, keeps them in final fields for the
     * accessors, and also records them by name in a map passed to setIndicesMap.
     */
    static final class MLevelColumnInfo extends ColumnInfo {
        public final long levelIdIndex;
        public final long levelNameIndex;
        public final long requiredPointsIndex;
        public final long imgIndex;
        public final long questionsIndex;

        MLevelColumnInfo(String path, Table table) {
            // Sized for the five columns recorded below.
            Map<String, Long> indicesMap = new HashMap<String, Long>(5);
            this.levelIdIndex = getValidColumnIndex(path, table, "MLevel", "levelId");
            indicesMap.put("levelId", this.levelIdIndex);

            this.levelNameIndex = getValidColumnIndex(path, table, "MLevel", "levelName");
            indicesMap.put("levelName", this.levelNameIndex);

            this.requiredPointsIndex = getValidColumnIndex(path, table, "MLevel", "requiredPoints");
            indicesMap.put("requiredPoints", this.requiredPointsIndex);

            this.imgIndex = getValidColumnIndex(path, table, "MLevel", "img");
            indicesMap.put("img", this.imgIndex);

            this.questionsIndex = getValidColumnIndex(path, table, "MLevel", "questions");
            indicesMap.put("questions", this.questionsIndex);

            setIndicesMap(indicesMap);
        }
    }
}
