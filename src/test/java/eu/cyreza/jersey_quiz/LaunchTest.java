/*
 * Robolectric test that opens home with the manifest's launch intent for the package and checks
 * the first screen and the store it fills. After idling the main looper, it requires each of the
 * four home buttons to be visible with a label. It also requires three stored levels, with
 * Bundesliga first.
 */
package eu.cyreza.jersey_quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import eu.cyreza.jersey_quiz.model.MLevel;
import eu.cyreza.jersey_quiz.realm.DBHelper;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** The manifest's launcher screen starts and, on a first start, stores the levels. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshStore();
    }

    @Test
    public void launcherShowsHomeAndStoresTheLevelsOnFirstStart() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        HomeActivity home = (HomeActivity) Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        // Runs whatever home posted to the main looper before the buttons and the store are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        for (int id : new int[]{R.id.btn_play, R.id.btn_settings, R.id.btn_ads, R.id.btn_rate}) {
            Button button = (Button) home.findViewById(id);
            assertEquals(View.VISIBLE, button.getVisibility());
            // A non-empty label shows that the button's text resource was resolved.
            assertTrue(button.getText().length() > 0);
        }
        List<MLevel> levels = DBHelper.getInstance().getAllLevels();
        assertEquals(3, levels.size());
        assertEquals("Bundesliga", levels.get(0).getLevelName());
        // Prints the labels and the level count only; nothing is asserted on them.
        System.out.println("Home shows: " + home.btnPlay.getText() + ", " + home.btnSetting.getText() + ", "
                + home.btnAds.getText() + ", " + home.btnRate.getText() + "; levels stored: " + levels.size());
    }
}
