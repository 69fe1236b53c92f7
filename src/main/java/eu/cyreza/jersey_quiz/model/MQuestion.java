/*
 * Quiz question stored by Realm under questionId. Gson fills it from JSON using the snake_case
 * names below. Parceler copies it through its getters and setters, including for the Realm proxy
 * class. The answerAt and done fields have no JSON name and hold the player's local progress,
 * which DBHelper updates.
 */
package eu.cyreza.jersey_quiz.model;

import com.google.gson.annotations.SerializedName;

import io.realm.MQuestionRealmProxy;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import org.parceler.Parcel;

@RealmClass
@Parcel(analyze = MQuestion.class, implementations = MQuestionRealmProxy.class, value = Parcel.Serialization.BEAN)
public class MQuestion extends RealmObject {

    /**
     * Primary key: DBHelper's copyToRealmOrUpdate relies on it to overwrite the stored row instead
     * of adding a duplicate.
     */
    @SerializedName("question_id") @PrimaryKey
    private int questionId;

    @SerializedName("img")
    private String img;

    @SerializedName("correct_answer")
    private String correctAnswer;

    @SerializedName("answer_1")
    private String answer1;

    @SerializedName("answer_2")
    private String answer2;

    @SerializedName("answer_3")
    private String answer3;

    @SerializedName("points")
    private int points;

    /**
     * Stays zero until DBHelper.failedQuestion stamps it with the current time in epoch
     * milliseconds.
     */
    private long answerAt;

    /**
     * DBHelper queries this field by the literal string "done" in getCurrentPoints and
     * countDoneQuestion, so renaming it breaks those queries.
     */
    private boolean done;

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public String getAnswer1() {
        return answer1;
    }

    public void setAnswer1(String answer1) {
        this.answer1 = answer1;
    }

    public String getAnswer2() {
        return answer2;
    }

    public void setAnswer2(String answer2) {
        this.answer2 = answer2;
    }

    public String getAnswer3() {
        return answer3;
    }

    public void setAnswer3(String answer3) {
        this.answer3 = answer3;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public long getAnswerAt() {
        return answerAt;
    }

    public void setAnswerAt(long answerAt) {
        this.answerAt = answerAt;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    /**
     * Leaves points and answerAt at zero and done false.
     */
    public MQuestion(int questionId, String img, String correctAnswer, String answer1, String answer2, String answer3) {
        this.questionId = questionId;
        this.img = img;
        this.correctAnswer = correctAnswer;
        this.answer1 = answer1;
        this.answer2 = answer2;
        this.answer3 = answer3;

    }

    /**
     * Realm needs a public no-argument constructor, and the parcel reader creates questions
     * through it before calling the setters.
     */
    public MQuestion() {
    }
}
