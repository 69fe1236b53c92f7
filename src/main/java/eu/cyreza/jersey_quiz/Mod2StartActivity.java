/*
 * Builds the quiz mode's start screen as a RecyclerView list. A play button row comes first, then
 * info rows for the last round (only when a score extra arrived), the stored highscore, the stored
 * average highscore and the joker count. The rows are read from preferences once in onCreate. The
 * play button starts Mod2QuestionActivity for a result, and when either of its request codes comes
 * back, the activity recreates itself so every row is rebuilt from the freshly saved values.
 * Mod2StartAdapter renders each MMod2StartItem as either the action button or the text block of
 * the shared row layout.
 */
package eu.cyreza.jersey_quiz;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import eu.cyreza.jersey_quiz.model.MMod2StartItem;
import eu.cyreza.jersey_quiz.util.Constant;
import eu.cyreza.jersey_quiz.util.Utils;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;

public class Mod2StartActivity extends BaseActivityWithToolbar {

    public static final String TAG = Mod2StartActivity.class.getSimpleName();
    List<MMod2StartItem> items;
    Mod2StartAdapter adapter;
    @Bind(R.id.rv_level)
    RecyclerView rvLevel;

    public interface Mod2StartHolderClick {
        void onMod2StartClick(int position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_level);
        ButterKnife.bind(this);

        setupToolbar();

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        rvLevel.setLayoutManager(mLayoutManager);

        items = new ArrayList<MMod2StartItem>();

        // Null when the screen opens without a finished round, in which case the last-round row is
        // left out.
        String score = getIntent().getStringExtra("score");


        String highscoreSubTitle = getResources().getString(R.string.mod2_your_highscore_bad);
        // The average is stored as a string and parsed as a float, defaulting to "0"; for example,
        // a highscore of 12 against a stored "10.5" picks the good subtitle, while equal values
        // keep the bad one.
        if(Utils.getIntForKey(mContext, "mod2_highscore", 0) > Float.parseFloat(Utils.getValueForKey(mContext, "mod2_avg_highscore", "0"))) {
            highscoreSubTitle = getResources().getString(R.string.mod2_your_highscore_good);
        }

        int joker = Utils.getIntForKey(mContext, "mod2_joker", Constant.MOD2JOKER);


        // The play row stays first; its value and info are empty because only its title is shown,
        // on the button.
        items.add(new MMod2StartItem(true, getResources().getString(R.string.mod2_btn_play), "", ""));
        if(null != score) {
            items.add(new MMod2StartItem(false, getResources().getString(R.string.mod2_last_round), score, getResources().getString(R.string.mod2_last_round_subtitle, score)));
        }
        items.add(new MMod2StartItem(false, getResources().getString(R.string.mod2_your_highscore), "" + Utils.getIntForKey(mContext, "mod2_highscore", 0), highscoreSubTitle));
        // Here the default is "-", so the row shows a dash when no average is stored, whereas the
        // comparison above falls back to "0".
        items.add(new MMod2StartItem(false, getResources().getString(R.string.mod2_avg_highscore), Utils.getValueForKey(mContext, "mod2_avg_highscore", "-"), getResources().getString(R.string.mod2_avg_highscore_subtitle)));
        // The subtitle is formatted with Constant.MOD2GETJOKERAFTER, the same score step at which
        // the question screen grants a joker.
        items.add(new MMod2StartItem(false, getResources().getString(R.string.mod2_number_of_joker), joker + " [img src=ic_heart_60/]", getResources().getString(R.string.mod2_number_of_joker_subtitle, Constant.MOD2GETJOKERAFTER)));

        adapter = new Mod2StartAdapter();
        // The adapter is wrapped in an animation adapter that slides rows in from the bottom.
        rvLevel.setAdapter(new SlideInBottomAnimationAdapter(adapter));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Recreating reruns onCreate, so the highscore, average and joker rows are re-read after a
        // round; setTitle clears the toolbar title first.
        if(requestCode == REQUEST_MOD2START) {
            setTitle("");
            recreate();
        }

        // REQUEST_MOD2END is the request code Mod2QuestionActivity uses when a round ends.
        if(requestCode == REQUEST_MOD2END) {
            setTitle("");
            recreate();
        }
    }

    public class Mod2StartHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_value)
        TextView tvValue;
        @Bind(R.id.tv_info)
        TextView tvInfo;
        @Bind(R.id.btn_action)
        Button btnAction;
        @Bind(R.id.ll_content)
        LinearLayout llContent;

        Mod2StartHolderClick mListener;

        public Mod2StartHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The font is set once per holder, since holders are reused across positions.
            Utils.setViewFont(mContext, tvTitle, "fonts/BebasNeue.otf");
        }

        public void addHolderClick(Mod2StartHolderClick listener) {
        }

        public void removeHolderClick() {
            this.mListener = null;
        }

        @Override
        public void onClick(View view) {
            // Forwards the adapter position only for taps on the content block and only when a
            // listener is attached.
            if (view == llContent) {
                if (mListener != null) mListener.onMod2StartClick(getAdapterPosition());
            }
        }
    }

    public class Mod2StartAdapter extends RecyclerView.Adapter<Mod2StartHolder> {

        private Mod2StartHolderClick onMod2StartClick = new Mod2StartHolderClick() {
            @Override
            public void onMod2StartClick(int position) {


            }
        };

        @Override
        public Mod2StartHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rowView = LayoutInflater.from(mContext).inflate(R.layout.row_mod2, parent, false);
            Mod2StartHolder holder = new Mod2StartHolder(rowView);
            return holder;
        }

        @Override
        public void onBindViewHolder(Mod2StartHolder holder, int position) {
            MMod2StartItem item = items.get(position);
            // Each bind sets both views' visibility because a recycled holder may last have shown
            // the other kind of row.
            if (item.getIsButton()) {
                holder.btnAction.setText(item.getTitle());

                holder.llContent.setVisibility(View.GONE);
                holder.btnAction.setVisibility(View.VISIBLE);
                holder.btnAction.setClickable(true);
                holder.btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, Mod2QuestionActivity.class);
                        // Finishing Mod2QuestionActivity under this request code lands in
                        // onActivityResult, which recreates this screen.
                        startActivityForResult(intent, REQUEST_MOD2START);
                    }
                });
            } else {
                holder.tvTitle.setText(item.getTitle());
                holder.tvValue.setText(item.getValue());
                holder.tvInfo.setText(item.getInfo());

                holder.llContent.setVisibility(View.VISIBLE);
                holder.btnAction.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // Counts every item, including the play button row.
            return items.size();
        }
    }
}
