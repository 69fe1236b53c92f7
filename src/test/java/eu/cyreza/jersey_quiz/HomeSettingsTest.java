/*
 * Robolectric tests that drive the home and settings screens as a user would and check the effects
 * in the preferences file and in the Realm store through DBHelper. Screens are opened through
 * show(), which pauses the previous screen first, so behaviour tied to the lifecycle, such as the
 * logo pager and the banner, follows a device's order. Helpers build question screens from stored
 * questions, tap right or wrong answers and open the reset dialog. A few lines only print screen
 * texts and assert nothing.
 */
package eu.cyreza.jersey_quiz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.intentsoftware.addapptr.AATKit;

import eu.cyreza.jersey_quiz.model.MLevel;
import eu.cyreza.jersey_quiz.model.MQuestion;
import eu.cyreza.jersey_quiz.realm.DBHelper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Home, the sound setting, reset, store links and the banner as a user meets them. */
@RunWith(RobolectricTestRunner.class)
public class HomeSettingsTest {

    @Before
    public void setUp() throws Exception {
        // JUnit runs this before each test, so every test starts from what TestSupport.freshStore
        // leaves.
        TestSupport.freshStore();
    }

    private static SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE; the tests read the app's settings straight from this
        // file.
        return RuntimeEnvironment.getApplication().getSharedPreferences("TrikotPrefs", 0);
    }

    /**
     * Controller of the screen shown most recently; show() pauses it before building the next.
     */
    private ActivityController<? extends Activity> shown;

    /** Opens a screen as a device does: the screen shown so far is paused first. */
    private <T extends Activity> T show(Class<T> screen, Intent intent) {
        // Only the last screen is paused and none is destroyed, so earlier screens can still be
        // resumed.
        if (shown != null) shown.pause();
        // setup() takes the new screen through create, start and resume until it is visible.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        shown = c;
        return c.get();
    }

    private HomeActivity home() {
        return show(HomeActivity.class, null);
    }

    private static void idle(long ms) {
        // Moves the main looper's clock forward by ms and runs the tasks that fall due, including
        // delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static int logo(HomeActivity home) {
        // The R.drawable constants are resource ids, so the logo is compared by the id its
        // drawable was created from.
        return shadowOf(home.ivLogo.getDrawable()).getCreatedFromResId();
    }

    private static String answer1() {
        // The first stored question's answer shows which language's data file filled the store.
        return DBHelper.getInstance().getAllQuestions().get(0).getCorrectAnswer();
    }

    @Test
    public void homeCountsStartsAndOpensModesAndSettings() {
        HomeActivity home = home();
        // Showing home once counts one app start.
        assertEquals(1, prefs().getInt("app_starts", 0));

        home.btnPlay.performClick();
        // Play starts its screen for a result, so it is read from the for-result queue.
        Intent play = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(SelectModeActivity.class.getName(), play.getComponent().getClassName());
        home.btnSetting.performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());

        SelectModeActivity modes = show(SelectModeActivity.class, TestSupport.parcelled(play));
        // With no questions done, the toolbar shows 0 points.
        assertEquals("0", modes.tvToolbarTitle.getText().toString());
        SettingsActivity s = show(SettingsActivity.class, TestSupport.parcelled(settings));
        // Prints the settings texts only; nothing is asserted on them.
        System.out.println("Settings shows: " + s.swSound.getText() + ", " + s.btnReset.getText());

        home();
        // Each further showing of home adds one start.
        assertEquals(2, prefs().getInt("app_starts", 0));
    }

    @Test
    public void logoAndDataFileFollowTheLanguage() {
        // Utils.getLanguage reads the default locale, so this switches the logo and the data file
        // to German.
        Locale.setDefault(Locale.GERMAN);
        HomeActivity home = home();
        assertEquals(R.drawable.ic_logo_home_de, logo(home));
        assertEquals("Bayern München", answer1());

        // Any other language gets the English logo, read again on every resume.
        shown.pause();
        Locale.setDefault(Locale.FRENCH);
        // The same screen is only paused and resumed, so onResume is what changes the logo.
        shown.resume();
        assertEquals(R.drawable.ic_logo_home_en, logo(home));

        // With no levels stored, the next start loads the English file; with levels, it keeps them.
        DBHelper.getInstance().createLevels(new ArrayList<MLevel>());
        home();
        assertEquals("Bayern Munich", answer1());
        Locale.setDefault(Locale.GERMAN);
        home();
        assertEquals("Bayern Munich", answer1());
    }

    @Test
    public void logoPagerTurnsEveryIntervalWhileResumed() {
        HomeActivity home = home();
        int first = home.pagerLogo.getCurrentItem();
        // The pager starts on a multiple of 4, and later checks count turns from there.
        assertEquals(0, first % 4);
        idle(1900);
        // No turn after 1900 ms but one by 2000 ms, so the interval falls between the two.
        assertEquals(first, home.pagerLogo.getCurrentItem());
        idle(100);
        assertEquals(first + 1, home.pagerLogo.getCurrentItem());

        shown.pause();
        idle(5000);
        // While paused, no turn happens even over 5000 ms.
        assertEquals(first + 1, home.pagerLogo.getCurrentItem());
        shown.resume();
        idle(2000);
        assertEquals(first + 2, home.pagerLogo.getCurrentItem());
    }

    @Test
    public void storeButtonsOpenStorePagesAndTheWebWithoutAStore() {
        HomeActivity home = home();
        home.btnAds.performClick();
        Intent ads = shadowOf(home).getNextStartedActivity();
        // The store buttons open a view intent on a market URI.
        assertEquals(Intent.ACTION_VIEW, ads.getAction());
        assertEquals("market://details?id=com.example.sports_app", ads.getDataString());
        home.btnRate.performClick();
        assertEquals("market://details?id=eu.cyreza.jersey_quiz", shadowOf(home).getNextStartedActivity().getDataString());

        // No store app, only a browser: the web page opens instead.
        String web = "http://play.google.com/store/apps/details?id=eu.cyreza.jersey_quiz";
        // A browser that resolves only the web URL, so the market URI still finds no activity.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(home.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With activity checks on, starting an intent that no activity resolves throws. The market
        // intent therefore fails, and the button falls back to the web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.btnRate.performClick();
        assertEquals(web, shadowOf(home).getNextStartedActivity().getDataString());
    }

    private QuestionActivity question(int i) {
        MQuestion q = DBHelper.getInstance().getAllQuestions().get(i);
        // Parcels.wrap finds the wrapper through the Parceler repository, which also lists the
        // Realm proxy class, so a question read from the store can be wrapped.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class)
                .putExtra("extra_question", Parcels.wrap(MQuestion.class, q));
        return show(QuestionActivity.class, TestSupport.parcelled(intent));
    }

    private static void tap(QuestionActivity q, boolean right) {
        // Clicks the first button whose text is (right) or is not (wrong) the correct answer; if
        // no button fits, nothing is clicked.
        for (Button b : new Button[]{q.btnAnswer1, q.btnAnswer2, q.btnAnswer3, q.btnAnswer4}) {
            if (b.getText().toString().equals(q.question.getCorrectAnswer()) == right) {
                b.performClick();
                return;
            }
        }
    }

    @Test
    public void soundSwitchIsStoredAndAnswersSoundOnlyWhileOn() {
        for (int raw : new int[]{R.raw.right, R.raw.wrong}) {
            // Registers each sound resource's URI with a 100 ms duration and no preparation delay,
            // so the shadow player can prepare and play it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://eu.cyreza.jersey_quiz/" + raw),
                    new ShadowMediaPlayer.MediaInfo(100, 0));
        }
        home();
        SettingsActivity settings = show(SettingsActivity.class, null);
        assertTrue(settings.swSound.isChecked());
        // The switch shows on by default while the key has not yet been written.
        assertFalse(prefs().contains("enable_sound"));
        settings.swSound.performClick();
        // Turning the switch off stores false at once.
        assertFalse(prefs().getBoolean("enable_sound", true));
        settings = show(SettingsActivity.class, null);
        assertFalse(settings.swSound.isChecked());

        QuestionActivity q = question(0);
        tap(q, false);
        // Utils.playSound reads the stored false, so the wrong-answer sound does not start.
        assertFalse(q.mpIncorrect.isPlaying());

        show(SettingsActivity.class, null).swSound.performClick();
        // Switching back on stores true. The following answers use new question screens, each with
        // its own players.
        assertTrue(prefs().getBoolean("enable_sound", false));
        q = question(1);
        tap(q, true);
        assertTrue(q.mpCorrect.isPlaying());
        assertFalse(q.mpIncorrect.isPlaying());
        q = question(2);
        tap(q, false);
        assertTrue(q.mpIncorrect.isPlaying());
        assertFalse(q.mpCorrect.isPlaying());
    }

    private static AlertDialog askReset(SettingsActivity settings) {
        // Opens the confirmation dialog, which is taken to be the latest dialog shown.
        settings.btnReset.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Prints the message and both button labels only; nothing is asserted on them.
        System.out.println("Reset dialog: " + ((TextView) dialog.findViewById(android.R.id.message)).getText()
                + " [" + dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText() + "/"
                + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText() + "]");
        return dialog;
    }

    @Test
    public void resetAsksAndOnlyYesBringsBackTheDataFile() {
        home();
        DBHelper db = DBHelper.getInstance();
        int total = db.getAllQuestions().size();
        // One question done and one failed, so both kinds of progress are there to reset.
        db.doneQuestion(db.getAllQuestions().get(0));
        db.failedQuestion(db.getAllQuestions().get(1));
        SettingsActivity settings = show(SettingsActivity.class, null);

        askReset(settings).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Lets the dialog's click handling, and anything it posts, run before the checks.
        idle(0);
        // No leaves both as they were: the points from the done question and a set answerAt on the
        // failed one.
        assertEquals(500, db.getCurrentPoints());
        assertTrue(db.getAllQuestions().get(1).getAnswerAt() > 0);

        askReset(settings).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(0, db.getCurrentPoints());
        // Yes brings back three levels and the same question count, each question undone with
        // answerAt 0.
        assertEquals(3, db.countLevels());
        List<MQuestion> questions = db.getAllQuestions();
        assertEquals(total, questions.size());
        for (MQuestion q : questions) {
            assertFalse(q.isDone());
            assertEquals(0, q.getAnswerAt());
        }
    }

    @Test
    public void everyScreenHoldsTheBannerOnlyWhileResumed() {
        // The single banner view of the app's placement; the test follows which footer holds it.
        View banner = AATKit.getPlacementView(
                ((TrikotApplication) RuntimeEnvironment.getApplication()).getBannerPlacementId());
        // Home is the first screen left; in each round this controller is the screen being left.
        ActivityController<? extends Activity> back = Robolectric.buildActivity(HomeActivity.class).setup();
        DBHelper db = DBHelper.getInstance();
        Class<?>[] screens = {SelectModeActivity.class, SelectLevelActivity.class, SelectQuestionActivity.class,
                QuestionActivity.class, Mod2StartActivity.class, Mod2QuestionActivity.class, SettingsActivity.class};
        for (Class<?> screen : screens) {
            // Only the resumed screen's footer holds the banner.
            assertSame(back.get().findViewById(R.id.footer_container), banner.getParent());
            back.pause();
            // Pausing detaches the banner.
            assertNull(banner.getParent());
            // Each screen gets both a level extra and a question extra, so whichever one it needs
            // is there.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                    .putExtra("extra_level", Parcels.wrap(MLevel.class, db.getAllLevels().get(0)))
                    .putExtra("extra_question", Parcels.wrap(MQuestion.class, db.getAllQuestions().get(0)));
            // The cast is unchecked because screens holds Class<?>; every entry is an Activity
            // class.
            @SuppressWarnings("unchecked")
            ActivityController<? extends Activity> next = Robolectric.buildActivity(
                    (Class<? extends Activity>) screen, TestSupport.parcelled(intent)).setup();
            View footer = next.get().findViewById(R.id.footer_container);
            assertSame(footer, banner.getParent());
            next.pause();
            // A pause and resume on the same screen puts the banner back into that screen's
            // footer.
            next.resume();
            assertSame(footer, banner.getParent());
            // Back to the previous screen, then on again.
            next.pause();
            back.resume();
            assertSame(back.get().findViewById(R.id.footer_container), banner.getParent());
            back.pause();
            next.resume();
            // The screen just shown is the one left in the next round.
            back = next;
        }
    }
}
