/*
 * Maps the MQuestion model onto a nine-column Realm table whose integer questionId column is the
 * primary key, and reads and writes every field straight through a table row. The nested
 * column-info type looks up each column index once per table. The proxy's accessors then use those
 * indices on the realm and row fields inherited from the model, checking that the Realm is still
 * valid before each access. Static helpers create or validate the table, build objects from a
 * JSONObject or a streaming JsonReader, copy standalone objects in, and copy managed objects out
 * as detached ones. Equality and hashing come from the Realm path, table name and row index, not
 * from field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass of the model whose overridden accessors read and write the bound row instead of plain
 * fields, so a caller holding an MQuestion reference works on stored data without knowing it;
 * realm and row must be set before any accessor runs.
 */
public class MQuestionRealmProxy extends eu.cyreza.jersey_quiz.model.MQuestion implements RealmObjectProxy {

    /**
     * Caches the column index of each of the nine fields for one table, so accessors never look
     * columns up by name on the hot path.
     */
    static final class MQuestionColumnInfo extends ColumnInfo {

        public final long questionIdIndex;
        public final long imgIndex;
        public final long correctAnswerIndex;
        public final long answer1Index;
        public final long answer2Index;
        public final long answer3Index;
        public final long pointsIndex;
        public final long doneIndex;
        public final long answerAtIndex;

        /**
         * Resolves each field's index by name with getValidColumnIndex, using path and the class
         * name for error reporting, and records the same name-to-index pairs in a map handed to
         * the base class.
         */
        MQuestionColumnInfo(String path, Table table) {
            // Sized for exactly the nine fields registered below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(9);
            this.questionIdIndex = getValidColumnIndex(path, table, "MQuestion", "questionId");
            indicesMap.put("questionId", this.questionIdIndex);

            this.imgIndex = getValidColumnIndex(path, table, "MQuestion", "img");
            indicesMap.put("img", this.imgIndex);

            this.correctAnswerIndex = getValidColumnIndex(path, table, "MQuestion", "correctAnswer");
            indicesMap.put("correctAnswer", this.correctAnswerIndex);

            this.answer1Index = getValidColumnIndex(path, table, "MQuestion", "answer1");
            indicesMap.put("answer1", this.answer1Index);

            this.answer2Index = getValidColumnIndex(path, table, "MQuestion", "answer2");
            indicesMap.put("answer2", this.answer2Index);

            this.answer3Index = getValidColumnIndex(path, table, "MQuestion", "answer3");
            indicesMap.put("answer3", this.answer3Index);

            this.pointsIndex = getValidColumnIndex(path, table, "MQuestion", "points");
            indicesMap.put("points", this.pointsIndex);

            this.doneIndex = getValidColumnIndex(path, table, "MQuestion", "done");
            indicesMap.put("done", this.doneIndex);

            this.answerAtIndex = getValidColumnIndex(path, table, "MQuestion", "answerAt");
            indicesMap.put("answerAt", this.answerAtIndex);

            // Registered only after all nine lookups have succeeded, so the base class never sees
            // a partial map.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Set once in the constructor and shared by every accessor; the cast means the ColumnInfo
     * passed in must be an MQuestionColumnInfo or construction fails with ClassCastException.
     */
    private final MQuestionColumnInfo columnInfo;
    /**
     * Field names in the same order as the columns added by initTable, wrapped as unmodifiable so
     * callers of getFieldNames cannot change the shared list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("questionId");
        fieldNames.add("img");
        fieldNames.add("correctAnswer");
        fieldNames.add("answer1");
        fieldNames.add("answer2");
        fieldNames.add("answer3");
        fieldNames.add("points");
        fieldNames.add("done");
        fieldNames.add("answerAt");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Leaves realm and row unset; every creator in this class assigns both right after
     * construction, before any getter or setter is called.
     */
    MQuestionRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (MQuestionColumnInfo) columnInfo;
    }

