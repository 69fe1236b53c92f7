/*
 * Drives the quiz's first mode under Robolectric through a hand-kept stack of ActivityControllers.
 * Each new screen is built from the Intent the screen below it started for a result. When a screen
 * finishes, its result is parcelled and handed back before the screen below resumes. The tests
 * walk from Home to the mode list, the level list, a level's question grid and a question,
 * checking titles, row texts, lock icons, cooldown countdowns and what the store holds after an
 * answer. setUp must run before any helper, because every helper reads the top of the stack.
 * Picasso loads and the grid's timer run off the main thread, so await polls while idling the
 * looper.
 */
package eu.cyreza.jersey_quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import eu.cyreza.jersey_quiz.model.MLevel;
import eu.cyreza.jersey_quiz.model.MQuestion;
import eu.cyreza.jersey_quiz.realm.DBHelper;

import io.realm.Realm;
import io.realm.internal.RealmObjectProxy;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** Mode 1 from the level list through a level's grid to an answer and back. */
@RunWith(RobolectricTestRunner.class)
public class Mode1Test {

    /** The started screens, top first, as the device's back stack. */
    private final Deque<ActivityController<?>> stack = new ArrayDeque<>();

    @Before
    public void setUp() throws Exception {
        // The store is reset before Home is built, so Home and every later screen read the fresh
        // data.
        TestSupport.freshStore();
        stack.push(Robolectric.buildActivity(HomeActivity.class).setup());
        // Runs work posted during Home's setup so the first click finds a settled screen.
        idle();
    }

    @Test
    public void levelListShowsTheLevelsAndOpensOnlyOpenOnes() {
        SelectLevelActivity list = levels();
        // The toolbar title shows the player's points, 0 with nothing solved.
        assertEquals("0", title(list));
        // An open level's row ends with solved/total questions. A locked level shows its required
        // points in that place instead.
        assertEquals("1 Bundesliga 0/4", row(list, 0));
        assertEquals("2 Premier League Requires 500 points", row(list, 1));
        assertEquals("3 La Liga Requires 3000 points", row(list, 2));
        assertEquals(R.drawable.ic_arrow_right, status(list, 0));
        assertEquals(R.drawable.ic_lock, status(list, 1));
        // Tapping a locked row must start nothing, so the next started activity is null.
        tap(list, 1);
        assertNull(shadowOf(list).getNextStartedActivityForResult());
        tap(list, 0);
        SelectQuestionActivity grid = follow(BaseActivity.REQUEST_QUESTION, SelectQuestionActivity.class);
        assertEquals("0", title(grid));
        // One grid cell per question of the level: four here.
        assertEquals(4, grid.gvQuestion.getChildCount());
    }

    @Test
    public void gridShowsImagesAndARightAnswerCountsInGridAndLevelList() throws Exception {
        SelectLevelActivity list = levels();
        tap(list, 0);
        SelectQuestionActivity grid = follow(BaseActivity.REQUEST_QUESTION, SelectQuestionActivity.class);
        assertEquals(4, grid.gvQuestion.getChildCount());
        for (int i = 0; i < 4; i++) {
            ImageView image = (ImageView) cell(grid, i, R.id.iv_question);
            // Each cell's image counts as loaded only once it is a 256-pixel-wide bitmap.
            await(() -> loaded(image, 256));
        }
        answer(open(grid, 0), "Bayern Munich");
        assertEquals(View.VISIBLE, cell(grid, 0, R.id.iv_done).getVisibility());
        assertEquals(View.GONE, cell(grid, 1, R.id.iv_done).getVisibility());
        // One right answer on the first question gives the title 500 points.
        assertEquals("500", title(grid));
        // A right answer logs nothing under the ad tag, so no ad was attempted.
        assertTrue(ShadowLog.getLogsForTag("AATKit").isEmpty());

        // Solved: read-only, the right answer marked.
        QuestionActivity question = open(grid, 0);
        // Reopening a solved question disables every answer button and marks only the correct one
        // with the done background.
        for (Button b : buttons(question)) {
            assertFalse(b.isEnabled());
            assertEquals(b.getText().toString().equals("Bayern Munich") ? R.drawable.btn_answer_done : R.drawable.btn_answer,
                    shadowOf(b.getBackground()).getCreatedFromResId());
        }
        // Each onBackPressed must be followed by back(), which hands the result down and resumes
        // the lower screen; the list title below updates only after that.
        question.onBackPressed();
        back();
        grid.onBackPressed();
        back();
        assertEquals("500", title(list));
        assertEquals("1 Bundesliga 1/4", row(list, 0));
        // With 500 points, Premier League's required points are met, so its row shows 0/4 instead
        // of a requirement.
        assertEquals("2 Premier League 0/4", row(list, 1));
    }

