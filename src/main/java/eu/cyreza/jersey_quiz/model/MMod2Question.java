package eu.cyreza.jersey_quiz.model;

import com.google.gson.annotations.SerializedName;

/**
 * A mode 2 question: an image whose name is the right answer.
 */
public class MMod2Question {

    @SerializedName("id")
    private int id;

    @SerializedName("img")
    private String img;

    @SerializedName("name")
    private String name;

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }
}
