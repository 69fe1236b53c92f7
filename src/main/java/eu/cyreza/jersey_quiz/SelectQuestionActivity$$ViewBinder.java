/*
 * Binds the question grid for the question-selection screen. bind lets the toolbar parent bind its
 * views first, then finds gv_question and casts it to a GridView. unbind clears the parent's
 * fields and then gvQuestion.
 */
package eu.cyreza.jersey_quiz;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

public class SelectQuestionActivity$$ViewBinder<T extends eu.cyreza.jersey_quiz.SelectQuestionActivity> extends eu.cyreza.jersey_quiz.BaseActivityWithToolbar$$ViewBinder<T> {
	  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
	    super.bind(finder, target, source);

	    View view;
	    view = finder.findRequiredView(source, R.id.gv_question, "field 'gvQuestion'");
	    target.gvQuestion = finder.<GridView>castView(view, R.id.gv_question, "field 'gvQuestion'");
	  }

	  @Override public void unbind(T target) {
	    super.unbind(target);

	    target.gvQuestion = null;
	  }
}
