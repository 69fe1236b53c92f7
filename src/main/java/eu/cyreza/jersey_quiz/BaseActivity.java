/*
 * Base for the quiz screens. On creation it builds a Gson that leaves out fields declared on
 * RealmObject, gets the shared DBHelper and loads a click sound. Each resume starts AATKit
 * auto-reload for the fullscreen and banner placements and attaches the banner view to the
 * footer_container layout. Each pause undoes those steps in reverse order. resetMod1Levels reads a
 * language-specific asset, Base64-decodes it, parses it as a JSON array, maps each element to
 * MLevel through that Gson and hands the list to the database. A subclass has to set a layout with
 * a FrameLayout footer_container before onResume runs.
 */
package eu.cyreza.jersey_quiz;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.intentsoftware.addapptr.AATKit;

import eu.cyreza.jersey_quiz.model.MLevel;
import eu.cyreza.jersey_quiz.realm.DBHelper;
import eu.cyreza.jersey_quiz.util.Utils;

import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {

	public static final String TAG = BaseActivity.class.getSimpleName();

	/**
	 * Request codes for startActivityForResult; HomeActivity passes REQUEST_MODE when it opens the
	 * mode screen.
	 */
	public static final int REQUEST_LEVEL = 1;
	public static final int REQUEST_QUESTION = 2;
	public static final int REQUEST_ANSWER = 3;
    public static final int REQUEST_MODE = 4;
    public static final int REQUEST_MOD2START = 5;
	public static final int REQUEST_MOD2END = 6;


    protected Context mContext;
	protected DBHelper db;

    /**
     * Created in onCreate and released in onDestroy; the null check before release covers the case
     * where MediaPlayer.create returns null.
     */
    MediaPlayer mpClick;

    /**
     * Only usable after BaseActivity.onCreate has run, because it is built there; resetMod1Levels
     * depends on it.
     */
    protected Gson gson;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // Realm add serialization fix
        gson = new GsonBuilder()
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        // Fields declared on RealmObject itself are skipped, while each model
                        // class's own fields are still mapped. shouldSkipClass returning false
                        // keeps every type eligible.
                        return f.getDeclaringClass().equals(RealmObject.class);
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                }).create();

		db = DBHelper.getInstance();
		// Subclasses and resetMod1Levels use mContext for fonts, preferences, assets and
		// inflation.
		mContext = this;

        mpClick = MediaPlayer.create(this, R.raw.click);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// AATKit is notified of the resume before any placement reload starts or the banner view
		// is attached.
		AATKit.onActivityResume(this);

		int fullscreenPlacementId = ((TrikotApplication) getApplication()).getFullscreenPlacementId();
		AATKit.startPlacementAutoReload(fullscreenPlacementId);

		int bannerPlacementId = ((TrikotApplication) getApplication()).getBannerPlacementId();
		// The banner view is attached on every resume and detached on every pause, so it sits in
		// the footer at most once while the screen is visible.
		addPlacementView(bannerPlacementId);
		AATKit.startPlacementAutoReload(bannerPlacementId);

	}

	@Override
	protected void onPause() {
		// Runs the resume steps in reverse: stop both reloads, detach the banner, tell AATKit
		// about the pause, and only then call super.onPause.
		int fullscreenPlacementId = ((TrikotApplication) getApplication()).getFullscreenPlacementId();
		AATKit.stopPlacementAutoReload(fullscreenPlacementId);


		int bannerPlacementId = ((TrikotApplication) getApplication()).getBannerPlacementId();
		AATKit.stopPlacementAutoReload(bannerPlacementId);

		removePlacementView(bannerPlacementId);

		AATKit.onActivityPause(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (null != mpClick) mpClick.release();
		super.onDestroy();
	}

	private void addPlacementView(int placementId) {
		// The cast expects footer_container to be a FrameLayout; if the current layout lacks that
		// id, the lookup returns null and addView fails.
		FrameLayout mainLayout = (FrameLayout) findViewById(R.id.footer_container);

		View placementView = AATKit.getPlacementView(placementId);

		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		// Anchors the wrap-content banner at the bottom centre of the footer.
		layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

		mainLayout.addView(placementView, layoutParams);
	}

	private void removePlacementView(int placementId) {
		View placementView = AATKit.getPlacementView(placementId);
		// A parent is present only while the view is attached, so removal is skipped when it was
		// never added or has already been detached.
		if (placementView.getParent() != null) {
			ViewGroup parent = (ViewGroup) placementView.getParent();
			parent.removeView(placementView);
		}
	}

    public void resetMod1Levels() {
        // build data
        JsonParser parser = new JsonParser();
        // The asset path depends on the language, so if Utils.getLanguage returns "en" the file
        // read is data/json/data_en.json. Its content is Base64-decoded before parsing, and the
        // result has to be a JSON array or getAsJsonArray throws.
        String jsonDecode = Utils.decodeBase64(Utils.readFromfile("data/json/data_" + Utils.getLanguage() + ".json", mContext));
        JsonArray arrLevel = parser.parse(jsonDecode).getAsJsonArray();

        List<MLevel> levels = new ArrayList<>();
        for (int i = 0; i < arrLevel.size(); i++) {
            // Each element goes through the Realm-aware Gson, so RealmObject fields are not filled
            // from the JSON.
            MLevel level = gson.fromJson(arrLevel.get(i), MLevel.class);
            levels.add(level);
        }
        // The whole list goes to the database in one call; an empty array passes an empty list.
        db.createLevels(levels);
    }

}
