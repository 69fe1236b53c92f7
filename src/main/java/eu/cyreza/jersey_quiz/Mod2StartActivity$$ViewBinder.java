/*
 * Binds the start screen's level list RecyclerView to rvLevel after the parent binder's views,
 * nulls it again after the parent's unbind, and throws at bind time if rv_level is missing.
 */
package eu.cyreza.jersey_quiz;

import android.view.View;

import butterknife.ButterKnife;

public class Mod2StartActivity$$ViewBinder<T extends Mod2StartActivity> extends BaseActivityWithToolbar$$ViewBinder<T> {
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
