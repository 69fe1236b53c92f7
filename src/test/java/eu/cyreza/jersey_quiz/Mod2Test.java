/*
 * Robolectric tests for the mode list, mode 2's start screen and its timed question round. The
 * round's clock is Robolectric's, so tests move time by idling the main looper. A timer that ticks
 * on real time is waited for with Thread.sleep before idling again. Screens open through show(),
 * which pauses the last one; recycler rows are read through row() and text(), and shown() writes
 * each inline image as its drawable name in braces. Highscore, average and hearts are set through
 * Utils before a screen is shown and checked there afterwards.
 */
package eu.cyreza.jersey_quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import eu.cyreza.jersey_quiz.model.MQuestion;
import eu.cyreza.jersey_quiz.realm.DBHelper;
import eu.cyreza.jersey_quiz.util.Utils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystem;

/** Choosing a mode, mode 2's start screen and its timed round. */
@RunWith(RobolectricTestRunner.class)
// The round's clock (System.currentTimeMillis) follows Robolectric's, so tests can move it.
@Config(instrumentedPackages = "eu.cyreza.jersey_quiz.Mod2QuestionActivity")
public class Mod2Test {

    /**
     * The application context; Utils stores highscore, average and hearts in its preferences file.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Controller of the screen last shown; show() pauses it before the next one.
     */
    private ActivityController<? extends Activity> shown;

    @Before
    public void setUp() throws Exception {
        // Each test starts from what TestSupport.freshStore leaves.
        TestSupport.freshStore();
    }

    /** With 8000 points mode 2 is open, shows the highscore, and a tap opens its start screen. */
    @Test
    public void modeListOpensMode2At8000AndLeadsToItsStartScreen() {
        HomeActivity home = homeWith(8000);
        // Stored after home is shown and before the mode list is built, so the list reads 7.
        Utils.saveIntForKey(app, "mod2_highscore", 7);
        home.btnPlay.performClick();
        SelectModeActivity modes = show(SelectModeActivity.class, shadowOf(home).getNextStartedActivity());
        // The toolbar shows the points that homeWith marked done.
        assertEquals("8000", modes.tvToolbarTitle.getText().toString());
        assertEquals("Against the clock", text(modes.rvLevel, 1, R.id.tv_name));
        assertEquals("Highscore: 7", text(modes.rvLevel, 1, R.id.tv_done));
        // Rows react to taps on ll_content, so the click goes there and not to the row view.
        row(modes.rvLevel, 1).findViewById(R.id.ll_content).performClick();
        Mod2StartActivity start = show(Mod2StartActivity.class, shadowOf(modes).getNextStartedActivity());
        // Row 0 of the start screen is the play button.
        assertEquals("Play", ((Button) row(start.rvLevel, 0).findViewById(R.id.btn_action)).getText().toString());
    }

    /** Below 8000 points mode 2 shows the points it needs and ignores taps; mode 1 stays open. */
    @Test
    public void mode2StaysLockedBelow8000() {
        homeWith(7000);
        SelectModeActivity modes = show(SelectModeActivity.class, null);
        assertEquals("7000", modes.tvToolbarTitle.getText().toString());
        assertEquals("Requires 8000 points", text(modes.rvLevel, 1, R.id.tv_done));
        row(modes.rvLevel, 1).findViewById(R.id.ll_content).performClick();
        // Below 8000 points, tapping mode 2 starts nothing.
        assertNull(shadowOf(modes).getNextStartedActivity());
        assertEquals("Guess the jerseys level by level", text(modes.rvLevel, 0, R.id.tv_done));
        row(modes.rvLevel, 0).findViewById(R.id.ll_content).performClick();
        // Mode 1 leads to the level list.
        assertEquals(SelectLevelActivity.class.getName(),
                shadowOf(modes).getNextStartedActivity().getComponent().getClassName());
    }