    @Test
    public void wrongAnswerStoresTheFailureShowsTheAdAndLocksTheCellWithACountdown() throws Exception {
        SelectLevelActivity list = levels();
        tap(list, 0);
        SelectQuestionActivity grid = follow(BaseActivity.REQUEST_QUESTION, SelectQuestionActivity.class);
        QuestionActivity question = open(grid, 0);
        // The question screen loads its image at 512 pixels, larger than the grid's 256.
        await(() -> loaded(question.ivQuestion, 512));
        // The TreeSet sorts the texts, so the check does not depend on which button holds which
        // answer.
        Set<String> shown = new TreeSet<>();
        for (Button b : buttons(question)) {
            assertTrue(b.isEnabled());
            shown.add(b.getText().toString());
        }
        assertEquals("[Bayern Munich, Hamburger SV, Schalke 04, VfB Stuttgart]", shown.toString());

        // Brackets the answer time: the stored answerAt must lie between this and the moment it is
        // checked.
        long before = System.currentTimeMillis();
        answer(question, "Schalke 04");
        MQuestion stored = DBHelper.getInstance().getAllQuestions().get(0);
        assertFalse(stored.isDone());
        assertTrue(stored.getAnswerAt() >= before && stored.getAnswerAt() <= System.currentTimeMillis());
        // A wrong answer tries the fullscreen placement, and the log line shows no ad was
        // available.
        assertEquals("showPlacement " + ((TrikotApplication) question.getApplication()).getFullscreenPlacementId()
                + ": no ad", ShadowLog.getLogsForTag("AATKit").get(0).msg);

        TextView countdown = (TextView) cell(grid, 0, R.id.tv_cooldown);
        await(() -> countdown.getVisibility() == View.VISIBLE);
        // The countdown starts at 05:00 and may have ticked into 04:5x while await polled.
        assertTrue(countdown.getText().toString(), countdown.getText().toString().matches("05:00|04:5\\d"));
        assertEquals(View.GONE, cell(grid, 0, R.id.iv_done).getVisibility());
        assertEquals("0", title(grid));
        // A cell that is cooling down starts nothing when tapped.
        tapCell(grid, 0);
        assertNull(shadowOf(grid).getNextStartedActivityForResult());

        // Once the grid is left and gone, its countdown no longer ticks.
        stack.pop().pause().stop().destroy();
        // Clearing the text first means any later tick would write a non-empty value. The 1.5 s
        // sleep is longer than one step of the mm:ss display.
        countdown.setText("");
        Thread.sleep(1500);
        idle();
        assertEquals("", countdown.getText().toString());
    }

    @Test
    public void failedQuestionOpensAgainOnlyAfterFiveMinutes() throws Exception {
        List<MQuestion> stored = DBHelper.getInstance().getAllQuestions();
        Realm realm = Realm.getDefaultInstance();
        // Realm-managed objects can only be changed inside a transaction.
        realm.beginTransaction();
        // Failed 240000 ms (4 min) ago leaves one minute of cooldown, so the countdown reads 01:00
        // or 00:5x. The second question failed 360000 ms (6 min) ago, which is past five minutes,
        // so it shows no countdown and opens.
        stored.get(0).setAnswerAt(System.currentTimeMillis() - 240000);
        stored.get(1).setAnswerAt(System.currentTimeMillis() - 360000);
        realm.commitTransaction();

        tap(levels(), 0);
        SelectQuestionActivity grid = follow(BaseActivity.REQUEST_QUESTION, SelectQuestionActivity.class);
        TextView countdown = (TextView) cell(grid, 0, R.id.tv_cooldown);
        await(() -> countdown.getVisibility() == View.VISIBLE);
        assertTrue(countdown.getText().toString(), countdown.getText().toString().matches("00:5\\d|01:00"));
        assertEquals(View.GONE, cell(grid, 1, R.id.tv_cooldown).getVisibility());
        tapCell(grid, 0);
        assertNull(shadowOf(grid).getNextStartedActivityForResult());
        tapCell(grid, 1);
        assertNotNull(shadowOf(grid).getNextStartedActivityForResult());

        // The counting row's view, recycled for a question never answered, hides the countdown.
        grid.adapter.getView(2, grid.gvQuestion.getChildAt(0), grid.gvQuestion);
        await(() -> countdown.getVisibility() == View.GONE);
    }

