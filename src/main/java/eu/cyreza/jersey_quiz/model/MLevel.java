/*
 * A Realm-stored level whose fields are filled from the data file's JSON keys through the Gson
 * names, with levelId as the Realm primary key. Parceler copies it through its getters and setters
 * and treats the Realm proxy class the same as MLevel. The questions list is written and read by
 * the converter named on setQuestions.
 */
package eu.cyreza.jersey_quiz.model;

import com.google.gson.annotations.SerializedName;

import eu.cyreza.jersey_quiz.realm.converter.QuestionsListParcelConverter;

import io.realm.MLevelRealmProxy;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import org.parceler.Parcel;
import org.parceler.ParcelPropertyConverter;

/**
 * A level of mode 1 with its questions. Parceler treats Realm proxy instances as MLevel too, and
 * the questions go through QuestionsListParcelConverter.
 */
@RealmClass
@Parcel(analyze = MLevel.class, implementations = MLevelRealmProxy.class, value = Parcel.Serialization.BEAN)
public class MLevel extends RealmObject {

    /**
     * As the primary key, no two stored levels can share a levelId.
     */
    @SerializedName("level_id") @PrimaryKey
    private int levelId;

    @SerializedName("level_name")
    private String levelName;

    @SerializedName("required_points")
    private int requiredPoints;

    @SerializedName("img")
    private String img;

    @SerializedName("questions")
    private RealmList<MQuestion> questions;

    public int getLevelId() {
        return levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public int getRequiredPoints() {
        return requiredPoints;
    }

    public void setRequiredPoints(int requiredPoints) {
        this.requiredPoints = requiredPoints;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public RealmList<MQuestion> getQuestions() {
        return questions;
    }

    /**
     * The converter sits on the setter because BEAN serialization works through accessors rather
     * than fields.
     */
    @ParcelPropertyConverter(QuestionsListParcelConverter.class)
    public void setQuestions(RealmList<MQuestion> questions) {
        this.questions = questions;
    }

    /**
     * Realm and the parcel wrapper's reader both create levels through this no-argument
     * constructor.
     */
    public MLevel() {
    }
}
