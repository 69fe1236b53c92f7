/*
 * Adds a bound toolbar to BaseActivity with two setups. setupToolbar shows a back arrow that
 * cancels and finishes the screen, and hides both side labels. setupToolbarMod2 hides the
 * action-bar title so that updateToolbarMod2 can show title, score and lives in three labels set
 * in a digital font. The four view fields stay null until Butter Knife binds them, so every method
 * here needs binding to be done first.
 */
package eu.cyreza.jersey_quiz;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import eu.cyreza.jersey_quiz.util.Utils;

public abstract class BaseActivityWithToolbar extends BaseActivity {

	public static final String TAG = BaseActivityWithToolbar.class.getSimpleName();

	/**
	 * Package-private rather than private so the generated binder in the same package can assign
	 * it.
	 */
	@Bind(R.id.toolbar)
	Toolbar toolbar;
	@Bind(R.id.toolbar_title)
	TextView tvToolbarTitle;
	@Bind(R.id.toolbar_left_tv)
	TextView tvToolbarLeft;
	@Bind(R.id.toolbar_right_tv)
	TextView tvToolbarRight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void setupToolbar() {
		// Has to come before getSupportActionBar, which returns null until a toolbar is installed.
		setSupportActionBar(toolbar);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		// The action-bar title is blanked because visible titles go through tvToolbarTitle
		// instead.
		getSupportActionBar().setTitle("");

		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Tapping the back arrow reports RESULT_CANCELED to whichever screen started this
				// one.
				setResult(Activity.RESULT_CANCELED);
				supportFinishAfterTransition();
			}
		});

		tvToolbarLeft.setVisibility(View.GONE);
		tvToolbarRight.setVisibility(View.GONE);
	}

    public void setupToolbarMod2() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * The font is reapplied on every call. For example, lives 3 makes the right label read "3[img
     * src=ic_heart_30/] ", with the bracketed part passed as literal text to setText.
     */
    public void updateToolbarMod2(String title, int score, int lives) {

        Utils.setViewFont(mContext, tvToolbarTitle, "fonts/DS-DIGIB.ttf");
        tvToolbarTitle.setText(title);

        Utils.setViewFont(mContext, tvToolbarLeft, "fonts/DS-DIGIB.ttf");
        tvToolbarLeft.setText(String.valueOf(score));

        Utils.setViewFont(mContext, tvToolbarRight, "fonts/DS-DIGIB.ttf");
        tvToolbarRight.setText(String.valueOf(lives) + "[img src=ic_heart_30/] ");

    }


    /**
     * An overload, not an override of Activity.setTitle(CharSequence): a String argument selects
     * this method. It writes into tvToolbarTitle rather than the action bar.
     */
    public void setTitle(String title) {
        Utils.setViewFont(mContext, tvToolbarTitle, "fonts/DS-DIGIB.ttf");
        tvToolbarTitle.setText(title);
    }


}
