/*
 * Static helpers shared by the screens: typed access to one private SharedPreferences file,
 * whole-file reads from assets, base64 decoding, choice of data language, fonts, sounds and time
 * arithmetic for questions. Values saved by one screen are read back from the same file by the
 * next, such as the sound switch that playSound checks. A missing asset surfaces as an unchecked
 * exception.
 */
package eu.cyreza.jersey_quiz.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.util.Base64;
import android.widget.TextView;

import eu.cyreza.jersey_quiz.model.MQuestion;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Locale;

public class Utils {

    private static SharedPreferences getPrefs(Context context) {
        // Every getter and saver goes through this one file name, so all keys share a single
        // namespace.
        return context.getSharedPreferences(Constant.PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static int getIntForKey(Context context, String key, int defaultValue) {
        return getPrefs(context).getInt(key, defaultValue);
    }

    public static void saveIntForKey(Context context, String key, int value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        getPrefs(context).edit().putInt(key, value).apply();
    }

    public static boolean getBooleanForKey(Context context, String key, boolean defaultValue) {
        return getPrefs(context).getBoolean(key, defaultValue);
    }

    public static void saveBooleanForKey(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getValueForKey(Context context, String key, String defaultValue) {
        return getPrefs(context).getString(key, defaultValue);
    }

    public static void saveValueForKey(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    /**
     * Reads a whole file from the app's assets as UTF-8 text.
     */
    public static String readFromfile(String fileName, Context context) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Loops until read returns -1, so assets larger than the 8192-byte buffer are read
            // whole.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            // An IOException, such as one for a missing asset, is rethrown unchecked, so callers
            // need no try block.
            throw new RuntimeException(e);
        }
    }

    public static String decodeBase64(String text) {
        // The decoded bytes are read as UTF-8; Mod2Test's data() decodes the asset JSON files this
        // way.
        return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    /**
     * "de" for German, "en" for every other language.
     */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage().equalsIgnoreCase("de") ? "de" : "en";
    }

    public static void setViewFont(Context context, TextView view, String fontPath) {
        view.setTypeface(Typeface.createFromAsset(context.getAssets(), fontPath));
    }

    /**
     * Plays only while the sound setting is on (the default) and a player exists.
     */
    public static void playSound(Context context, MediaPlayer mp) {
        if (mp != null && getBooleanForKey(context, Constant.Settings.ENABLE_SOUND, true)) {
            mp.start();
        }
    }

    /**
     * Milliseconds since the question was last answered wrong, on the clock that
     * DBHelper.failedQuestion stores answerAt with.
     */
    public static long calculateQuestionWaitedTime(MQuestion question) {
        // With answerAt 0, as after a reset, the result is the whole current epoch time in
        // milliseconds.
        return Calendar.getInstance().getTimeInMillis() - question.getAnswerAt();
    }

    /**
     * Milliseconds as mm:ss, e.g. 180000 gives "03:00".
     */
    public static String convertRemainingTime(long remaining) {
        // Minutes are not capped at 59: 3725000 gives 62 minutes and 5 seconds, "62:05".
        return String.format(Locale.US, "%02d:%02d", remaining / 60000, remaining / 1000 % 60);
    }
}
