/*
 * Home screen. On creation it binds views, sends device and score data to the server and stores
 * the reply, styles and wires four buttons, starts an endlessly looping logo carousel, loads the
 * level table from the bundled asset if it is empty, and counts app starts. Button taps open mode
 * selection, settings, or store pages with a web fallback. LogoAdapter fakes endless scrolling
 * with a huge item count and a modulo over four logos.
 */
package eu.cyreza.jersey_quiz;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.google.gson.JsonObject;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.ResponseBody;

import eu.cyreza.jersey_quiz.networking.TrikotAPI;
import eu.cyreza.jersey_quiz.util.Utils;

import java.io.IOException;
import java.util.Locale;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class HomeActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = HomeActivity.class.getSimpleName();

    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind(R.id.pager_logo)
    AutoScrollViewPager pagerLogo;
    @Bind(R.id.btn_play)
    Button btnPlay;
    @Bind(R.id.btn_settings)
    Button btnSetting;
    @Bind(R.id.btn_ads)
    Button btnAds;
    @Bind(R.id.btn_rate)
    Button btnRate;


    LogoAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Binding needs the content view set just before it; all bound fields are used right
        // after.
        ButterKnife.bind(this);

        // Runs before the app_starts counter is incremented, so the value sent leaves out this
        // launch: on the third launch it sends 2.
        updateSettings();

        Utils.setViewFont(mContext, btnPlay, "fonts/BebasNeue.otf");
        Utils.setViewFont(mContext, btnSetting, "fonts/BebasNeue.otf");
        Utils.setViewFont(mContext, btnAds, "fonts/BebasNeue.otf");
        Utils.setViewFont(mContext, btnRate, "fonts/BebasNeue.otf");

        btnPlay.setOnClickListener(this);
        btnSetting.setOnClickListener(this);
        btnAds.setOnClickListener(this);
        btnRate.setOnClickListener(this);

        adapter = new LogoAdapter();
        // setInfiniteLoop returns the adapter itself, so it can be passed straight to setAdapter.
        pagerLogo.setAdapter(adapter.setInfiniteLoop(true));
        pagerLogo.setInterval(2000);
        pagerLogo.startAutoScroll();
        // Starts deep inside the Integer.MAX_VALUE range so the user can swipe both ways.
        // 1073741820 % 4 is 0, so the first logo is shown.
        pagerLogo.setCurrentItem(1073741820, true);

        // reset mod1 levels if they haven't been loaded yet
        if (db.countLevels() == 0) {
            resetMod1Levels();
        }



        // Defaults to 0 when the key has never been saved.
        int appStarts = Utils.getIntForKey(mContext, "app_starts", 0);
        Utils.saveIntForKey(mContext, "app_starts", appStarts+1);



    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the carousel stopped in onPause.
        pagerLogo.startAutoScroll();

        Locale locale = Locale.getDefault();
        // Only a German default locale gets the German logo; every other language gets the English
        // one.
        if (locale.getLanguage().equalsIgnoreCase("de"))
            ivLogo.setImageResource(R.drawable.ic_logo_home_de);
        else
            ivLogo.setImageResource(R.drawable.ic_logo_home_en);

    }

    @Override
    protected void onPause() {
        super.onPause();
        pagerLogo.stopAutoScroll();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onClick(View v) {
        // Identity comparison against the bound buttons picks the action.
        if (v == btnPlay) {
            Intent intent = new Intent(mContext, SelectModeActivity.class);
            // Started for a result, but onActivityResult only passes it to super.
            startActivityForResult(intent, REQUEST_MODE);

        } else if (v == btnSetting) {
            Intent intent = new Intent(mContext, SettingsActivity.class);
            startActivity(intent);

        } else if (v == btnAds) {
            final String appPackageName = "com.example.sports_app"; // package name of the advertised app
            try {
                // The market URI is handled by an installed store app. If startActivity throws,
                // the catch opens the same listing as a web URL.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (Exception e) {
                e.printStackTrace();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        } else if (v == btnRate) {
            // Same store-then-web fallback, pointed at this app's own listing.
            final String appPackageName = "eu.cyreza.jersey_quiz"; // package name of the app
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (Exception e) {
                e.printStackTrace();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
            }


        }
    }

    public class LogoAdapter extends PagerAdapter {

        private int[] logos = {R.drawable.ic_barcelona, R.drawable.ic_bayern, R.drawable.ic_chelsea, R.drawable.ic_dortmund};

        private boolean infiniteLoop;

        @Override
        public int getCount() {
            // With the loop on, the count is Integer.MAX_VALUE, so the pager never reaches an end.
            return this.infiniteLoop ? Integer.MAX_VALUE : logos.length;
        }

        private int getPosition(int position) {
            // Maps any pager position onto the four logos: position 5 gives 5 % 4 = 1, the second
            // logo.
            return this.infiniteLoop ? position % logos.length : position;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so the key and the view are
            // the same object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final View itemView = LayoutInflater.from(mContext).inflate(R.layout.row_pager_home, container, false);
            final ImageView ivLogo = (ImageView) itemView.findViewById(R.id.iv_question);
            ivLogo.setImageResource(logos[getPosition(position)]);
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);

        }

        public boolean isInfiniteLoop() {
            return this.infiniteLoop;
        }

        public LogoAdapter setInfiniteLoop(boolean isInfiniteLoop) {
            this.infiniteLoop = isInfiniteLoop;
            return this;
        }
    }


    /**
     * Sends device, settings and score data as a JSON string in a text/plain body and returns at
     * once. The reply arrives asynchronously: a successful body is saved unparsed under
     * mod2_avg_highscore, and error responses and failures leave the stored value as it was.
     */
    public void updateSettings() {
        JsonObject jsonUser = new JsonObject();

        Locale locale = Locale.getDefault();
        jsonUser.addProperty("lng", locale.getLanguage());
        // The flags and type fields are fixed strings. app_starts is added as a number, and
        // mod2_highscore is converted to a string on purpose.
        jsonUser.addProperty("sound", "0");
        jsonUser.addProperty("os", Build.VERSION.RELEASE);
        // The device's ANDROID_ID is sent as the token.
        jsonUser.addProperty("token", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        jsonUser.addProperty("push", "0");


        jsonUser.addProperty("tablet", "0");
        jsonUser.addProperty("app_version", "1");
        jsonUser.addProperty("type", "1");

        jsonUser.addProperty("app_starts", Utils.getIntForKey(mContext, "app_starts", 0));
        jsonUser.addProperty("points", db.getCurrentPoints());
        jsonUser.addProperty("mod2_highscore", String.valueOf(Utils.getIntForKey(mContext, "mod2_highscore", 0)));


        // The JSON is serialized to text and sent as text/plain rather than a JSON media type.
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), jsonUser.toString());


        Call<ResponseBody> call = TrikotAPI.getService().addUser(body);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
                Log.i(TAG, "code: " + response.code());

                // body is null for error responses
                if (response.body() == null) {
                    return;
                }

                try {
                    String highscores = response.body().string();
                    // The response text is stored exactly as received; nothing here checks or
                    // parses it.
                    Utils.saveValueForKey(mContext, "mod2_avg_highscore", highscores);

                } catch (IOException e) {
                    e.printStackTrace();
                }



            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

}