    @Test
    public void levelStaysLockedBelowItsRequiredPointsAndOpensAtEqualPoints() {
        DBHelper db = DBHelper.getInstance();
        // Marks questions 0, 1, 2 and 4 done, for 2250 points: below La Liga's 3000.
        for (int i : new int[]{0, 1, 2, 4}) {
            db.doneQuestion(db.getAllQuestions().get(i));
        }
        SelectLevelActivity list = levels();
        assertEquals("2250", title(list));
        assertEquals("3 La Liga Requires 3000 points", row(list, 2));
        tap(list, 2);
        assertNull(shadowOf(list).getNextStartedActivityForResult());

        // One more solved question brings the points to exactly 3000. The list reads the new
        // points only after a screen returns to it, so a round trip through the grid follows.
        db.doneQuestion(db.getAllQuestions().get(5));
        tap(list, 0);
        follow(BaseActivity.REQUEST_QUESTION, SelectQuestionActivity.class).onBackPressed();
        back();
        assertEquals("3000", title(list));
        assertEquals("3 La Liga 0/4", row(list, 2));
        tap(list, 2);
        assertNotNull(shadowOf(list).getNextStartedActivityForResult());
    }

    @Test
    public void storedLevelComesBackFromAParcelAsAnUnmanagedCopyWithItsQuestionsInOrder() {
        DBHelper db = DBHelper.getInstance();
        // One done and one failed question make the done flag and answerAt differ from their
        // defaults, so the round trip is tested on them.
        db.doneQuestion(db.getAllQuestions().get(1));
        db.failedQuestion(db.getAllQuestions().get(2));
        MLevel stored = db.getAllLevels().get(0);
        Intent intent = new Intent().putExtra("extra_level", Parcels.wrap(MLevel.class, stored));
        // Parcelling the Intent forces Parceler to write and read the level as a device would,
        // instead of passing the same object.
        MLevel copy = Parcels.unwrap(TestSupport.parcelled(intent).getParcelableExtra("extra_level"));

        // The unwrapped level and its questions are plain objects, not Realm proxies.
        assertFalse(copy instanceof RealmObjectProxy);
        assertEquals(text(stored), text(copy));
        // The level's fields are followed, just after the list's opening bracket, by the first
        // question, so question order is checked too.
        assertTrue(text(copy), text(copy).startsWith("1Bundesliga0j1[1j1Bayern Munich"));
        for (MQuestion q : copy.getQuestions()) {
            assertFalse(q instanceof RealmObjectProxy);
        }
    }

    /**
     * Joins every field with no separators. The list's toString adds brackets and commas, so
     * question order is part of the text.
     */
    private static String text(MLevel l) {
        List<String> qs = new ArrayList<>();
        for (MQuestion q : l.getQuestions()) {
            qs.add(q.getQuestionId() + q.getImg() + q.getCorrectAnswer() + q.getAnswer1() + q.getAnswer2()
                    + q.getAnswer3() + q.getPoints() + q.isDone() + q.getAnswerAt());
        }
        return l.getLevelId() + l.getLevelName() + l.getRequiredPoints() + l.getImg() + qs;
    }

    /** From Home: Play, mode 1. */
    private SelectLevelActivity levels() {
        ((HomeActivity) stack.peek().get()).btnPlay.performClick();
        // Row 0 of the mode list is mode 1.
        follow(BaseActivity.REQUEST_MODE, SelectModeActivity.class).rvLevel.getChildAt(0).performClick();
        return follow(BaseActivity.REQUEST_LEVEL, SelectLevelActivity.class);
    }

