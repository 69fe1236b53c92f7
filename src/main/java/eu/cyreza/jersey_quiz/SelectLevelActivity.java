/*
 * Lists the quiz levels from db in a RecyclerView wrapped in a slide-in animation adapter, with
 * the current points as the title. Each row shows the level id and name, followed by either a lock
 * with the required points or a done/total count. Only unlocked rows get a click listener, which
 * opens SelectQuestionActivity for that level with REQUEST_QUESTION. When that request returns,
 * the shared levels list is refilled in place from db and the adapter redraws, so points and
 * counts stay current.
 */
package eu.cyreza.jersey_quiz;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import eu.cyreza.jersey_quiz.model.MLevel;
import eu.cyreza.jersey_quiz.util.Utils;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;

import org.parceler.Parcels;

public class SelectLevelActivity extends BaseActivityWithToolbar{

    @SuppressWarnings("unused")
    public static final String TAG = SelectLevelActivity.class.getSimpleName();

    @Bind(R.id.rv_level)
    RecyclerView rvLevel;

    /**
     * This list instance is handed to LevelAdapter. Replacing this reference instead of clearing
     * and refilling it would leave the adapter showing stale data.
     */
    List<MLevel> levels;
    LevelAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_level);
        ButterKnife.bind(this);
        setupToolbar();
        setTitle(String.valueOf(db.getCurrentPoints()));

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        rvLevel.setLayoutManager(mLayoutManager);

        levels = new ArrayList<>();
        levels.addAll(db.getAllLevels());
        adapter = new LevelAdapter(levels);
        // The RecyclerView gets the animation wrapper, while the inner adapter is kept in a field
        // for later notifyDataSetChanged calls.
        rvLevel.setAdapter(new SlideInBottomAnimationAdapter(adapter));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_QUESTION is the request code used when a level is opened. Points and done counts
        // may have changed there, so the title and all rows are rebuilt whatever the result code.
        if (requestCode == REQUEST_QUESTION){
            setTitle(String.valueOf(db.getCurrentPoints()));
            levels.clear();
            levels.addAll(db.getAllLevels());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public class LevelAdapter extends RecyclerView.Adapter<LevelHolder>{

        private List<MLevel> levels;

        /**
         * catch click by clicking row in recycleview
         */
        private LevelHolderClick onLevelClick = new LevelHolderClick() {
            @Override
            public void onLevelClick(int position) {
                // Opens the tapped level with REQUEST_QUESTION and passes it as a Parcels-wrapped
                // "extra_level".
                MLevel mLevel = levels.get(position);
                // start new activity
                Intent intent = new Intent(mContext, SelectQuestionActivity.class);
                intent.putExtra("extra_level", Parcels.wrap(MLevel.class, mLevel));
                startActivityForResult(intent, REQUEST_QUESTION);
            }
        };

        public LevelAdapter(List<MLevel> levels) {
            this.levels = levels;
        }

        @Override
        public LevelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rowView = LayoutInflater.from(mContext).inflate(R.layout.row_level, parent, false);
            LevelHolder holder = new LevelHolder(rowView);
            return holder;
        }

        @Override
        public void onBindViewHolder(LevelHolder holder, int position) {
            MLevel mLevel = levels.get(position);
            holder.tvNumber.setText(String.valueOf(mLevel.getLevelId()));
            holder.tvName.setText(mLevel.getLevelName());

            // A level is locked while current points are below its required points. For example,
            // 40 points against a requirement of 50 shows the lock and the require_points text,
            // while 50 or more unlocks it. Rows are recycled, so each branch sets or clears the
            // listener explicitly.
            if (db.getCurrentPoints() < mLevel.getRequiredPoints()){
                holder.ivStatus.setImageResource(R.drawable.ic_lock);
                holder.tvNumber.setBackgroundResource(R.drawable.bg_level_number_lock);
                holder.tvDone.setText(getString(R.string.require_points,mLevel.getRequiredPoints()));
                holder.removeHolderClick();
            }else{
                holder.ivStatus.setImageResource(R.drawable.ic_arrow_right);
                holder.tvNumber.setBackgroundResource(R.drawable.bg_level_number_unlock);
                // Shows done over total for the level, such as 3/10; both counts are queried from
                // db on every bind.
                holder.tvDone.setText(db.countDoneQuestion(mLevel)+"/"+db.countLevelQuestions(mLevel));
                holder.addHolderClick(onLevelClick);
            }
        }

        @Override
        public int getItemCount() {
            return levels.size();
        }
    }

    /**
     * Passes a tapped row's adapter position from the holder back to the adapter.
     */
    public interface LevelHolderClick{
        public void onLevelClick(int position);
    }

    public class LevelHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @Bind(R.id.tv_number)
        TextView tvNumber;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_done)
        TextView tvDone;
        @Bind(R.id.iv_status)
        ImageView ivStatus;

        @Bind(R.id.ll_content)
        LinearLayout llContent;

        /**
         * Null while the row is locked, so onClick ignores taps until addHolderClick sets it.
         */
        LevelHolderClick mListener;

        public void removeHolderClick(){
            mListener = null;
        }

        public void addHolderClick(LevelHolderClick listener){
            mListener = listener;
        }

        public LevelHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            Utils.setViewFont(mContext, tvName, "fonts/BebasNeue.otf");
            llContent.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view == llContent && mListener != null){
                // getAdapterPosition gives the row's current position, which the listener uses as
                // an index into levels.
                mListener.onLevelClick(getAdapterPosition());
            }
        }
    }
}
