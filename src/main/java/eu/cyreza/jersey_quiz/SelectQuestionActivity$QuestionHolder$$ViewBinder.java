/*
 * Fills the three views of one question row into its holder. bind finds each id in the row view
 * and casts it, and fails if a required view is missing. unbind sets all three fields back to
 * null.
 */
package eu.cyreza.jersey_quiz;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SelectQuestionActivity$QuestionHolder$$ViewBinder<T extends eu.cyreza.jersey_quiz.SelectQuestionActivity.QuestionHolder> implements ButterKnife.ViewBinder<T> {
	  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
	    View view;
	    view = finder.findRequiredView(source, R.id.iv_question, "field 'ivQuestion'");
	    target.ivQuestion = finder.<ImageView>castView(view, R.id.iv_question, "field 'ivQuestion'");
	    view = finder.findRequiredView(source, R.id.iv_done, "field 'ivDone'");
	    target.ivDone = finder.<ImageView>castView(view, R.id.iv_done, "field 'ivDone'");
	    // This lookup must succeed before the holder's constructor runs, because the constructor
	    // sets the font on tvCoolDown right after binding.
	    view = finder.findRequiredView(source, R.id.tv_cooldown, "field 'tvCoolDown'");
	    target.tvCoolDown = finder.<TextView>castView(view, R.id.tv_cooldown, "field 'tvCoolDown'");
	  }

	  @Override public void unbind(T target) {
	    target.ivQuestion = null;
	    target.ivDone = null;
	    target.tvCoolDown = null;
	  }
}
