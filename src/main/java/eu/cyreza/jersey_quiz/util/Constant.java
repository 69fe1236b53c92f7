/*
 * Shared keys and values: preference and Intent extra names, the image URL pattern, a wait time
 * and the numbers for the second game mode.
 */
package eu.cyreza.jersey_quiz.util;

public class Constant {
    public final static String PREFS_NAME = "TrikotPrefs";
    public final static String EXTRA_LEVEL = "extra_level";
    public final static String EXTRA_QUESTION = "extra_question";
    /**
     * String.format replaces %1s with the argument; for example, "abc" gives .../images/abc.png.
     */
    public final static String IMAGE_URL = "http://203.0.113.10/QUIZ/images/%1s.png";
    /**
     * 300000, read as milliseconds, is five minutes.
     */
    public final static long QUESTION_WAIT_TIME = 300000L;

    /**
     * Setting values
     */
    public static class Settings {
        /**
         * Preference keys read and written under PREFS_NAME.
         */
        public final static String APP_STARTS = "app_starts";
        public final static String ENABLE_PUSH = "enable_push";
        public final static String ENABLE_SOUND = "enable_sound";
    }

    public final static int MOD2REQUIREDPOINTS = 8000;
    public final static long MOD2TIMEFORQUESTION = 10;
    public final static int MOD2GETJOKERAFTER = 8;
    public final static int MOD2JOKER = 3;
    public final static long MOD2BLACKLISTLENGTH = 5;

}