    /**
     * The column stores a long and is narrowed to int here; values written through setQuestionId
     * always fit, but a stored value outside int range would wrap, for example 2147483648 reads
     * back as -2147483648.
     */
    @SuppressWarnings("cast")
    public int getQuestionId() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.questionIdIndex);
    }

    /**
     * Widens to long for storage; every int maps exactly, so a round trip through the getter
     * returns the same value.
     */
    public void setQuestionId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.questionIdIndex, (long) value);
    }

    @SuppressWarnings("cast")
    public String getImg() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.imgIndex);
    }

    /**
     * A null value becomes a database null rather than an empty string, which relies on the column
     * being nullable as initTable creates it and validateTable requires.
     */
    public void setImg(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.imgIndex);
            return;
        }
        row.setString(columnInfo.imgIndex, (String) value);
    }

    /**
     * Follows the same null-to-database-null rule as img for this string column.
     */
    @SuppressWarnings("cast")
    public String getCorrectAnswer() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.correctAnswerIndex);
    }

    public void setCorrectAnswer(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.correctAnswerIndex);
            return;
        }
        row.setString(columnInfo.correctAnswerIndex, (String) value);
    }

    /**
     * answer1, answer2 and answer3 are three separate nullable string columns with identical
     * accessor logic.
     */
    @SuppressWarnings("cast")
    public String getAnswer1() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.answer1Index);
    }

    public void setAnswer1(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.answer1Index);
            return;
        }
        row.setString(columnInfo.answer1Index, (String) value);
    }

    @SuppressWarnings("cast")
    public String getAnswer2() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.answer2Index);
    }

    public void setAnswer2(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.answer2Index);
            return;
        }
        row.setString(columnInfo.answer2Index, (String) value);
    }

    @SuppressWarnings("cast")
    public String getAnswer3() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.answer3Index);
    }

    public void setAnswer3(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.answer3Index);
            return;
        }
        row.setString(columnInfo.answer3Index, (String) value);
    }

    /**
     * Stored as a long and narrowed to int on read, like questionId.
     */
    @SuppressWarnings("cast")
    public int getPoints() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.pointsIndex);
    }

    public void setPoints(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.pointsIndex, (long) value);
    }

    /**
     * Boolean column declared non-nullable, so there is no null branch in the setter.
     */
    public boolean isDone() {
        realm.checkIfValid();
        return row.getBoolean(columnInfo.doneIndex);
    }

    public void setDone(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.doneIndex, (boolean) value);
    }

    /**
     * Kept as a full long with no narrowing, so any long value written is returned unchanged.
     */
    public long getAnswerAt() {
        realm.checkIfValid();
        return (long) row.getLong(columnInfo.answerAtIndex);
    }

    public void setAnswerAt(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.answerAtIndex, (long) value);
    }

    /**
     * Returns the existing table untouched when it is already present; otherwise creates it with
     * nine columns in FIELD_NAMES order, where only the five string columns allow null.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_MQuestion")) {
            Table table = transaction.getTable("class_MQuestion");
            table.addColumn(RealmFieldType.INTEGER, "questionId", false);
            table.addColumn(RealmFieldType.STRING, "img", true);
            table.addColumn(RealmFieldType.STRING, "correctAnswer", true);
            table.addColumn(RealmFieldType.STRING, "answer1", true);
            table.addColumn(RealmFieldType.STRING, "answer2", true);
            table.addColumn(RealmFieldType.STRING, "answer3", true);
            table.addColumn(RealmFieldType.INTEGER, "points", false);
            table.addColumn(RealmFieldType.BOOLEAN, "done", false);
            table.addColumn(RealmFieldType.INTEGER, "answerAt", false);
            // The search index is added to questionId before it becomes the primary key, and
            // validateTable later rejects a table lacking either.
            table.addSearchIndex(table.getColumnIndex("questionId"));
            // Makes questionId the lookup key used by findFirstLong in
            // createOrUpdateUsingJsonObject and copyOrUpdate.
            table.setPrimaryKey("questionId");
            return table;
        }
        return transaction.getTable("class_MQuestion");
    }

    /**
     * Compares an existing table against the model and throws RealmMigrationNeededException on the
     * first mismatch found; on success returns the column info that proxies for this table are
     * built with.
     */
    public static MQuestionColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_MQuestion")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The MQuestion class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_MQuestion");
        // An exact count is required, so a table with an extra tenth column fails here even if all
        // nine expected fields are correct.
        if (table.getColumnCount() != 9) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 9 but was " + table.getColumnCount());
        }
        // Builds a name-to-type map from column positions 0 to 8, so the field checks below do not
        // depend on the order in which the columns were added.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < 9; i++) {
           columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The column info is resolved before the per-field checks because the nullability tests
        // below need its column indices.
        final MQuestionColumnInfo columnInfo = new MQuestionColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("questionId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'questionId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // Each field is checked in three steps: present, right stored type, then nullability
        // matching the Java type.
        if (columnTypes.get("questionId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'questionId' in existing Realm file.");
        }
        // The int field must be stored as non-nullable, because a primitive int cannot hold a null
        // read from the row.
        if (table.isColumnNullable(columnInfo.questionIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'questionId' does support null values in the existing Realm file. Use corresponding boxed type for field 'questionId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // getPrimaryKey must return exactly the column index of questionId; a table keyed on any
        // other column, or on none, fails here.
        if (table.getPrimaryKey() != table.getColumnIndex("questionId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'questionId' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("questionId"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'questionId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }

        if (!columnTypes.containsKey("img")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'img' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("img") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'img' in existing Realm file.");
        }
        // String fields are the reverse case: the column must be nullable, because the setters
        // write nulls into it.
        if (!table.isColumnNullable(columnInfo.imgIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'img' is required. Either set @Required to field 'img' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("correctAnswer")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'correctAnswer' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("correctAnswer") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'correctAnswer' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.correctAnswerIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'correctAnswer' is required. Either set @Required to field 'correctAnswer' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("answer1")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'answer1' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("answer1") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'answer1' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.answer1Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'answer1' is required. Either set @Required to field 'answer1' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("answer2")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'answer2' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("answer2") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'answer2' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.answer2Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'answer2' is required. Either set @Required to field 'answer2' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("answer3")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'answer3' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("answer3") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'answer3' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.answer3Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'answer3' is required. Either set @Required to field 'answer3' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("points")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'points' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("points") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'points' in existing Realm file.");
        }
        // points, done and answerAt are primitives too, so each must be a non-nullable column,
        // with answerAt held as a long in an INTEGER column.
        if (table.isColumnNullable(columnInfo.pointsIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'points' does support null values in the existing Realm file. Use corresponding boxed type for field 'points' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }

        if (!columnTypes.containsKey("done")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'done' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("done") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'done' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.doneIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'done' does support null values in the existing Realm file. Use corresponding boxed type for field 'done' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }

        if (!columnTypes.containsKey("answerAt")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'answerAt' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("answerAt") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'answerAt' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.answerAtIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'answerAt' does support null values in the existing Realm file. Use corresponding boxed type for field 'answerAt' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }

        return columnInfo;
    }

    /**
     * Matches the name used by initTable and validateTable for the same table.
     */
    public static String getTableName() {
        return "class_MQuestion";
    }

    /**
     * Returns the shared unmodifiable list, not a copy.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update true and a non-null questionId, first looks for an existing row with that key
     * and binds a new proxy to it; otherwise it creates a new object, then copies every key
     * present in json onto it, so absent keys keep their current or default values.
     */
    @SuppressWarnings("cast")
    public static eu.cyreza.jersey_quiz.model.MQuestion createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        eu.cyreza.jersey_quiz.model.MQuestion obj = null;
        if (update) {
            Table table = realm.getTable(eu.cyreza.jersey_quiz.model.MQuestion.class);
            long pkColumnIndex = table.getPrimaryKey();
            // A JSON null key cannot match a row, so the lookup is skipped and the code falls
            // through to the creation path below.
            if (!json.isNull("questionId")) {
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("questionId"));
                // findFirstLong returns -1 when no row matches, which leaves obj null so a new
                // object is created.
                if (rowIndex != -1L) {
                    obj = new MQuestionRealmProxy(realm.schema.getColumnInfo(eu.cyreza.jersey_quiz.model.MQuestion.class));
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        // Chooses the createObject overload by whether json supplies questionId, passing its int
        // value as the key when present.
        if (obj == null) {
            if (json.has("questionId")) {
                if (json.isNull("questionId")) {
                    obj = realm.createObject(eu.cyreza.jersey_quiz.model.MQuestion.class, null);
                } else {
                    obj = realm.createObject(eu.cyreza.jersey_quiz.model.MQuestion.class, json.getInt("questionId"));
                }
            } else {
                obj = realm.createObject(eu.cyreza.jersey_quiz.model.MQuestion.class);
            }
        }
        // questionId is written again even when the key was just passed to createObject; a JSON
        // null for it throws only after the object has been created.
        if (json.has("questionId")) {
            if (json.isNull("questionId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field questionId to null.");
            } else {
                obj.setQuestionId((int) json.getInt("questionId"));
            }
        }
        // For the nullable string fields, a JSON null clears the column and any other value is
        // read with getString.
        if (json.has("img")) {
            if (json.isNull("img")) {
                obj.setImg(null);
            } else {
                obj.setImg((String) json.getString("img"));
            }
        }
        if (json.has("correctAnswer")) {
            if (json.isNull("correctAnswer")) {
                obj.setCorrectAnswer(null);
            } else {
                obj.setCorrectAnswer((String) json.getString("correctAnswer"));
            }
        }
        if (json.has("answer1")) {
            if (json.isNull("answer1")) {
                obj.setAnswer1(null);
            } else {
                obj.setAnswer1((String) json.getString("answer1"));
            }
        }
        if (json.has("answer2")) {
            if (json.isNull("answer2")) {
                obj.setAnswer2(null);
            } else {
                obj.setAnswer2((String) json.getString("answer2"));
            }
        }
        if (json.has("answer3")) {
            if (json.isNull("answer3")) {
                obj.setAnswer3(null);
            } else {
                obj.setAnswer3((String) json.getString("answer3"));
            }
        }
        // Non-nullable fields reject a JSON null with IllegalArgumentException; fields before it
        // in this order have already been written when it throws.
        if (json.has("points")) {
            if (json.isNull("points")) {
                throw new IllegalArgumentException("Trying to set non-nullable field points to null.");
            } else {
                obj.setPoints((int) json.getInt("points"));
            }
        }
        if (json.has("done")) {
            if (json.isNull("done")) {
                throw new IllegalArgumentException("Trying to set non-nullable field done to null.");
            } else {
                obj.setDone((boolean) json.getBoolean("done"));
            }
        }
        if (json.has("answerAt")) {
            if (json.isNull("answerAt")) {
                throw new IllegalArgumentException("Trying to set non-nullable field answerAt to null.");
            } else {
                obj.setAnswerAt((long) json.getLong("answerAt"));
            }
        }
        return obj;
    }

    /**
     * Always creates a new object first, with no primary-key lookup, then assigns fields in the
     * order their keys appear in the stream; keys that never appear keep their default values.
     */
    public static eu.cyreza.jersey_quiz.model.MQuestion createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        eu.cyreza.jersey_quiz.model.MQuestion obj = realm.createObject(eu.cyreza.jersey_quiz.model.MQuestion.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("questionId")) {
                // The null token is consumed with skipValue before throwing, so the reader is
                // positioned past the value when the exception leaves.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field questionId to null.");
                } else {
                    obj.setQuestionId((int) reader.nextInt());
                }
            } else if (name.equals("img")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setImg(null);
                } else {
                    obj.setImg((String) reader.nextString());
                }
            } else if (name.equals("correctAnswer")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setCorrectAnswer(null);
                } else {
                    obj.setCorrectAnswer((String) reader.nextString());
                }
            } else if (name.equals("answer1")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setAnswer1(null);
                } else {
                    obj.setAnswer1((String) reader.nextString());
                }
            } else if (name.equals("answer2")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setAnswer2(null);
                } else {
                    obj.setAnswer2((String) reader.nextString());
                }
            } else if (name.equals("answer3")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setAnswer3(null);
                } else {
                    obj.setAnswer3((String) reader.nextString());
                }
            } else if (name.equals("points")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field points to null.");
                } else {
                    obj.setPoints((int) reader.nextInt());
                }
            } else if (name.equals("done")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field done to null.");
                } else {
                    obj.setDone((boolean) reader.nextBoolean());
                }
            } else if (name.equals("answerAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field answerAt to null.");
                } else {
                    obj.setAnswerAt((long) reader.nextLong());
                }
            } else {
                // Unknown keys are skipped along with their whole value, including nested objects
                // or arrays, so extra JSON properties are ignored.
                reader.skipValue();
            }
        }
        // Must balance beginObject, so the reader is left just after this object's closing brace.
        reader.endObject();
        return obj;
    }

    /**
     * Returns the object itself when it already belongs to a Realm with the same path; otherwise
     * either refreshes an existing row with the same questionId or inserts a new one, recording
     * the source-to-managed pair in cache.
     */
    public static eu.cyreza.jersey_quiz.model.MQuestion copyOrUpdate(Realm realm, eu.cyreza.jersey_quiz.model.MQuestion object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // Objects whose realm is null are standalone and always go on to the copy or update path.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        eu.cyreza.jersey_quiz.model.MQuestion realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(eu.cyreza.jersey_quiz.model.MQuestion.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Looks up the row by the source object's questionId on the primary-key column; for
            // example questionId 7 finds the row keyed 7, or -1 if none exists.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getQuestionId());
            if (rowIndex != -1L) {
                realmObject = new MQuestionRealmProxy(realm.schema.getColumnInfo(eu.cyreza.jersey_quiz.model.MQuestion.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The source is cached as soon as its managed counterpart is known, before any
                // field is written.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // No row with that key exists, so the update request falls back to inserting a new
                // object.
                canUpdate = false;
            }
        }
        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Inserts a new row keyed by the source's questionId and copies all nine fields across; the
     * cache entry is added before the copy so the pair is recorded from the start.
     */
    @SuppressWarnings("cast")
    public static eu.cyreza.jersey_quiz.model.MQuestion copy(Realm realm, eu.cyreza.jersey_quiz.model.MQuestion newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        eu.cyreza.jersey_quiz.model.MQuestion realmObject = realm.createObject(eu.cyreza.jersey_quiz.model.MQuestion.class, newObject.getQuestionId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // Rewrites the key that createObject already received, leaving the row holding the same
        // questionId.
        realmObject.setQuestionId(((int) newObject.getQuestionId()));
        realmObject.setImg(((String) newObject.getImg()));
        realmObject.setCorrectAnswer(((String) newObject.getCorrectAnswer()));
        realmObject.setAnswer1(((String) newObject.getAnswer1()));
        realmObject.setAnswer2(((String) newObject.getAnswer2()));
        realmObject.setAnswer3(((String) newObject.getAnswer3()));
        realmObject.setPoints(((int) newObject.getPoints()));
        realmObject.setDone(((boolean) newObject.isDone()));
        realmObject.setAnswerAt(((long) newObject.getAnswerAt()));
        return realmObject;
    }

    /**
     * Builds a standalone MQuestion from a managed one, reusing the cache so the same managed
     * object maps to one copy; returns null when realmObject is null or currentDepth exceeds
     * maxDepth.
     */
    public static eu.cyreza.jersey_quiz.model.MQuestion createDetachedCopy(eu.cyreza.jersey_quiz.model.MQuestion realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache is keyed by the managed object and records the smallest depth at which its
        // copy was filled in.
        CacheData<eu.cyreza.jersey_quiz.model.MQuestion> cachedObject = (CacheData) cache.get(realmObject);
        eu.cyreza.jersey_quiz.model.MQuestion standaloneObject;
        if (cachedObject != null) {
            // A copy made at the same or a shallower depth is returned as is; for example, one
            // cached at minDepth 2 and reached again at depth 3 is reused without copying.
            if (currentDepth >= cachedObject.minDepth) {
                return (eu.cyreza.jersey_quiz.model.MQuestion)cachedObject.object;
            }
            standaloneObject = (eu.cyreza.jersey_quiz.model.MQuestion)cachedObject.object;
            // Reached at a shallower depth than before, for example depth 1 after minDepth 2, the
            // existing copy is refilled below and its depth lowered to 1.
            cachedObject.minDepth = currentDepth;
        } else {
            standaloneObject = new eu.cyreza.jersey_quiz.model.MQuestion();
            // New copies are cached before their fields are filled.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, standaloneObject));
        }
        {
            // All nine fields are plain values, so the copy is complete at any depth and maxDepth
            // only matters for the null cutoff above.
            standaloneObject.setQuestionId(((int) realmObject.getQuestionId()));
            standaloneObject.setImg(((String) realmObject.getImg()));
            standaloneObject.setCorrectAnswer(((String) realmObject.getCorrectAnswer()));
            standaloneObject.setAnswer1(((String) realmObject.getAnswer1()));
            standaloneObject.setAnswer2(((String) realmObject.getAnswer2()));
            standaloneObject.setAnswer3(((String) realmObject.getAnswer3()));
            standaloneObject.setPoints(((int) realmObject.getPoints()));
            standaloneObject.setDone(((boolean) realmObject.isDone()));
            standaloneObject.setAnswerAt(((long) realmObject.getAnswerAt()));
        }
        return standaloneObject;
    }

    /**
     * Overwrites every field of an already-managed object from newObject except questionId, which
     * is left alone because the row was found by that key and still matches it.
     */
    static eu.cyreza.jersey_quiz.model.MQuestion update(Realm realm, eu.cyreza.jersey_quiz.model.MQuestion realmObject, eu.cyreza.jersey_quiz.model.MQuestion newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setImg(((String) newObject.getImg()));
        realmObject.setCorrectAnswer(((String) newObject.getCorrectAnswer()));
        realmObject.setAnswer1(((String) newObject.getAnswer1()));
        realmObject.setAnswer2(((String) newObject.getAnswer2()));
        realmObject.setAnswer3(((String) newObject.getAnswer3()));
        realmObject.setPoints(((int) newObject.getPoints()));
        realmObject.setDone(((boolean) newObject.isDone()));
        realmObject.setAnswerAt(((long) newObject.getAnswerAt()));
        return realmObject;
    }

    /**
     * Prints every field in column order as {name:value} pairs, using the text null for absent
     * strings, for example MQuestion = [{questionId:3},{img:null},...,{answerAt:0}].
     */
    @Override
    public String toString() {
        // Checked first so a deleted or closed object yields a fixed text instead of failing
        // inside the getters.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MQuestion = [");
        stringBuilder.append("{questionId:");
        stringBuilder.append(getQuestionId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{img:");
        stringBuilder.append(getImg() != null ? getImg() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{correctAnswer:");
        stringBuilder.append(getCorrectAnswer() != null ? getCorrectAnswer() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{answer1:");
        stringBuilder.append(getAnswer1() != null ? getAnswer1() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{answer2:");
        stringBuilder.append(getAnswer2() != null ? getAnswer2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{answer3:");
        stringBuilder.append(getAnswer3() != null ? getAnswer3() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{points:");
        stringBuilder.append(getPoints());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{done:");
        stringBuilder.append(isDone());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{answerAt:");
        stringBuilder.append(getAnswerAt());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines Realm path, table name and row index with the usual 17 and 31 multipliers, so it
     * agrees with equals, which compares the same three values.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int; index 5 contributes 5, while index 4294967297,
        // which is 2^32 plus 1, contributes 0 after the XOR and cast.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are of the same class and point at the same row index of the
     * same table in a Realm with the same path, whatever their field values.
     */
    @Override
    @SuppressWarnings("all")
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same runtime class, so a standalone model instance is never equal to
        // a proxy even with identical data.
        if (o == null || getClass() != o.getClass()) return false;

        MQuestionRealmProxy aMQuestion = (MQuestionRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aMQuestion.realm.getPath();
        // Paths are compared null-safely, so two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aMQuestion.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row index is compared last, after path and table name have ruled out rows from other
        // tables or files.
        if (row.getIndex() != aMQuestion.row.getIndex()) return false;

        return true;
    }

}
