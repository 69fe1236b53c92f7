/*
 * Runs one timed round of the picture quiz. onCreate loads every question and answer for the
 * current language, then loadQuestion draws a question and three wrong options and starts a
 * per-question countdown. A Timer thread posts a tick each second onto the main-thread Handler,
 * and updateRemainingTime treats a reached deadline as a wrong answer. onClick routes taps to
 * wasRightAnswer or wasWrongAnswer, which share score, joker, the recent-question list and the
 * wasCorrectAnswer flag. After a short delay, next() reads that flag to either load another
 * question or open the start screen with the score.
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
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import eu.cyreza.jersey_quiz.model.MMod2Answer;
import eu.cyreza.jersey_quiz.model.MMod2Question;
import eu.cyreza.jersey_quiz.model.MQuestion;
import eu.cyreza.jersey_quiz.util.Constant;
import eu.cyreza.jersey_quiz.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class Mod2QuestionActivity extends BaseActivityWithToolbar implements View.OnClickListener {

    public static final String TAG = Mod2QuestionActivity.class.getSimpleName();

    MQuestion question;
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
    @Bind(R.id.popup_bg)
    LinearLayout popup_bg;
    @Bind(R.id.btn_use_heart)
    Button btn_use_heart;
    @Bind(R.id.btn_use_no_heart)
    Button btn_use_no_heart;

    /**
     * Holds the sound currently playing; each new sound releases the previous player first, and
     * onDestroy releases the last one.
     */
    MediaPlayer mp;
    List<MMod2Answer> all_answers;
    List<MMod2Question> all_questions;
    /**
     * Ids of recently answered-right questions, newest at index 0, capped at MOD2BLACKLISTLENGTH;
     * loadQuestion skips these ids.
     */
    List<Integer> lastQuestions;

    private int score;
    private int joker;
    /**
     * Deadline in whole seconds since the epoch, the same unit as getCurrentTimestamp.
     */
    private long gameOverTime;
    private Handler handler;
    private Timer tmr;
    /**
     * Read by next() to decide whether the round continues (true) or ends (false); set by the
     * right/wrong handlers and by the popup buttons.
     */
    private boolean wasCorrectAnswer;
    /**
     * Runs updateRemainingTime on the main thread, because the Timer's own thread must not touch
     * views.
     */
    private Runnable updateRemainingTimeRunnable = new Runnable() {
        @Override
        public void run() {

            updateRemainingTime();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        ButterKnife.bind(this);

        setupToolbarMod2();

        all_questions = new ArrayList<MMod2Question>();
        all_answers = new ArrayList<MMod2Answer>();

        JsonParser parser = new JsonParser();

        // Both asset files are Base64-decoded before parsing, and each must hold a JSON array
        // whose elements map onto the model classes; the file name picks the language from
        // Utils.getLanguage().
        String jsonDecode = Utils.decodeBase64(Utils.readFromfile("data/json/mod2_q_" + Utils.getLanguage() + ".json", this));
        JsonArray tmp_json_array = parser.parse(jsonDecode).getAsJsonArray();
        for (int i = 0; i < tmp_json_array.size(); i++) {
            all_questions.add(gson.fromJson(tmp_json_array.get(i), MMod2Question.class));
        }

        jsonDecode = Utils.decodeBase64(Utils.readFromfile("data/json/mod2_a_" + Utils.getLanguage() + ".json", this));
        tmp_json_array = parser.parse(jsonDecode).getAsJsonArray();
        for (int i = 0; i < tmp_json_array.size(); i++) {
            all_answers.add(gson.fromJson(tmp_json_array.get(i), MMod2Answer.class));
        }

        score = 0;
        // Jokers persist across rounds under mod2_joker and start at Constant.MOD2JOKER when
        // nothing is stored.
        joker = Utils.getIntForKey(mContext, "mod2_joker", Constant.MOD2JOKER);
        lastQuestions = new ArrayList<Integer>();
        handler = new Handler();

        // The popup buttons share this activity's onClick, where they are told apart from answer
        // buttons by their label text.
        btn_use_heart.setOnClickListener(this);
        btn_use_no_heart.setOnClickListener(this);
        loadQuestion();
    }

    private void stopTimer() {
        if (null != tmr) {
            tmr.cancel();
            tmr = null;
        }
    }

    /**
     * Cancels any running Timer first so only one countdown ticks; the first tick comes after one
     * second, so the direct call at the end fills the label immediately.
     */
    private void startTimer() {
        stopTimer();
        gameOverTime = getCurrentTimestamp() + Constant.MOD2TIMEFORQUESTION;
        tmr = new Timer();
        tmr.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(updateRemainingTimeRunnable);
            }
        }, 1000, 1000);
        updateRemainingTime();
    }

    public long getCurrentTimestamp() {
        // Whole seconds, so the countdown shown in the toolbar steps by one per tick.
        return System.currentTimeMillis() / 1000;
    }

    public void updateRemainingTime() {
        long currentTime = getCurrentTimestamp();
        // Example: with a deadline of 1000 and the clock at 993 the toolbar shows 7; at 1000 or
        // later the question counts as wrong, and the stopTimer call in wasWrongAnswer ends
        // further ticks.
        updateToolbarMod2(String.valueOf(gameOverTime - currentTime), score, joker);
        if(currentTime >= gameOverTime) {
            wasWrongAnswer();
        }
    }

    @Override
    public void onClick(View view) {
        if (view instanceof Button) {
            Button btn = (Button) view;
            // Popup buttons are recognised by comparing label text case-insensitively, and this
            // runs before the answer check, so an answer whose text equalled a popup label would
            // be taken as that popup choice.
            if(btn.getText().toString().equalsIgnoreCase(btn_use_heart.getText().toString())) {
                //use_heart
                popup_bg.setVisibility(View.GONE);
                // Spending a joker is saved right away and counts as a correct answer, so next()
                // loads a fresh question instead of ending the round.
                joker--;
                Utils.saveIntForKey(mContext, "mod2_joker", joker);
                wasCorrectAnswer = true;
            } else if(btn.getText().toString().equalsIgnoreCase(btn_use_no_heart.getText().toString())) {
                //use_no_heart
                wasCorrectAnswer = false;
            } else {
                // The answer is checked against the button's displayed text, relying on
                // loadQuestion having put the exact correct name on one button.
                if (!btn.getText().toString().equalsIgnoreCase(question.getCorrectAnswer())) {
                    btn.setBackgroundResource(R.drawable.btn_answer_incorrect);
                    wasWrongAnswer();
                    // Returning skips next(): wasWrongAnswer either calls next() itself or leaves
                    // the popup open until a popup button is tapped.
                    return;
                } else {
                    wasRightAnswer();
                    btn.setBackgroundResource(R.drawable.btn_answer_done);
                }
            }
            next();
        }
    }

    public void wasRightAnswer() {
        stopTimer();
        wasCorrectAnswer = true;
        score++;
        // Example: if MOD2GETJOKERAFTER were 5, reaching scores 5, 10 and 15 would each grant one
        // joker.
        if (score % Constant.MOD2GETJOKERAFTER == 0) {
            joker++;
            Utils.saveIntForKey(mContext, "mod2_joker", joker);
        }
        if (score > Utils.getIntForKey(mContext, "mod2_highscore", 0)) {
            Utils.saveIntForKey(mContext, "mod2_highscore", score);
        }
        // Example with a cap of 3: [5, 2, 9] becomes [4, 5, 2, 9] and the oldest id, 9, is
        // dropped. Only questions answered correctly enter this list.
        lastQuestions.add(0, question.getQuestionId());
        if (lastQuestions.size() > Constant.MOD2BLACKLISTLENGTH) {
            lastQuestions.remove(lastQuestions.size() - 1);
        }

        // The previous player is stopped and released before a new one is created, so only one
        // sound plays and no earlier player stays allocated.
        if (null != mp) {
            mp.stop();
            mp.release();
            mp = null;
        }

        mp = MediaPlayer.create(mContext, R.raw.right);
        Utils.playSound(mContext, mp);
    }

    public void wasWrongAnswer() {
        stopTimer();
        wasCorrectAnswer = false;

        if (null != mp) {
            mp.stop();
            mp.release();
            mp = null;
        }

        mp = MediaPlayer.create(mContext, R.raw.wrong);
        Utils.playSound(mContext, mp);
        // With jokers left, the answers stay disabled and the popup waits for a choice; with none,
        // the round ends through next().
        if(joker > 0) {
            //show use joker popup
            popup_bg.setVisibility(View.VISIBLE);
            disableAllAnswer();
        } else {
            next();
        }
    }

    public void next() {
        disableAllAnswer();
        // The 400 ms delay leaves the right/wrong background visible before the screen changes;
        // the path taken depends on wasCorrectAnswer when the delay ends.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(wasCorrectAnswer) {
                    loadQuestion();
                } else {
                    Intent intent = new Intent(mContext, Mod2StartActivity.class);
                    // The score travels as a string because Mod2StartActivity reads it with
                    // getStringExtra.
                    intent.putExtra("score", String.valueOf(score));
                    // REQUEST_MOD2END is handled by Mod2StartActivity.onActivityResult; the "score"
                    // extra adds its last-round row.
                    startActivityForResult(intent, REQUEST_MOD2END);
                    ((TrikotApplication) getApplication()).showInterstitial();
                }
            }
        }, 400);
    }

    private void disableAllAnswer() {
        btnAnswer1.setEnabled(false);
        btnAnswer2.setEnabled(false);
        btnAnswer3.setEnabled(false);
        btnAnswer4.setEnabled(false);
    }

    /**
     * Besides enabling the buttons, this resets each background, because the previous question
     * left one button showing the correct or incorrect drawable.
     */
    private void enableAllAnswers() {
        btnAnswer1.setEnabled(true);
        btnAnswer1.setBackgroundResource(R.drawable.btn_answer);
        btnAnswer2.setEnabled(true);
        btnAnswer2.setBackgroundResource(R.drawable.btn_answer);
        btnAnswer3.setEnabled(true);
        btnAnswer3.setBackgroundResource(R.drawable.btn_answer);
        btnAnswer4.setEnabled(true);
        btnAnswer4.setBackgroundResource(R.drawable.btn_answer);
    }

    private void loadQuestion() {
        Random rn = new Random();
        MMod2Question mod2Question = null;
        // Keeps drawing random positions until one has an id not in lastQuestions, so the loop
        // needs at least one question outside that list to finish.
        while (mod2Question == null) {
            int question_position = rn.nextInt(all_questions.size());
            MMod2Question tmp_mod2Question = all_questions.get(question_position);
            if (!lastQuestions.contains(tmp_mod2Question.getId())) {
                mod2Question = tmp_mod2Question;
            }
        }

        List<String> drawn_answers = new ArrayList<String>();
        // Collects four distinct answer names, since the loop stops once the size reaches 4,
        // skipping the question's own name; only the first three become the wrong options.
        while (drawn_answers.size() <= 3) {
            int answer_position = rn.nextInt(all_answers.size());
            MMod2Answer tmpAnswer = all_answers.get(answer_position);
            if (drawn_answers.contains(tmpAnswer.getAnswer()) || mod2Question.getName().equals(tmpAnswer.getAnswer())) {
                //answer already drawn or is the og answer
                continue;
            }

            // ignore is a comma-separated list of question ids for which this name must not
            // appear; for example, ignore "3,7" keeps the name out of question 7 but allows it for
            // question 4.
            if (null != tmpAnswer.getIgnore()) {
                List<String> ignore = Arrays.asList(tmpAnswer.getIgnore().split(","));
                if (!ignore.contains(""+mod2Question.getId())) {
                    //do not ignore this answer for this question
                    //add the answer
                    drawn_answers.add(tmpAnswer.getAnswer());
                }
            } else {
                //answer does not have
                //ignore values
                drawn_answers.add(tmpAnswer.getAnswer());
            }
        }

        // The question's name is the correct answer, so MQuestion carries the three drawn names as
        // the wrong options.
        question = new MQuestion(mod2Question.getId(), mod2Question.getImg(), mod2Question.getName(), drawn_answers.get(0), drawn_answers.get(1), drawn_answers.get(2));

        placeImageOnIvQuestion(question.getImg());
        // Listeners are set again for each question; setting the same listener again replaces it
        // rather than stacking.
        btnAnswer1.setOnClickListener(this);
        btnAnswer2.setOnClickListener(this);
        btnAnswer3.setOnClickListener(this);
        btnAnswer4.setOnClickListener(this);

        enableAllAnswers();

        String[] arrAnswer = {question.getAnswer1(), question.getAnswer2(), question.getAnswer3(), question.getCorrectAnswer()};
        Button[] arrBtn = {btnAnswer1, btnAnswer2, btnAnswer3, btnAnswer4};

        ArrayList<String> answers = new ArrayList<>(Arrays.asList(arrAnswer));
        List<Button> btns = Arrays.asList(arrBtn);
        Random random = new Random();

        // Each button takes a random remaining answer, which is then removed, so the four labels
        // form a permutation; indices are drawn from 4, 3, 2, then 1 entries.
        for (Button btn : btns) {

            int randIndex = random.nextInt(answers.size());
            btn.setText(answers.get(randIndex));
            answers.remove(randIndex);

        }
        // The countdown starts only after the image, listeners and labels are in place.
        startTimer();
    }

    private void placeImageOnIvQuestion(final String img_name) {
        String f = "file:///android_asset/data/img/" + img_name + ".png";
        // The first attempt reads the bundled asset with the offline policy; on failure, onError
        // loads the same path again with a placeholder, an error drawable and a 512x512 resize.
        Picasso.with(mContext).load(f).networkPolicy(NetworkPolicy.OFFLINE).into(ivQuestion, new Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {
                Picasso.with(mContext).load("file:///android_asset/data/img/" + img_name + ".png").placeholder(R.drawable.progress_animation).error(R.drawable.ic_error).resize(512, 512).into(ivQuestion, new Callback() {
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
    }

    @Override
    protected void onPause() {
        // Leaving the screen stops the countdown and finishes the activity, so a paused round is
        // abandoned rather than resumed, and control returns to the screen that started it for a
        // result.
        stopTimer();
        finish();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases whichever sound player is still held from the last answer.
        if (null != mp) {
            mp.release();
            mp = null;
        }
        super.onDestroy();
    }
}
