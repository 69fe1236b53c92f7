/*
 * Binds the settings screen's sound switch and reset button. After the toolbar parent binds,
 * sw_sound is cast to a Switch and btn_reset to a Button, and both are required. unbind clears the
 * parent's fields and then these two.
 */
package eu.cyreza.jersey_quiz;

import android.view.View;
import android.widget.Button;
import android.widget.Switch;

import butterknife.ButterKnife;

public class SettingsActivity$$ViewBinder<T extends eu.cyreza.jersey_quiz.SettingsActivity> extends eu.cyreza.jersey_quiz.BaseActivityWithToolbar$$ViewBinder<T> {
	  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
	    super.bind(finder, target, source);

	    View view;
	    // findRequiredView throws if the id is missing from the layout, so both views must exist
	    // in activity_settings.
	    view = finder.findRequiredView(source, R.id.sw_sound, "field 'swSound'");
	    target.swSound = finder.<Switch>castView(view, R.id.sw_sound, "field 'swSound'");
	    view = finder.findRequiredView(source, R.id.btn_reset, "field 'btnReset'");
	    target.btnReset = finder.<Button>castView(view, R.id.btn_reset, "field 'btnReset'");
	  }

	  @Override public void unbind(T target) {
	    super.unbind(target);

	    target.swSound = null;
	    target.btnReset = null;
	  }
}
