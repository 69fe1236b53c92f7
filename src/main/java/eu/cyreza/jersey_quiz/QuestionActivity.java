/*
 * Shows one quiz question and records the answer given. The question arrives as a Parcels-wrapped
 * "extra_question" extra, its image is loaded from app assets, and its three wrong answers plus
 * the correct one are shuffled over four buttons. A tap compares the button text with the correct
 * answer ignoring case, plays a sound, colours the button, records the outcome through db and
 * disables every button. After 200 ms the updated question is returned as the result under the
 * same extra key and the activity finishes, and a wrong answer also asks the application for an
 * interstitial. Both media players are created in onCreate and released in onDestroy.
 */
package eu.cyreza.jersey_quiz;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import eu.cyreza.jersey_quiz.model.MQuestion;
import eu.cyreza.jersey_quiz.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.parceler.Parcels;

public class QuestionActivity extends BaseActivityWithToolbar implements View.OnClickListener {

    @SuppressWarnings("unused")
    public static final String TAG = QuestionActivity.class.getSimpleName();

    @Bind(R.id.iv_question)
    ImageView ivQuestion;

    @Bind(R.id.btn_answer1)
    Button btnAnswer1;
    @Bind(R.id.btn_answer2)
    Button btnAnswer2;
    @Bind(R.id.btn_answer3)
    Button btnAnswer3;
    @Bind(R.id.btn_answer4)
    Button btnAnswer4;

    MQuestion question;
    /**
     * Set in onClick from db's done or failed call, and returned by the delayed task to the
     * caller; it stays null until an answer is tapped.
     */
    MQuestion updatedQuestion;
    /**
     * Set on each tap: false after a correct answer, true after a wrong one. The delayed task
     * reads it after finishing.
     */
    public boolean showInterstitial = false;

    MediaPlayer mpCorrect;
    MediaPlayer mpIncorrect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        ButterKnife.bind(this);
        mpCorrect = MediaPlayer.create(mContext, R.raw.right);
        mpIncorrect = MediaPlayer.create(mContext, R.raw.wrong);
        setupToolbar();
        setTitle(String.valueOf(db.getCurrentPoints()));

        question = Parcels.unwrap(getIntent().getParcelableExtra("extra_question"));

        // The first attempt uses NetworkPolicy.OFFLINE. If it fails, the same asset path is
        // retried with a placeholder and an error drawable, and a second failure is only logged.
        Picasso.with(mContext).load("file:///android_asset/data/img/" + question.getImg() + ".png").networkPolicy(NetworkPolicy.OFFLINE).resize(512, 512).into(ivQuestion, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
                Picasso.with(mContext).load("file:///android_asset/data/img/" + question.getImg() + ".png").placeholder(R.drawable.progress_animation).error(R.drawable.ic_error).resize(512, 512).into(ivQuestion, new com.squareup.picasso.Callback() {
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

        btnAnswer1.setOnClickListener(this);
        btnAnswer2.setOnClickListener(this);
        btnAnswer3.setOnClickListener(this);
        btnAnswer4.setOnClickListener(this);

        String[] arrAnswer = new String[]{question.getAnswer1(), question.getAnswer2(), question.getAnswer3(), question.getCorrectAnswer()};
        Button[] arrBtn = new Button[]{btnAnswer1, btnAnswer2, btnAnswer3, btnAnswer4};

        ArrayList<String> answers = new ArrayList<>(Arrays.asList(arrAnswer));

        List<Button> btns = Arrays.asList(arrBtn);
        Random random = new Random();

        // distribute the answers randomly over the buttons
        for (Button btn : btns) {
            // The list shrinks by one on each pass, so the bound goes 4, 3, 2, 1 and every entry
            // lands on exactly one button. For example, index 2 out of four takes the third
            // remaining answer and leaves three for the next button.
            int randIndex = random.nextInt(answers.size());

            btn.setText(answers.get(randIndex));
            answers.remove(randIndex);

            // A question already marked done is shown read-only: every button is disabled, and any
            // button whose text matches the correct answer (ignoring case) gets the done
            // background.
            if (question.isDone()) {
                btn.setEnabled(false);
                if (btn.getText().toString().equalsIgnoreCase(question.getCorrectAnswer())) {
                    btn.setBackgroundResource(R.drawable.btn_answer_done);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view instanceof Button) {
            Button btn = (Button) view;
            if (btn.getText().toString().equalsIgnoreCase(question.getCorrectAnswer())) {
                Utils.playSound(mContext, mpCorrect);
                btn.setBackgroundResource(R.drawable.btn_answer_done);
                updatedQuestion = db.doneQuestion(question);
                showInterstitial = false;
            } else {
                Utils.playSound(mContext, mpIncorrect);
                btn.setBackgroundResource(R.drawable.btn_answer_incorrect);
                updatedQuestion = db.failedQuestion(question);
                showInterstitial = true;
            }
            // Disabling at once stops a second tap from recording another result during the 200 ms
            // wait.
            disableAllAnswer();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.putExtra("extra_question", Parcels.wrap(MQuestion.class, updatedQuestion));
                    setResult(RESULT_OK, intent);
                    supportFinishAfterTransition();
                    if (showInterstitial)
                        ((TrikotApplication) getApplication()).showInterstitial();
                }
            }, 200);
        }
    }

    private void disableAllAnswer() {
        btnAnswer1.setEnabled(false);
        btnAnswer2.setEnabled(false);
        btnAnswer3.setEnabled(false);
        btnAnswer4.setEnabled(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // MediaPlayer.create returns null when it cannot build a player, so each player is
        // released only if it exists.
        if (null != mpCorrect) mpCorrect.release();
        if (null != mpIncorrect) mpIncorrect.release();
        super.onDestroy();
    }
}