    /** Play button, then highscore, average and hearts rows as stored; play starts a round. */
    @Test
    public void startScreenShowsPlayAndTheRows() {
        Utils.saveIntForKey(app, "mod2_highscore", 12);
        Utils.saveValueForKey(app, "mod2_avg_highscore", "10.5");
        // The average is stored as a string; highscore and hearts are stored as ints.
        Utils.saveIntForKey(app, "mod2_joker", 4);
        Mod2StartActivity start = show(Mod2StartActivity.class, null);
        RecyclerView rv = start.rvLevel;
        // One button row and three info rows.
        assertEquals(4, rv.getAdapter().getItemCount());
        // The button row hides the title block, and each info row hides the button.
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.ll_content).getVisibility());
        String[][] rows = {{"Your highscore", "12", "Better than the average!"},
                {"Average highscore", "10.5", "Average of all players"},
                {"Hearts", "4 {ic_heart_60}", "You get a heart for every 8 right answers"}};
        for (int i = 0; i < 3; i++) {
            assertEquals(View.GONE, row(rv, i + 1).findViewById(R.id.btn_action).getVisibility());
            assertEquals(Arrays.asList(rows[i]), Arrays.asList(text(rv, i + 1, R.id.tv_title),
                    text(rv, i + 1, R.id.tv_value), text(rv, i + 1, R.id.tv_info)));
        }
        row(rv, 0).findViewById(R.id.btn_action).performClick();
        assertEquals(Mod2QuestionActivity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    /** The highscore subtitle is the good one only when the highscore beats the stored average. */
    @Test
    public void highscoreSubtitleIsGoodOnlyAboveTheAverage() {
        Mod2StartActivity start = show(Mod2StartActivity.class, null);
        // With no average stored, its value shows as "-" and the highscore counts as below it.
        assertEquals("-", text(start.rvLevel, 2, R.id.tv_value));
        assertEquals("Below the average, try again!", text(start.rvLevel, 1, R.id.tv_info));
        Utils.saveValueForKey(app, "mod2_avg_highscore", "10");
        // 10 equals the average and 11 exceeds it; only a strictly higher highscore gets the good
        // subtitle.
        for (int highscore : new int[]{10, 11}) {
            Utils.saveIntForKey(app, "mod2_highscore", highscore);
            start = show(Mod2StartActivity.class, null);
            assertEquals(highscore > 10 ? "Better than the average!" : "Below the average, try again!",
                    text(start.rvLevel, 1, R.id.tv_info));
        }
    }

    /** Play, right answers, a time-out saved by a heart, a wrong answer ending the round. */
    @Test
    public void roundRunsFromPlayToTheEndScreen() throws Exception {
        Mod2StartActivity start = show(Mod2StartActivity.class, null);
        // Kept so the test can return to this start screen at the end, as a device's back would.
        ActivityController<? extends Activity> first = shown;
        row(start.rvLevel, 0).findViewById(R.id.btn_action).performClick();
        Intent play = shadowOf(start).getNextStartedActivity();
        Mod2QuestionActivity q = show(Mod2QuestionActivity.class, play);
        // A new round starts at 0 points with 3 hearts, the default when none are stored.
        assertEquals(Arrays.asList("0", "3{ic_heart_30} "), toolbar(q));
        countingDown(q);
        // Picasso delivers its batch 200 ms later on the test clock.
        for (int i = 0; i < 50 && q.ivQuestion.getDrawable() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("PicassoDrawable", q.ivQuestion.getDrawable().getClass().getSimpleName());
        click(answer(q, true));
        click(answer(q, true));
        // Two right answers give 2 points.
        assertEquals("2", toolbar(q).get(0));

        // The clock moves past the 10 s; the real timer's next tick finds them gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        for (int i = 0; i < 100 && q.popup_bg.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, q.popup_bg.getVisibility());
        // The answers are disabled while the popup asks for a heart.
        assertFalse(q.btnAnswer1.isEnabled());
        MQuestion before = q.question;
        // A heart brings a new question, closes the popup and re-enables the answers.
        click(q.btn_use_heart);
        assertNotSame(before, q.question);
        assertEquals(View.GONE, q.popup_bg.getVisibility());
        assertTrue(q.btnAnswer1.isEnabled());
        // One heart spent: 3 becomes 2 in the stored value and in the toolbar, and the score stays
        // 2.
        assertEquals(2, Utils.getIntForKey(app, "mod2_joker", 3));
        assertEquals(Arrays.asList("2", "2{ic_heart_30} "), toolbar(q));
        countingDown(q);

        click(answer(q, false));
        // With hearts left, a wrong answer also offers one.
        assertEquals(View.VISIBLE, q.popup_bg.getVisibility());
        // Declining ends the round: the start screen is opened with the score as a string extra.
        click(q.btn_use_no_heart);
        Intent end = shadowOf(q).getNextStartedActivity();
        assertEquals("2", end.getStringExtra("score"));
        // Ending a round first asks AATKit to show a placement, which is its first log entry.
        assertTrue(ShadowLog.getLogsForTag("AATKit").get(0).msg.startsWith("showPlacement"));
        Mod2StartActivity after = show(Mod2StartActivity.class, end);
        // The end screen adds a "Last round" row, so hearts move from row 3 to row 4.
        assertEquals(5, after.rvLevel.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Last round", "2", "You scored 2 points"), Arrays.asList(text(after.rvLevel, 1,
                R.id.tv_title), text(after.rvLevel, 1, R.id.tv_value), text(after.rvLevel, 1, R.id.tv_info)));
        // Two hearts are left after the one spent.
        assertEquals("2 {ic_heart_60}", text(after.rvLevel, 4, R.id.tv_value));
        System.out.println("End screen: " + text(after.rvLevel, 1, R.id.tv_info));

        // Back on the first start screen, the finished round's result brings the new values.
        shown.pause();
        // Delivers the round's result to the first start screen, as back navigation would, then
        // resumes it. Its rows then show the new highscore and hearts.
        shadowOf(first.get()).receiveResult(play, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        first.resume();
        start = (Mod2StartActivity) first.get();
        assertEquals("2", text(start.rvLevel, 1, R.id.tv_value));
        assertEquals("2 {ic_heart_60}", text(start.rvLevel, 3, R.id.tv_value));
    }

    /** A right answer in the last second stops the clock: the deadline passing in the pause costs nothing. */
    @Test
    public void rightAnswerInTheLastSecondIsNotTimedOut() throws Exception {
        Mod2QuestionActivity q = show(Mod2QuestionActivity.class, null);
        // getCurrentTimestamp is in seconds and a question lasts 10 s, so a timestamp of 1000
        // gives a deadline of 1010000 ms.
        long deadline = (q.getCurrentTimestamp() + 10) * 1000;
        // Moves the clock to 100 ms before the deadline, e.g. from 1000050 ms by 9850 ms to
        // 1009900.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(deadline - 100 - ShadowSystem.currentTimeMillis()));
        answer(q, true).performClick();
        // 200 ms more passes the deadline while next()'s pause is still running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The timer's next real tick would find the deadline gone.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        // No time-out popup, because answering stopped the clock.
        assertEquals(View.GONE, q.popup_bg.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // There is no end screen either; the round goes on with score 1 and the answers enabled.
        assertNull(shadowOf(q).getNextStartedActivity());
        assertEquals(Arrays.asList("1", "3{ic_heart_30} "), toolbar(q));
        assertTrue(q.btnAnswer1.isEnabled());
    }

    /** With no hearts a wrong answer offers none and ends the round at once. */
    @Test
    public void roundEndsAtOnceWithoutHearts() {
        Utils.saveIntForKey(app, "mod2_joker", 0);
        Mod2QuestionActivity q = show(Mod2QuestionActivity.class, null);
        click(answer(q, false));
        // No hearts means no popup; the start screen is opened with score 0.
        assertEquals(View.GONE, q.popup_bg.getVisibility());
        Intent end = shadowOf(q).getNextStartedActivity();
        assertEquals(Mod2StartActivity.class.getName(), end.getComponent().getClassName());
        assertEquals("0", end.getStringExtra("score"));
    }

    /** 300 right answers: image, name and 4 answers fit the data; ignore, last-five, 8th-heart, highscore rules. */
    @Test
    public void drawsKeepTheIgnoreAndLastFiveRulesAndEvery8thGivesAHeart() {
        Map<Integer, String> names = new HashMap<>();
        Map<Integer, String> imgs = new HashMap<>();
        // Builds an id-to-name map and an id-to-image map from the English question data.
        for (JsonElement e : data("mod2_q")) {
            JsonObject o = e.getAsJsonObject();
            names.put(o.get("id").getAsInt(), o.get("name").getAsString());
            imgs.put(o.get("id").getAsInt(), o.get("img").getAsString());
        }
        Map<String, List<String>> ignores = new HashMap<>();
        for (JsonElement e : data("mod2_a")) {
            JsonObject o = e.getAsJsonObject();
            // Only answers with an ignore list are kept, each list split on commas into question
            // ids.
            if (o.has("ignore")) {
                ignores.put(o.get("answer").getAsString(), Arrays.asList(o.get("ignore").getAsString().split(",")));
            }
        }
        // With a stored highscore of 5, the stored value stays 5 until the score passes it.
        Utils.saveIntForKey(app, "mod2_highscore", 5);
        Mod2QuestionActivity q = show(Mod2QuestionActivity.class, null);
        List<Integer> lastFive = new ArrayList<>();
        int ignoreCases = 0;
        for (int score = 1; score <= 300; score++) {
            int id = q.question.getQuestionId();
            // A question must not be one of the five drawn last.
            assertFalse(lastFive.contains(id));
            assertEquals(imgs.get(id), q.question.getImg());
            HashSet<String> offered = new HashSet<>();
            for (Button b : buttons(q)) {
                offered.add(b.getText().toString());
            }
            // Four distinct answers, one of them the question's name.
            assertEquals(4, offered.size());
            assertTrue(offered.contains(names.get(id)));
            for (Map.Entry<String, List<String>> ignore : ignores.entrySet()) {
                // Any answer whose ignore list holds this id must not be offered.
                if (ignore.getValue().contains("" + id)) {
                    ignoreCases++;
                    assertFalse(offered.contains(ignore.getKey()));
                }
            }
            click(answer(q, true));
            // lastFive holds the newest id first and never more than five ids.
            lastFive.add(0, id);
            if (lastFive.size() > 5) {
                lastFive.remove(5);
            }
            // A heart is added for every 8 right answers: score 7 shows 3 hearts, 8 shows 4, and
            // 16 shows 5.
            assertEquals(Arrays.asList(String.valueOf(score), (3 + score / 8) + "{ic_heart_30} "),
                    toolbar(q));
            assertEquals(3 + score / 8, Utils.getIntForKey(app, "mod2_joker", 3));
            assertEquals(Math.max(5, score), Utils.getIntForKey(app, "mod2_highscore", 0));
        }
        // At least 10 draws must have met an ignore rule, so the rule was actually exercised.
        assertTrue("question 2 drawn " + ignoreCases + " times", ignoreCases >= 10);
    }

    private <T extends Activity> T show(Class<T> screen, Intent intent) {
        // A device pauses the screen it leaves before the next one resumes.
        if (shown != null) {
            shown.pause();
        }
        // A null intent stays null; any other intent goes through TestSupport.parcelled first.
        ActivityController<T> next = Robolectric.buildActivity(screen,
                intent == null ? null : TestSupport.parcelled(intent)).setup();
        shown = next;
        return next.get();
    }

    /** Home loads the levels; stored questions are then marked done until the points are reached. */
    private HomeActivity homeWith(int points) {
        HomeActivity home = show(HomeActivity.class, null);
        int sum = 0;
        // Walks a copy of the list taken before any question is marked done.
        for (MQuestion question : new ArrayList<>(DBHelper.getInstance().getAllQuestions())) {
            // Stops marking once the sum reaches points. The assertion below then needs points to
            // equal a sum of the leading questions' points.
            if (sum < points) {
                DBHelper.getInstance().doneQuestion(question);
                sum += question.getPoints();
            }
        }
        assertEquals(points, DBHelper.getInstance().getCurrentPoints());
        return home;
    }

    private JsonArray data(String name) {
        // Always reads the English file; the asset holds base64 text that decodes to a JSON array.
        return new JsonParser().parse(Utils.decodeBase64(Utils.readFromfile("data/json/" + name + "_en.json", app)))
                .getAsJsonArray();
    }

    private static View row(RecyclerView rv, int position) {
        // Scrolling and then idling let the recycler lay out the row, so its holder can be found.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " laid out", holder);
        return holder.itemView;
    }

    private static String text(RecyclerView rv, int position, int id) {
        return shown((TextView) row(rv, position).findViewById(id));
    }

    /** The text as shown, each inline image as {drawable name}. */
    private static String shown(TextView label) {
        CharSequence text = label.getText();
        StringBuilder out = new StringBuilder(text);
        if (text instanceof Spanned) {
            ImageSpan[] images = ((Spanned) text).getSpans(0, text.length(), ImageSpan.class);
            // Walks the spans from the last in the array. When spans are in text order, as
            // ImageTextView adds them, each replacement changes length without moving the offsets
            // of earlier spans.
            for (int i = images.length - 1; i >= 0; i--) {
                ImageSpan image = images[i];
                assertNotNull(image.getDrawable());
                out.replace(((Spanned) text).getSpanStart(image), ((Spanned) text).getSpanEnd(image),
                        "{" + image.getSource() + "}");
            }
        }
        return out.toString();
    }

    /** Score and hearts. */
    private static List<String> toolbar(Mod2QuestionActivity q) {
        return Arrays.asList(q.tvToolbarLeft.getText().toString(), shown(q.tvToolbarRight));
    }

    /** The title shows the seconds left: 10 when shown, less once a real second has ticked by. */
    private static void countingDown(Mod2QuestionActivity q) {
        int left = Integer.parseInt(q.tvToolbarTitle.getText().toString());
        assertTrue("seconds left " + left, left > 0 && left <= 10);
    }

    private static List<Button> buttons(Mod2QuestionActivity q) {
        return Arrays.asList(q.btnAnswer1, q.btnAnswer2, q.btnAnswer3, q.btnAnswer4);
    }

    private static Button answer(Mod2QuestionActivity q, boolean right) {
        for (Button b : buttons(q)) {
            if (b.getText().toString().equals(q.question.getCorrectAnswer()) == right) {
                return b;
            }
        }
        // Fails the test when no button fits, for example when asked for a wrong answer that is
        // not offered.
        throw new AssertionError("no such answer");
    }

    /** Taps and waits out next()'s 400 ms pause. */
    private static void click(Button button) {
        // A tap on a disabled button would do nothing, so the button is checked first.
        assertTrue(button.isEnabled());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }
}
