/*
 * Copies the question screen's views into the activity's fields. The parent binder binds its own
 * views first, then each id here is looked up, cast to the field's type and assigned. unbind lets
 * the parent clear its fields first, then nulls these eight. findRequiredView throws when an id is
 * absent from the inflated layout, so a renamed or removed view fails at bind time rather than
 * later.
 */
package eu.cyreza.jersey_quiz;

import android.view.View;

import butterknife.ButterKnife;

public class Mod2QuestionActivity$$ViewBinder<T extends Mod2QuestionActivity> extends BaseActivityWithToolbar$$ViewBinder<T> {
  /**
   * The description string passed with each id names the field in the error ButterKnife raises if
   * the lookup or the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.iv_question, "field 'ivQuestion'");
    target.ivQuestion = finder.castView(view, R.id.iv_question, "field 'ivQuestion'");
    view = finder.findRequiredView(source, R.id.btn_answer1, "field 'btnAnswer1'");
    target.btnAnswer1 = finder.castView(view, R.id.btn_answer1, "field 'btnAnswer1'");
    view = finder.findRequiredView(source, R.id.btn_answer2, "field 'btnAnswer2'");
    target.btnAnswer2 = finder.castView(view, R.id.btn_answer2, "field 'btnAnswer2'");
    view = finder.findRequiredView(source, R.id.btn_answer3, "field 'btnAnswer3'");
    target.btnAnswer3 = finder.castView(view, R.id.btn_answer3, "field 'btnAnswer3'");
    view = finder.findRequiredView(source, R.id.btn_answer4, "field 'btnAnswer4'");
    target.btnAnswer4 = finder.castView(view, R.id.btn_answer4, "field 'btnAnswer4'");
    view = finder.findRequiredView(source, R.id.popup_bg, "field 'popup_bg'");
    target.popup_bg = finder.castView(view, R.id.popup_bg, "field 'popup_bg'");
    view = finder.findRequiredView(source, R.id.btn_use_heart, "field 'btn_use_heart'");
    target.btn_use_heart = finder.castView(view, R.id.btn_use_heart, "field 'btn_use_heart'");
    view = finder.findRequiredView(source, R.id.btn_use_no_heart, "field 'btn_use_no_heart'");
    target.btn_use_no_heart = finder.castView(view, R.id.btn_use_no_heart, "field 'btn_use_no_heart'");
  }

  /**
   * Nulling the fields drops this binder's references to the views once the screen is being torn
   * down.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.ivQuestion = null;
    target.btnAnswer1 = null;
    target.btnAnswer2 = null;
    target.btnAnswer3 = null;
    target.btnAnswer4 = null;
    target.popup_bg = null;
    target.btn_use_heart = null;
    target.btn_use_no_heart = null;
  }
}
