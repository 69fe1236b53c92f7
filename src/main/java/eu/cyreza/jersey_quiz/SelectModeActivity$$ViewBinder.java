/*
 * Binds the mode list RecyclerView of a SelectModeActivity, which reuses the rv_level id, after
 * the parent binder runs, and clears it after the parent's unbind; a layout without rv_level fails
 * at bind time.
 */
package eu.cyreza.jersey_quiz;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class SelectModeActivity$$ViewBinder<T extends SelectModeActivity> extends BaseActivityWithToolbar$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rv_level, "field 'rvLevel'");
    target.rvLevel = finder.castView(view, R.id.rv_level, "field 'rvLevel'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.rvLevel = null;
  }
}
