/*
 * Shows a user's lucky-draw orders in a RecyclerView, one item per ResultBean in the list passed
 * to the constructor. onBindViewHolder fills each item from its bean and uses the order's status
 * text to pick which labels, icons and buttons are visible. It also wires the view, draw and
 * refund buttons to the item-click listener. Each bound holder is kept in myViewHolderList, and
 * notifyData walks that list to rewrite every countdown text from its bean. setOnItemClickLitener
 * has to be called before rows are bound, because click handlers are attached only during binding.
 */
package com.raltenex.fq.adapter.lucky;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.raltenex.fq.R;
import com.raltenex.fq.bean.mine.LuckyOrderBean;
import com.raltenex.fq.network.OnItemClickLitener;
import com.raltenex.fq.utils.GlideRoundTransform;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LuckyOrdersAdapter extends RecyclerView.Adapter<LuckyOrdersAdapter.MyViewHolder> {
    private Context mContext;
    private OnItemClickLitener mOnItemClickLitener;
    private LayoutInflater mLayoutInflater;
    /**
     * The list is held by reference, so changes the caller makes to it show up on the next bind or
     * notifyData. getItemCount reads its current size.
     */
    List<LuckyOrderBean.ResultBean> resultBean;
    /**
     * Every holder bound at least once, each stored once. Holders are never removed, so notifyData
     * also updates holders that RecyclerView has recycled to other rows.
     */
    public List<LuckyOrdersAdapter.MyViewHolder> myViewHolderList = new ArrayList<>();

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_surplus_time)
        TextView tvSurplusTime;
        @Bind(R.id.count)
        TextView count;
        @Bind(R.id.tv_exempted)
        TextView tvExempted;
        @Bind(R.id.tv_progress)
        TextView tvProgress;
        @Bind(R.id.tv_cancelled)
        TextView tvCancelled;
        @Bind(R.id.tv_prize_awarded)
        TextView tvPrizeAwarded;
        @Bind(R.id.img_sp)
        ImageView imgSp;
        @Bind(R.id.img_winning)
        ImageView imgWinning;
        @Bind(R.id.img_cancelled)
        ImageView imgCancelled;
        @Bind(R.id.img_no_win)
        ImageView imgNoWin;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.progressbar)
        ProgressBar progressbar;
        @Bind(R.id.population)
        TextView population;
        @Bind(R.id.tv_out_price)
        TextView tvOutPrice;
        @Bind(R.id.tv_view)
        TextView tvView;
        @Bind(R.id.tv_go_lottery)
        TextView tvGoLottery;
        @Bind(R.id.tv_apply_refund)
        TextView tvApplyRefund;

        /**
         * Position of the bean last bound into this holder. notifyData uses it to choose which
         * bean's getTimes to show.
         */
        private int position;

        private void setDataPosition(int position) {
            this.position = position;
        }

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    public LuckyOrdersAdapter(Context context, List<LuckyOrderBean.ResultBean> resultBean) {
        this.mContext = context;
        this.resultBean = resultBean;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * A null list and an empty list both give 0 items.
     */
    @Override
    public int getItemCount() {
        if (resultBean != null && resultBean.size() > 0) {
            return resultBean.size();
        } else {
            return 0;
        }
    }

    @Override
    public LuckyOrdersAdapter.MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View convertView = mLayoutInflater.inflate(R.layout.item_lucky_orders, null, false);
        LuckyOrdersAdapter.MyViewHolder viewHolder = new LuckyOrdersAdapter.MyViewHolder(convertView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final LuckyOrdersAdapter.MyViewHolder holder, final int position) {
        // The position is stored first, so later countdown refreshes read this row's bean even
        // when the holder was earlier used for another row.
        holder.setDataPosition(position);
        // RecyclerView binds the same holder many times; the contains check keeps it in the list
        // only once.
        if (!myViewHolderList.contains(holder)) {
            myViewHolderList.add(holder);
        }
        // The image is loaded through GlideRoundTransform with 30 as its argument, and
        // list_placeholder is shown if loading fails.
        Glide.with(mContext).load(resultBean.get(position).getOriginal_img()).
                error(R.drawable.list_placeholder)
                .transform(new GlideRoundTransform(mContext, 30))
                .into(holder.imgSp);
        holder.tvContent.setText(resultBean.get(position).getGoods_name());
        // getZhuanpan_min sets the bar's maximum and getZhuanpan_num its progress. With 10 and 7
        // the bar sits at 7 of 10, and population reads 差3人开奖.
        holder.progressbar.setMax(resultBean.get(position).getZhuanpan_min());
        holder.progressbar.setProgress(resultBean.get(position).getZhuanpan_num());
        holder.population.setText("差" + (resultBean.get(position).getZhuanpan_min() - resultBean.get(position).getZhuanpan_num()) + "人开奖");
        holder.tvOutPrice.setText(resultBean.get(position).getShop_price());
        // Each status branch sets the visibility of all eleven state views, because a reused
        // holder may still show another state. A status matching none of the three strings leaves
        // those views as the previous binding left them.
        if (resultBean.get(position).getStatus().equals("进行中")) {
            // Current time in whole seconds, compared with getTime, so the end time is read as
            // seconds too.
            long nowTime = (int) (new Date().getTime() / 1000);
            long endTime = resultBean.get(position).getTime();
            // The countdown view is shown only while the end time is still ahead.
            holder.tvSurplusTime.setVisibility(endTime > nowTime ? View.VISIBLE : View.GONE);
            holder.tvExempted.setVisibility(View.GONE);
            holder.count.setVisibility(View.GONE);
            holder.tvProgress.setVisibility(View.VISIBLE);
            holder.tvPrizeAwarded.setVisibility(View.GONE);
            holder.tvCancelled.setVisibility(View.GONE);
            holder.imgWinning.setVisibility(View.GONE);
            holder.imgCancelled.setVisibility(View.GONE);
            holder.imgNoWin.setVisibility(View.GONE);
            holder.tvApplyRefund.setVisibility(View.GONE);

            // The go-to-draw button appears only when the two counts are equal. With 10 and 10 it
            // shows; with 10 and 7 it stays hidden.
            if ((resultBean.get(position).getZhuanpan_min() - resultBean.get(position).getZhuanpan_num()) == 0) {
                holder.tvGoLottery.setVisibility(View.VISIBLE);
            } else {
                holder.tvGoLottery.setVisibility(View.GONE);
            }
        } else if (resultBean.get(position).getStatus().equals("已开奖")) {
            // Among drawn orders, the text 已免单 selects the winning icon and the tvExempted label.
            // Any other getJiang_status text is shown as-is in count, next to the no-win icon.
            if (resultBean.get(position).getJiang_status().equals("已免单")) {
                //免单
                holder.tvExempted.setVisibility(View.VISIBLE);
                holder.count.setVisibility(View.GONE);
                holder.tvSurplusTime.setVisibility(View.GONE);
                holder.imgWinning.setVisibility(View.VISIBLE);
                holder.imgCancelled.setVisibility(View.GONE);
                holder.imgNoWin.setVisibility(View.GONE);
            } else {
                holder.count.setVisibility(View.VISIBLE);
                holder.count.setText(resultBean.get(position).getJiang_status());
                holder.tvExempted.setVisibility(View.GONE);
                holder.tvSurplusTime.setVisibility(View.GONE);
                holder.imgNoWin.setVisibility(View.VISIBLE);
                holder.imgWinning.setVisibility(View.GONE);
                holder.imgCancelled.setVisibility(View.GONE);
            }
            holder.tvPrizeAwarded.setVisibility(View.VISIBLE);
            holder.tvProgress.setVisibility(View.GONE);
            holder.tvCancelled.setVisibility(View.GONE);
            holder.tvGoLottery.setVisibility(View.GONE);
            holder.tvApplyRefund.setVisibility(View.GONE);
        } else if (resultBean.get(position).getStatus().equals("已取消")) {
            holder.count.setVisibility(View.VISIBLE);
            holder.count.setText("未达到人数");
            holder.tvExempted.setVisibility(View.GONE);
            holder.tvSurplusTime.setVisibility(View.GONE);
            holder.tvPrizeAwarded.setVisibility(View.GONE);
            holder.tvProgress.setVisibility(View.GONE);
            holder.tvCancelled.setVisibility(View.VISIBLE);
            holder.imgCancelled.setVisibility(View.VISIBLE);
            holder.imgWinning.setVisibility(View.GONE);
            holder.imgNoWin.setVisibility(View.GONE);
            holder.tvGoLottery.setVisibility(View.GONE);
            // Cancelled orders offer the refund button unless getOrder_status is 3 or 5.
            if (resultBean.get(position).getOrder_status() != 3 && resultBean.get(position).getOrder_status() != 5) {
                holder.tvApplyRefund.setVisibility(View.VISIBLE);
            } else {
                holder.tvApplyRefund.setVisibility(View.GONE);
            }
        }


        // Handlers are attached only when a listener is already set. Each passes its own view, the
        // position captured at bind time and that bean's order id, so the receiver tells the three
        // buttons apart by the view.
        if (mOnItemClickLitener != null) {
            holder.tvView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.setOnItemClick(holder.tvView, position, resultBean.get(position).getOrder_id());
                }
            });

            holder.tvGoLottery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.setOnItemClick(holder.tvGoLottery, position, resultBean.get(position).getOrder_id());
                }
            });

            holder.tvApplyRefund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.setOnItemClick(holder.tvApplyRefund, position, resultBean.get(position).getOrder_id());
                }
            });

        }

    }

    /**
     * The listener takes effect only for rows bound afterwards. Rows already on screen get
     * handlers only when they are rebound.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Rewrites every known holder's countdown as 剩余时间: followed by getTimes from the bean at the
     * holder's stored position, without a RecyclerView rebind. Only the text changes; whether
     * tvSurplusTime is visible stays as onBindViewHolder decided.
     */
    public void notifyData() {
        for (int i = 0; i < myViewHolderList.size(); i++) {
            myViewHolderList.get(i).tvSurplusTime.setText("剩余时间:" + resultBean.get(myViewHolderList.get(i).position).getTimes());
        }
    }

}
