/*
 * Sets up the app once per process. It makes trikot.realm the default Realm database, starts
 * AATKit, and creates a banner and a fullscreen ad placement whose ids are read through the
 * getters or used by showInterstitial.
 */
package eu.cyreza.jersey_quiz;

import android.app.Application;

import com.intentsoftware.addapptr.AATKit;
import com.intentsoftware.addapptr.PlacementSize;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class TrikotApplication extends Application {
    /**
     * Both ids stay -1 until onCreate has created their placements.
     */
    private int bannerPlacementId = -1;
    private int fullscreenPlacementId = -1;

    @Override
    public void onCreate() {
        super.onCreate();

        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder(this).name("trikot.realm").build();
        Realm.setDefaultConfiguration(realmConfiguration);

        // initialize the AATKit without a delegate
        AATKit.initWithoutDebugScreen(this, null);

        // create placements
        bannerPlacementId = AATKit.createPlacement("Banner_A_Trikot_Quiz", PlacementSize.Banner320x53);
        fullscreenPlacementId = AATKit.createPlacement("Fullscreen_A_Trikot_Quiz", PlacementSize.Fullscreen);
    }

    public int getBannerPlacementId() {
        return bannerPlacementId;
    }

    public int getFullscreenPlacementId() {
        return fullscreenPlacementId;
    }

    public void showInterstitial() {
        AATKit.showPlacement(fullscreenPlacementId);
    }

    @Override
    public TrikotApplication getApplicationContext() {
        return this;
    }
}
