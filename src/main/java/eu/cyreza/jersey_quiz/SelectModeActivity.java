/*
 * Shows the quiz modes as rows in a RecyclerView that reuses the level screen's layouts, with the
 * current points as the title. The adapter's constructor builds two modes from string and drawable
 * resources. A row is locked while points are below the mode's requirement, and unlocked rows get
 * a click listener that opens SelectLevelActivity for mode id 0 or Mod2StartActivity for mode id
 * 1. Rows and title are refreshed in onResume and again when a REQUEST_QUESTION result arrives, so
 * lock state and the stored mod2 highscore follow changes made elsewhere.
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

import eu.cyreza.jersey_quiz.model.MMode;
import eu.cyreza.jersey_quiz.util.Constant;
import eu.cyreza.jersey_quiz.util.Utils;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;

public class SelectModeActivity extends BaseActivityWithToolbar{

    @SuppressWarnings("unused")
    public static final String TAG = SelectModeActivity.class.getSimpleName();

    @Bind(R.id.rv_level)
    RecyclerView rvLevel;

    List<MMode> modes;
    ModeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_level);
        ButterKnife.bind(this);
        setupToolbar();
        setTitle(String.valueOf(db.getCurrentPoints()));

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        rvLevel.setLayoutManager(mLayoutManager);

        adapter = new ModeAdapter();
        rvLevel.setAdapter(new SlideInBottomAnimationAdapter(adapter));
    }

    /**
     * Only REQUEST_QUESTION results refresh here; onResume refreshes on every return to the
     * screen, whatever the result was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_QUESTION){
            setTitle(String.valueOf(db.getCurrentPoints()));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws every row each time the screen returns, because lock state depends on current
        // points and the mod2 row shows the stored highscore.
        adapter.notifyDataSetChanged();
        setTitle(String.valueOf(db.getCurrentPoints()));
    }

    public class ModeAdapter extends RecyclerView.Adapter<ModeHolder>{

        private List<MMode> modes;

        /**
         * catch click by clicking row in recycleview
         */
        private ModeHolderClick onModeClick = new ModeHolderClick() {
            @Override
            public void onModeClick(int position) {
                MMode mMode = modes.get(position);

                // Only ids 0 and 1 open a screen; a tap on any other id does nothing.
                if (mMode.getModeId() == 0){
                    // start new activity
                    Intent intent = new Intent(mContext, SelectLevelActivity.class);
                    startActivityForResult(intent, REQUEST_LEVEL);
                }else if (mMode.getModeId() == 1){
                    // start new activity
                    Intent intent = new Intent(mContext, Mod2StartActivity.class);
                    startActivityForResult(intent, REQUEST_MOD2START);
                }
            }
        };

        /**
         * The list is fixed at two entries, with mode ids 0 and 1, which are the only ids
         * onModeClick and onBindViewHolder act on.
         */
        public ModeAdapter() {
            modes = new ArrayList<>();

            modes.add(new MMode(0, getResources().getString(R.string.mod1_title), 0, R.drawable.trophy_icon_0));
            modes.add(new MMode(1, getResources().getString(R.string.mod2_title), Constant.MOD2REQUIREDPOINTS, R.drawable.trophy_icon_1));
        }

        @Override
        public ModeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rowView = LayoutInflater.from(mContext).inflate(R.layout.row_level, parent, false);
            ModeHolder holder = new ModeHolder(rowView);
            return holder;
        }

        @Override
        public void onBindViewHolder(ModeHolder holder, int position) {
            MMode mMode = modes.get(position);

            // Mode rows have no number, so the number view is emptied and only its background
            // shows the lock state.
            holder.tvNumber.setText("");
            holder.ivIcon.setImageResource(mMode.getImg());
            holder.tvName.setText(mMode.getModeName());

            // Uses the same lock rule as levels: with 0 points, a mode needing more than 0 is
            // locked and shows require_points. Rows are recycled, so the listener is cleared or
            // set on every bind.
            if (db.getCurrentPoints() < mMode.getRequiredPoints()){
                holder.ivStatus.setImageResource(R.drawable.ic_lock);
                holder.tvNumber.setBackgroundResource(R.drawable.bg_level_number_lock);
                holder.tvDone.setText(getString(R.string.require_points,mMode.getRequiredPoints()));
                holder.removeHolderClick();
            }else{
                holder.ivStatus.setImageResource(R.drawable.ic_arrow_right);
                holder.tvNumber.setBackgroundResource(R.drawable.bg_level_number_unlock);
                if (mMode.getModeId() == 0) {
                    holder.tvDone.setText(getResources().getString(R.string.mod1_subtitle));
                }else if (mMode.getModeId() == 1) {
                    // Reads the value stored under mod2_highscore and falls back to 0 when none
                    // was saved, giving "Highscore: 0" on first run.
                    holder.tvDone.setText("Highscore: " + Utils.getIntForKey(mContext, "mod2_highscore", 0));
                }
                holder.addHolderClick(onModeClick);
            }
        }

        @Override
        public int getItemCount() {
            return modes.size();
        }
    }

    /**
     * Passes a tapped mode row's adapter position from the holder back to the adapter.
     */
    public interface ModeHolderClick{
        public void onModeClick(int position);
    }

    public class ModeHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @Bind(R.id.iv_icon)
        ImageView ivIcon;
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
         * Null while the mode is locked, so onClick ignores taps until addHolderClick sets it.
         */
        ModeHolderClick mListener;

        public void removeHolderClick(){
            mListener = null;
        }

        public void addHolderClick(ModeHolderClick listener){
            mListener = listener;
        }

        public ModeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            Utils.setViewFont(mContext, tvName, "fonts/BebasNeue.otf");
            llContent.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view == llContent && mListener != null){
                mListener.onModeClick(getAdapterPosition());
            }
        }
    }
}
