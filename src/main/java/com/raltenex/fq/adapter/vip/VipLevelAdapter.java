/*
 * Lists VIP levels in a RecyclerView using two row layouts, chosen per level by getItemViewType
 * from the level's id. onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder picks its branch by holder class, then fills the texts. The logo and the buy or
 * apply button are filled only where that row's layout has them. Pressing the button reports the
 * row view, its position and its level id to the listener given through setOnItemClickLitener.
 * Click handlers are attached only while that listener is set.
 */
package com.raltenex.fq.adapter.vip;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.raltenex.fq.R;
import com.raltenex.fq.bean.vip.VipLevelBean;
import com.raltenex.fq.network.OnItemClickLitener;

import java.util.List;

public class VipLevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * TYPE_NORONE marks levels whose id is not 4 (layout with logo, deadline and buy button).
     * TYPE_NORTWO marks id 4 (layout with an apply button instead).
     */
    public static final int TYPE_NORONE = 1;
    public static final int TYPE_NORTWO = 2;

    private Context mContext;
    private OnItemClickLitener mOnItemClickLitener;
    public VipLevelAdapter(Context context, List<VipLevelBean.ResultBean.LevelBean> levelBeen){
        this.mContext = context;
        this.levelBeen = levelBeen;

    }
    /**
     * Kept as passed in. getItemCount treats null as empty, but getItemViewType and
     * onBindViewHolder index it directly.
     */
    List<VipLevelBean.ResultBean.LevelBean>levelBeen;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        // Any view type other than TYPE_NORONE falls to the second layout, so only the two values
        // from getItemViewType are expected here.
        if (viewType == TYPE_NORONE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_vip_level, parent, false);
            holder = new LevelViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_vip_level1, parent, false);
            holder = new Level1ViewHolder(view);
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The branch is chosen by holder class, not view type; the two holder classes are
        // unrelated, so at most one branch runs.
        if (holder instanceof LevelViewHolder) {
            final LevelViewHolder levelViewHolder = (LevelViewHolder) holder;
            levelViewHolder.levelName.setText(levelBeen.get(position).getLevel_name());
            levelViewHolder.amount.setText("￥"+levelBeen.get(position).getAmount());
            levelViewHolder.deadline.setText("期限："+levelBeen.get(position).getYouxiaoqi());
            levelViewHolder.describe.setText(levelBeen.get(position).getDescribe());
            // The button text wraps the level name in a fixed prefix and suffix, so it changes per
            // level.
            levelViewHolder.buyNow.setText("立即购买"+levelBeen.get(position).getLevel_name()+"礼包");

            // Loading into a SimpleTarget lets adjustViewBounds be set before the bitmap is shown,
            // so the logo keeps its aspect ratio. The holder's earlier load is cleared first and its
            // bitmap, which Glide may then reuse, taken off the view, so no logo of the level it
            // showed before lands or stays here.
            if (levelViewHolder.target != null) Glide.clear(levelViewHolder.target);
            levelViewHolder.levelLogo.setImageDrawable(null);
            levelViewHolder.target = Glide.with(mContext).load(levelBeen.get(position).getLogo()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    levelViewHolder.levelLogo.setAdjustViewBounds(true);
                    levelViewHolder.levelLogo.setImageBitmap(resource);
                }
            });
            // The listener is read at bind time. If it is set after rows were bound, those rows
            // get no click handler until they are bound again.
            if (mOnItemClickLitener != null) {
                levelViewHolder.buyNow.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View v) {
                        // The position is the one captured when this row was bound. For example,
                        // pressing the button on row 2 reports position 2 and row 2's level id.
                        mOnItemClickLitener.setOnItemClick(levelViewHolder.itemView, position,levelBeen.get(position).getLevel_id());
                    }
                });

            }

        }
        if (holder instanceof Level1ViewHolder){
            final Level1ViewHolder level1ViewHolder = (Level1ViewHolder) holder;
                level1ViewHolder.levelName.setText(levelBeen.get(position).getLevel_name());
                level1ViewHolder.amount.setText("￥"+levelBeen.get(position).getAmount());
                level1ViewHolder.describe.setText(levelBeen.get(position).getDescribe());

            // Same pattern as the other branch, but on the apply button of the id-4 layout.
            if (mOnItemClickLitener != null) {
                level1ViewHolder.applyNow.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View v) {
                        mOnItemClickLitener.setOnItemClick(level1ViewHolder.itemView, position,levelBeen.get(position).getLevel_id());
                    }
                });

            }

        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // A null or empty list gives 0 rows, so no other method is called on it.
        if (levelBeen != null && levelBeen.size() > 0){
            count = levelBeen.size();
        }
        return count;
    }
    @Override
    public int getItemViewType(int position) {
        // For example, a level with id 3 gets TYPE_NORONE and a LevelViewHolder. A level with id 4
        // gets TYPE_NORTWO and a Level1ViewHolder, which shows no logo or deadline.
        if (levelBeen.get(position).getLevel_id() != 4) {
            return TYPE_NORONE;
        } else {
            return TYPE_NORTWO;
        }

    }
    class LevelViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.level_logo)
        ImageView levelLogo;
        @Bind(R.id.level_name)
        TextView levelName;
        @Bind(R.id.amount)
        TextView amount;
        @Bind(R.id.deadline)
        TextView deadline;
        @Bind(R.id.describe)
        TextView describe;
        @Bind(R.id.buy_now)
        TextView buyNow;
        /**
         * The Glide target of this holder's latest logo load, kept so the next bind can clear it.
         * It is null until the first bind.
         */
        SimpleTarget<Bitmap> target;
        public LevelViewHolder(View itemView) {
            super(itemView);
            // Runs once per holder when it is created; the matching ViewBinder fills the @Bind
            // fields from itemView.
            ButterKnife.bind(this, itemView);
        }
    }
    class Level1ViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.level_name)
        TextView levelName;
        @Bind(R.id.amount)
        TextView amount;
        @Bind(R.id.describe)
        TextView describe;
        @Bind(R.id.apply_now)
        TextView applyNow;

        public Level1ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Takes effect only for rows bound after this call; passing null stops new rows from getting
     * click handlers.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