    /** Starts the screen the top one started, its Intent parcelled as on a device. */
    private <T extends Activity> T follow(int requestCode, Class<T> screen) {
        ActivityController<?> from = stack.peek();
        // Takes the started Intent; later calls see only activities started after this one.
        ShadowActivity.IntentForResult started = shadowOf(from.get()).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        // Pause the old screen, create the new one, then stop the old one: the same order Android
        // uses on a device.
        from.pause();
        // The Intent is parcelled, so extras that cannot survive parcelling fail here as they
        // would on a device.
        stack.push(Robolectric.buildActivity(screen, TestSupport.parcelled(started.intent)).setup());
        from.stop();
        idle();
        return screen.cast(stack.peek().get());
    }

    /** The top screen has finished; its result goes back to the screen below, which resumes. */
    private void back() {
        // The popped screen is paused and must have called finish().
        Activity done = stack.pop().pause().get();
        assertTrue(done.isFinishing());
        Activity to = stack.peek().get();
        Intent data = shadowOf(done).getResultIntent();
        // Delivers the finished screen's result code and parcelled data (null when none was set)
        // to the screen below.
        shadowOf(to).receiveResult(new Intent(to, done.getClass()), shadowOf(done).getResultCode(),
                data == null ? null : TestSupport.parcelled(data));
        // Resuming only after the result arrives matches a device, where onActivityResult comes
        // before onResume.
        stack.peek().resume();
        idle();
    }

    private QuestionActivity open(SelectQuestionActivity grid, int position) {
        tapCell(grid, position);
        return follow(BaseActivity.REQUEST_ANSWER, QuestionActivity.class);
    }

    /** Taps the answer; the screen finishes 200 ms later. */
    private void answer(QuestionActivity question, String answer) {
        for (Button b : buttons(question)) {
            // Clicks only the button whose text matches; no match clicks nothing.
            if (b.getText().toString().equals(answer)) b.performClick();
        }
        // Advances the main-looper clock so the delayed finish runs before back() checks
        // isFinishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        back();
    }

    private static Button[] buttons(QuestionActivity q) {
        return new Button[]{q.btnAnswer1, q.btnAnswer2, q.btnAnswer3, q.btnAnswer4};
    }

    private static void tap(SelectLevelActivity list, int row) {
        list.rvLevel.getChildAt(row).performClick();
    }

    private static void tapCell(SelectQuestionActivity grid, int position) {
        // Clicks through the GridView's item listener with the cell's view, its position and id 0.
        grid.gvQuestion.performItemClick(grid.gvQuestion.getChildAt(position), position, 0);
    }

    private static View cell(SelectQuestionActivity grid, int position, int id) {
        return grid.gvQuestion.getChildAt(position).findViewById(id);
    }

    private static String row(SelectLevelActivity list, int row) {
        View v = list.rvLevel.getChildAt(row);
        // Joins the number, name and done-or-requirement texts with single spaces, as the expected
        // row strings show.
        return ((TextView) v.findViewById(R.id.tv_number)).getText() + " " + ((TextView) v.findViewById(R.id.tv_name)).getText()
                + " " + ((TextView) v.findViewById(R.id.tv_done)).getText();
    }

    private static int status(SelectLevelActivity list, int row) {
        // Compares icons by the drawable resource they were created from.
        return shadowOf(((ImageView) list.rvLevel.getChildAt(row).findViewById(R.id.iv_status)).getDrawable()).getCreatedFromResId();
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.toolbar_title)).getText().toString();
    }

    /** Picasso's result: the asset's bitmap resized to size x size (no placeholder, no error image). */
    private static boolean loaded(ImageView v, int size) {
        // Only the bitmap's width is checked, which is enough to tell the resized image from any
        // other drawable.
        return v.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) v.getDrawable()).getBitmap().getWidth() == size;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picasso and the grid's Timer work on real threads and post to the main looper. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 50 ms, about ten seconds. The sleep lets real threads post; idleFor
        // advances the looper clock so delayed posts run too.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Fails the test when the condition is still false after the last round.
        assertTrue(done.getAsBoolean());
    }
}
