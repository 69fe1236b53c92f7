/*
 * Shows one level's questions in a grid, marks answered ones, and counts down a waiting time on
 * locked ones. The level arrives parcelled in the starting intent. The adapter inflates rows with
 * reusable holders and keeps every holder it creates in a list. A Timer fires each second and
 * posts to a Handler, so the countdown text changes on the thread that built the adapter. Tapping
 * an open question starts QuestionActivity for a result, and the returned question replaces its
 * entry before the grid redraws.
 */
package eu.cyreza.jersey_quiz;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityOptionsCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import eu.cyreza.jersey_quiz.model.MLevel;
import eu.cyreza.jersey_quiz.model.MQuestion;
import eu.cyreza.jersey_quiz.util.Constant;
import eu.cyreza.jersey_quiz.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.parceler.Parcels;

public class SelectQuestionActivity extends BaseActivityWithToolbar implements AdapterView.OnItemClickListener {
    public static final String TAG = SelectQuestionActivity.class.getSimpleName();

    /**
     * Holds one row's views and the question the row currently shows; a recycled row gets its new
     * question through setData.
     */
    public static class QuestionHolder {

        MQuestion mQuestion;

        @Bind(R.id.iv_question)
        ImageView ivQuestion;

        @Bind(R.id.iv_done)
        ImageView ivDone;

        @Bind(R.id.tv_cooldown)
        TextView tvCoolDown;

        public QuestionHolder(Context mContext, View rowView) {
            ButterKnife.bind(this, rowView);

            // Must come after bind, since tvCoolDown is null until the binder fills it.
            Utils.setViewFont(mContext, tvCoolDown, "fonts/DS-DIGIB.ttf");
        }

        public void setData(MQuestion q) {
            mQuestion = q;
        }

        /**
         * Called every second from the adapter's timer. When getAnswerAt() is 0 or less, the
         * countdown view is hidden.
         */
        public void updateRemainingTime() {

            // Example: with QUESTION_WAIT_TIME at 60 and a waited time of 45, the remaining 15 is
            // formatted by convertRemainingTime and shown; at 61 the view is hidden.
            if (mQuestion.getAnswerAt() > 0) {
                long waitedTime = Utils.calculateQuestionWaitedTime(mQuestion);
                // This QUESTION_WAIT_TIME threshold must match the one in onItemClick, or a row
                // could show a countdown yet open, or show none yet stay locked. At exactly
                // QUESTION_WAIT_TIME the row shows a remaining time of 0, and it can already be
                // opened.
                if (waitedTime <= Constant.QUESTION_WAIT_TIME) {
                    tvCoolDown.setVisibility(View.VISIBLE);
                    long remaining = Constant.QUESTION_WAIT_TIME - waitedTime;
                    tvCoolDown.setText(Utils.convertRemainingTime(remaining));
                } else
                    tvCoolDown.setVisibility(View.GONE);
            } else
                tvCoolDown.setVisibility(View.GONE);
        }
    }

    public class QuestionAdapter extends BaseAdapter {
        private List<MQuestion> questions;

        /**
         * One holder field is shared by every getView call and reassigned on each, so it only
         * points at the row being bound at that moment.
         */
        private QuestionHolder holder;
        private Handler handler;
        private Timer tmr;

        /**
         * Gains one entry each time a row is inflated and is never trimmed, so it holds every
         * holder made for this adapter, visible or not.
         */
        private List<QuestionHolder> lstHolder;

        /**
         * Refreshes the countdown of all stored holders, each against the question it last got
         * through setData.
         */
        private Runnable updateRemainingTimeRunnable = new Runnable() {
            @Override
            public void run() {
                for (QuestionHolder holder : lstHolder)
                    holder.updateRemainingTime();
            }
        };

        public QuestionAdapter(List<MQuestion> questions) {
            this.questions = questions;

            // Made in the constructor, so it posts to the looper of the thread that builds the
            // adapter, which is onCreate's main thread.
            handler = new Handler();

            lstHolder = new ArrayList<>();

            startUpdateTimer();
        }

        private void startUpdateTimer() {
            tmr = new Timer();
            // The Timer ticks on its own thread, first after one second and then every second;
            // posting through the handler keeps view changes off that thread.
            tmr.schedule(new TimerTask() {

                @Override
                public void run() {
                    handler.post(updateRemainingTimeRunnable);
                }
            }, 1000, 1000);
        }

