// Plain stand-in for the AATKit ad SDK: an ad kit that never has an ad to show. Each placement
// gets an id and one empty banner view; showing a placement only logs the request.
package com.intentsoftware.addapptr;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AATKit {

    public static final String TAG = "AATKit";

    public interface Delegate {
    }

    private static Context context;
    private static final List<View> placementViews = new ArrayList<>();

    public static void initWithoutDebugScreen(Application application, Delegate delegate) {
        context = application;
        placementViews.clear();
    }

    public static int createPlacement(String name, PlacementSize size) {
        placementViews.add(new View(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // No ad is loaded, so the empty banner takes no room (a plain View would fill
                // its footer and push the screen's list to zero height).
                setMeasuredDimension(0, 0);
            }
        });
        return placementViews.size() - 1;
    }

    public static View getPlacementView(int placementId) {
        return placementViews.get(placementId);
    }

    /**
     * There is never an ad loaded, so nothing is shown.
     */
    public static boolean showPlacement(int placementId) {
        Log.i(TAG, "showPlacement " + placementId + ": no ad");
        return false;
    }

    public static void startPlacementAutoReload(int placementId) {
    }

    public static void stopPlacementAutoReload(int placementId) {
    }

    public static void onActivityResume(Activity activity) {
    }

    public static void onActivityPause(Activity activity) {
    }
}
