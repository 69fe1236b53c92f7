/*
 * Single access point to the default Realm for levels and questions. createLevels replaces all
 * stored data. The count and sum methods read progress through queries on the "done" field.
 * doneQuestion and failedQuestion write one question's new state inside a transaction and return
 * the stored copy.
 */
package eu.cyreza.jersey_quiz.realm;

import eu.cyreza.jersey_quiz.model.MLevel;
import eu.cyreza.jersey_quiz.model.MQuestion;

import io.realm.Realm;

import java.util.Calendar;
import java.util.List;

public class DBHelper {

    /**
     * Created on first use, and the Realm it opens in its constructor is tied to that thread, as
     * Realm instances are thread-confined.
     */
    private static DBHelper instance;
    private Realm realm;

    public static DBHelper getInstance() {
        if (instance != null) {
            return instance;
        }
        instance = new DBHelper();
        return instance;
    }

    public DBHelper() {
        realm = Realm.getDefaultInstance();
    }

    public void createLevels(List<MLevel> mLevels) {
        realm.beginTransaction();
        // Both tables are cleared inside the same transaction, so the old questions do not linger.
        // copyToRealm then stores the levels together with the questions they reference.
        realm.clear(MQuestion.class);
        realm.clear(MLevel.class);
        realm.copyToRealm(mLevels);
        realm.commitTransaction();
    }

    public long countLevels() {
        return realm.where(MLevel.class).count();
    }

    public List<MLevel> getAllLevels() {
        return realm.allObjects(MLevel.class);
    }

    public List<MQuestion> getAllQuestions() {
        return realm.allObjects(MQuestion.class);
    }

    public int getCurrentPoints() {
        // Sums points over the done questions; for example, done questions worth 100 and 250 give
        // 350, and no done questions give 0.
        return realm.where(MQuestion.class).equalTo("done", true).findAll().sum("points").intValue();
    }

    public long countDoneQuestion(MLevel item) {
        // Counts only within this level's own question list, not across all questions.
        return item.getQuestions().where().equalTo("done", true).count();
    }

    public long countLevelQuestions(MLevel item) {
        return item.getQuestions().where().count();
    }

    public MQuestion doneQuestion(MQuestion mQuestion) {
        realm.beginTransaction();
        // The change happens inside the transaction because a managed object may only be modified
        // in one. Callers should keep using the returned managed instance.
        mQuestion.setDone(true);
        MQuestion storedQuestion = realm.copyToRealmOrUpdate(mQuestion);
        realm.commitTransaction();
        return storedQuestion;
    }

    public MQuestion failedQuestion(MQuestion mQuestion) {
        realm.beginTransaction();
        // Records the current time in milliseconds, then overwrites the stored row that has the
        // same questionId.
        mQuestion.setAnswerAt(Calendar.getInstance().getTimeInMillis());
        MQuestion storedQuestion = realm.copyToRealmOrUpdate(mQuestion);
        realm.commitTransaction();
        return storedQuestion;
    }
}
