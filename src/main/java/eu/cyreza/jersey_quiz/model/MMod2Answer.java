package eu.cyreza.jersey_quiz.model;

import com.google.gson.annotations.SerializedName;

/**
 * A mode 2 answer. ignore is null or a comma-separated list of the question ids it must not be
 * offered for.
 */
public class MMod2Answer {

    @SerializedName("answer")
    private String answer;

    @SerializedName("ignore")
    private String ignore;

    public String getAnswer() {
        return answer;
    }

    public String getIgnore() {
        return ignore;
    }
}