        @Override
        public int getCount() {
            return questions.size();
        }

        @Override
        public Object getItem(int i) {
            return questions.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final MQuestion mQuestion = questions.get(position);

            // A null convertView means a new row: inflate it, make its holder, store the holder as
            // the tag for reuse, and register it for the timer. A recycled row reuses its tagged
            // holder.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.row_question, parent, false);
                holder = new QuestionHolder(mContext, convertView);
                convertView.setTag(holder);

                //add holder reference to list for timer
                synchronized (lstHolder) {
                    lstHolder.add(holder);
                }
            } else {
                holder = (QuestionHolder) convertView.getTag();
            }

            String url = "file:///android_asset/data/img/" + mQuestion.getImg() + ".png";
            final ImageView ivQuestion = holder.ivQuestion;
            // The first load is offline only, at 256 by 256. On error, a second load of the same
            // asset runs with a progress placeholder and an error drawable, and a second failure
            // is only logged.
            Picasso.with(mContext)
                    .load(url)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .resize(256, 256)
                    .into(holder.ivQuestion, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {
                            Picasso.with(mContext)
                                    .load("file:///android_asset/data/img/" + mQuestion.getImg() + ".png")
                                    .placeholder(R.drawable.progress_animation)
                                    .resize(256, 256)
                                    .error(R.drawable.ic_error)
                                    .into(ivQuestion, new Callback() {
                                        @Override
                                        public void onSuccess() {

                                        }

                                        @Override
                                        public void onError() {
                                            Log.e("Picasso", "Could not fetch image");
                                        }
                                    });
                        }
                    });

            if (mQuestion.isDone())
                holder.ivDone.setVisibility(View.VISIBLE);
            else
                holder.ivDone.setVisibility(View.GONE);

            // Both getView and the timer's runnable run on the main thread, so a new holder
            // already has its question before any tick reaches it.
            holder.setData(mQuestion);

            return convertView;
        }
    }

    @Bind(R.id.gv_question)
    GridView gvQuestion;

    MLevel mLevel;
    /**
     * This is the same list object the adapter reads, so replacing an entry here changes the grid
     * once notifyDataSetChanged runs.
     */
    List<MQuestion> questions;
    QuestionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_question);
        ButterKnife.bind(this);

        setupToolbar();

        // The title shows the current point total and is refreshed after each accepted answer.
        setTitle(String.valueOf(db.getCurrentPoints()));

        mLevel = Parcels.unwrap(getIntent().getParcelableExtra("extra_level"));

        questions = mLevel.getQuestions();

        adapter = new QuestionAdapter(questions);
        gvQuestion.setAdapter(adapter);
        gvQuestion.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        MQuestion question = questions.get(position);

        //show question if they are answered or the waiting time is reached
        if (question.isDone() || Utils.calculateQuestionWaitedTime(question) >= Constant.QUESTION_WAIT_TIME) {
            Intent intent = new Intent(mContext, QuestionActivity.class);
            intent.putExtra("extra_question", Parcels.wrap(MQuestion.class, question));
            // The tapped row is the shared element of the transition, under the same name as the
            // intent key.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(SelectQuestionActivity.this, view, "extra_question");
            startActivityForResult(intent, REQUEST_ANSWER, options.toBundle());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_ANSWER) {
            if (resultCode == RESULT_OK) {
                // The returned question replaces each entry with a matching question id; if no
                // entry matches, it is not added.
                MQuestion q = Parcels.unwrap(data.getParcelableExtra("extra_question"));

                for (int i = 0; i < questions.size(); i++) {
                    if (questions.get(i).getQuestionId() == q.getQuestionId())
                        questions.set(i, q);
                }

                // The redraw runs getView again, so the done mark and the holder's question follow
                // the replaced entry.
                adapter.notifyDataSetChanged();

                setTitle(String.valueOf(db.getCurrentPoints()));
            }
        }
    }

    @Override
    protected void onPause() {
        // The countdown timer keeps ticking while the screen is paused.
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cancelling ends the timer thread, so no further ticks are scheduled once the activity is
        // destroyed.
        adapter.tmr.cancel();
        super.onDestroy();
    }
}
