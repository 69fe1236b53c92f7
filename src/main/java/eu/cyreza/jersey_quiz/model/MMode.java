/*
 * Plain data holder for a game mode with an id, a name, a required-points count and an int image
 * value, which can be set field by field or all at once through the four-argument constructor.
 */
package eu.cyreza.jersey_quiz.model;

public class MMode {
    private int modeId;
    private String modeName;
    private int requiredPoints;
    private int img;

    public int getModeId() {
        return modeId;
    }

    public void setModeId(int modeId) {
        this.modeId = modeId;
    }

    public String getModeName() {
        return modeName;
    }

    public void setModeName(String modeName) {
        this.modeName = modeName;
    }

    public int getRequiredPoints() {
        return requiredPoints;
    }

    public void setRequiredPoints(int requiredPoints) {
        this.requiredPoints = requiredPoints;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    /**
     * Leaves all three ints at zero and the name null until the setters run.
     */
    public MMode() {
    }

    public MMode(int modeId, String modeName, int requiredPoints, int img) {
        this.modeId = modeId;
        this.modeName = modeName;
        this.requiredPoints = requiredPoints;
        this.img = img;
    }
}
