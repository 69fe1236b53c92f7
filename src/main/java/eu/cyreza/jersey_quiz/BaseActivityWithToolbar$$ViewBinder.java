/*
 * Assigns the four toolbar views of BaseActivityWithToolbar: bind looks each one up by id in
 * source and casts it to its field type, and unbind clears the same four fields so the activity
 * keeps no view references. bind must run after the layout holding these ids is in place.
 */
package eu.cyreza.jersey_quiz;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class BaseActivityWithToolbar$$ViewBinder<T extends BaseActivityWithToolbar> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, when the id is absent. castView then converts the
    // found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_left_tv, "field 'tvToolbarLeft'");
    target.tvToolbarLeft = finder.castView(view, R.id.toolbar_left_tv, "field 'tvToolbarLeft'");
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'tvToolbarRight'");
    target.tvToolbarRight = finder.castView(view, R.id.toolbar_right_tv, "field 'tvToolbarRight'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.tvToolbarLeft = null;
    target.tvToolbarRight = null;
  }
}
