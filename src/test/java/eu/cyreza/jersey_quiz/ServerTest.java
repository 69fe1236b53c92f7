/*
 * Checks what the app exchanges with the game server at the port in the trikot.api.url system
 * property: Home's posted record, the mode-2 average Home stores, the settings post and the levels
 * endpoint. setUp resets the store and sets the Android ID. Each test then starts either
 * GameServer on the assets JSON folder or a bare HttpServer that captures posts, and tearDown
 * stops it. Network calls finish on other threads, so await sleeps and idles the main looper
 * between checks.
 */
package eu.cyreza.jersey_quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import eu.cyreza.jersey_quiz.model.MQuestion;
import eu.cyreza.jersey_quiz.networking.TrikotAPI;
import eu.cyreza.jersey_quiz.realm.DBHelper;
import eu.cyreza.jersey_quiz.util.Utils;

import gameserver.GameServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** What home and settings send the game server, what home keeps of its answer, and levels from it. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {

    private static final int PORT = URI.create(System.getProperty("trikot.api.url")).getPort();
    private static final String TOKEN = "a1b2c3d4e5f60718";
    private final Context app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshStore();
        // A device has an id, Robolectric none; the app sends it as the record's token.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, TOKEN);
    }

    @After
    public void tearDown() {
        // Server is null in the test that starts none.
        if (server != null) server.stop(0);
    }

    @Test
    public void homeStoresTheServersAverageAndMode2ShowsIt() throws Exception {
        startStandIn();
        Utils.saveIntForKey(app, "mod2_highscore", 1234);
        Robolectric.buildActivity(HomeActivity.class).setup().pause();
        // With the saved highscore 1234, Home fetches the average and stores it as "1234".
        await(50, () -> avg() != null);
        assertEquals("1234", avg());

        Mod2StartActivity mod2 = Robolectric.buildActivity(Mod2StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The adapter's third row holds the average highscore.
        View row = mod2.rvLevel.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(app.getString(R.string.mod2_avg_highscore), text(row, R.id.tv_title));
        assertEquals("1234", text(row, R.id.tv_value));
        System.out.println("Mode 2 row: " + text(row, R.id.tv_title) + " " + text(row, R.id.tv_value));
    }

    @Test
    public void homeSendsTheEarlierStartsTheStoredPointsAndHighscore() throws Exception {
        // The handler runs on the server's thread while the test reads, so the list must be safe
        // to share.
        List<JsonObject> posted = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/QUIZ/addToken.php", exchange -> {
            JsonObject record = new JsonParser().parse(new String(exchange.getRequestBody().readAllBytes(),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            // Only records carrying this test's token are kept.
            if (record.toString().contains(TOKEN)) posted.add(record);
            // A length of -1 sends no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        Utils.saveIntForKey(app, "mod2_highscore", 1234);

        Robolectric.buildActivity(HomeActivity.class).setup().pause();
        await(50, () -> posted.size() == 1);
        MQuestion solved = DBHelper.getInstance().doneQuestion(DBHelper.getInstance().getAllQuestions().get(0));
        Robolectric.buildActivity(HomeActivity.class).setup();
        await(50, () -> posted.size() == 2);

        System.out.println("Posted: " + posted);
        // The first start posts app_starts 0 and the second posts 1, so the post counts starts
        // before the current one.
        assertEquals(0, posted.get(0).get("app_starts").getAsInt());
        assertEquals(0, posted.get(0).get("points").getAsInt());
        assertEquals("1234", posted.get(0).get("mod2_highscore").getAsString());
        assertEquals(1, posted.get(1).get("app_starts").getAsInt());
        // Between the two starts one question is solved, so the second post's points equal that
        // question's points.
        assertEquals(solved.getPoints(), posted.get(1).get("points").getAsInt());
        assertEquals(2, Utils.getIntForKey(app, "app_starts", 0));
    }

    @Test
    public void withoutTheServerHomeStartsAndKeepsTheStoredAverage() throws Exception {
        Utils.saveValueForKey(app, "mod2_avg_highscore", "77");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The condition is never true, so this simply idles ten rounds of 100 ms while the refused
        // call fails.
        await(10, () -> false); // the refused call's callback comes within this second
        assertEquals("77", avg());
        assertTrue(home.btnPlay.isShown());
        assertEquals(1, Utils.getIntForKey(app, "app_starts", 0));
    }

    @Test
    public void soundSwitchPostsTheSettingsRecord() throws Exception {
        startStandIn();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.swSound.performClick();
        await(50, () -> !ShadowLog.getLogsForTag(SettingsActivity.TAG).isEmpty());
        assertEquals("code: 200", ShadowLog.getLogsForTag(SettingsActivity.TAG).get(0).msg);
        // Clicking the switch turns sound off, and the settings screen logs the server's 200
        // reply.
        assertEquals(false, Utils.getBooleanForKey(app, "enable_sound", true));
    }

    @Test
    public void getLevelsAnswersThatLanguagesLevels() throws Exception {
        startStandIn();
        for (String[] lng : new String[][]{{"de", "Primera División"}, {"en", "La Liga"}}) {
            // The body is Base64 text; decoded, it is a JSON array of three levels whose third
            // name depends on the language asked for.
            String text = TrikotAPI.getService().getLevels(lng[0]).execute().body().string();
            JsonArray levels = new JsonParser().parse(Utils.decodeBase64(text)).getAsJsonArray();
            assertEquals(3, levels.size());
            assertEquals(lng[1], levels.get(2).getAsJsonObject().get("level_name").getAsString());
        }
    }

    private void startStandIn() throws Exception {
        server = GameServer.start(PORT, new File("src/main/assets/data/json"));
    }

    private String avg() {
        return Utils.getValueForKey(app, "mod2_avg_highscore", null);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until done, for at most the given tenths of a second. */
    private static void await(int tenths, BooleanSupplier done) throws InterruptedException {
        // Stops early once done is true but never asserts; callers check the outcome themselves.
        for (int i = 0; i < tenths && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
