/*
 * Binds the five views of one start-screen row onto a Mod2StartHolder: title, value, info, action
 * button and the content container. unbind nulls the same five. Unlike the activity binders it
 * implements ViewBinder directly, so there is no parent binder to call. The holder's constructor
 * triggers this binding with its item view as the source, and each lookup throws if the row layout
 * lacks the id.
 */
package eu.cyreza.jersey_quiz;

import android.view.View;

import butterknife.ButterKnife;

public class Mod2StartActivity$Mod2StartHolder$$ViewBinder<T extends Mod2StartActivity.Mod2StartHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_value, "field 'tvValue'");
    target.tvValue = finder.castView(view, R.id.tv_value, "field 'tvValue'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.btn_action, "field 'btnAction'");
    target.btnAction = finder.castView(view, R.id.btn_action, "field 'btnAction'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvValue = null;
    target.tvInfo = null;
    target.btnAction = null;
    target.llContent = null;
  }
}
