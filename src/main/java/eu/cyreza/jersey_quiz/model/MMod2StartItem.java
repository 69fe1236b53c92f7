package eu.cyreza.jersey_quiz.model;

/**
 * One row of the mode 2 start screen: the play button, or a title with a value and an info line.
 */
public class MMod2StartItem {
    private boolean isButton;
    private String title;
    private String value;
    private String info;

    public boolean getIsButton() {
        return isButton;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public String getInfo() {
        return info;
    }

    public MMod2StartItem(boolean isButton, String title, String value, String info) {
        this.isButton = isButton;
        this.title = title;
        this.value = value;
        this.info = info;
    }
}
