/*
 * Fills a QuestionActivity's view fields from its layout after the parent binder has run, and
 * clears them again on unbind. Each id is looked up as a required view and then cast to the
 * field's type, so a layout without one of these ids fails at bind time rather than leaving a null
 * field.
 */
package eu.cyreza.jersey_quiz;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class QuestionActivity$$ViewBinder<T extends QuestionActivity> extends BaseActivityWithToolbar$$ViewBinder<T> {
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
  }

  /**
   * The parent's unbind runs first, and then the five view references are dropped so the activity
   * no longer holds its views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.ivQuestion = null;
    target.btnAnswer1 = null;
    target.btnAnswer2 = null;
    target.btnAnswer3 = null;
    target.btnAnswer4 = null;
  }
}
