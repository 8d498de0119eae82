/*
 * Shows a list of sale orders as item_sale rows in a RecyclerView, one row per
 * SaleOrderBean.ResultBean. For each entry, onBindViewHolder picks the visible views from
 * order_status and loads the entry's picture through Glide. It also hooks three clickable views to
 * the listener given to setOnItemClickLitener. Each bound holder is kept in myViewHolderList
 * together with the position it last showed. This lets notifyData rewrite just the countdown text
 * of those rows from each entry's getTime, without a full rebind. The listener must be set before
 * rows bind, because click handlers are attached only when it is non-null.
 */
package com.raltenex.fq.adapter.mine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.raltenex.fq.R;
import com.raltenex.fq.bean.mine.SaleOrderBean;
import com.raltenex.fq.network.OnItemClickLitener;
import com.raltenex.fq.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class SaleAdapter extends RecyclerView.Adapter<SaleAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * The constructor stores the caller's list reference itself, so the caller's later changes to
     * the list show here once rows rebind.
     */
    List<SaleOrderBean.ResultBean> resultBean;
    /**
     * Each holder that gets bound is added here once. Nothing in this class removes holders, so
     * holders now off screen stay in the list.
     */
    public List<MyViewHolder> myViewHolderList = new ArrayList<>();
    private OnItemClickLitener mOnItemClickLitener;

    public SaleAdapter(Context mContext, List<SaleOrderBean.ResultBean> resultBean) {
        this.mContext = mContext;
        this.resultBean = resultBean;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    private LayoutInflater mLayoutInflater;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the row root's own layout_width and layout_height are not applied, and
        // RecyclerView gives the row its default layout params instead.
        View convertView = mLayoutInflater.inflate(R.layout.item_sale, null, false);
        return new MyViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Records the entry index so that notifyData can later find this row's data. The index is
        // correct only until the list changes without a rebind.
        holder.setDataPosition(position);
        // A recycled holder is bound again for a new position. The check keeps it from being added
        // twice, so notifyData updates each row once.
        if (!myViewHolderList.contains(holder)) {
            myViewHolderList.add(holder);
        }
        holder.tvBzj.setText("保证金：" + resultBean.get(position).getBaozheng());
        // order_status 0 shows tvCp and the countdown in the red price colour. 1 shows tvPx, imgPx,
        // tvViewHt and the final price. 2 shows tvJs, imgJs, tvApplyBzj and the final price. Each
        // hides the others' views, since a recycled row may show them. Any other value changes
        // none of these views.
        if (resultBean.get(position).getOrder_status() == 0) {
            holder.tvCp.setVisibility(View.VISIBLE);
            holder.tvPx.setVisibility(View.GONE);
            holder.tvJs.setVisibility(View.GONE);
            holder.tvContentTime.setVisibility(View.VISIBLE);
            holder.imgPx.setVisibility(View.GONE);
            holder.imgJs.setVisibility(View.GONE);
            holder.tvViewHt.setVisibility(View.GONE);
            holder.tvApplyBzj.setVisibility(View.GONE);
            holder.tvOutPrice.setTextColor(Color.parseColor("#d50000"));
            holder.rlCjj.setVisibility(View.GONE);
        } else if (resultBean.get(position).getOrder_status() == 1) {//px
            holder.tvPx.setVisibility(View.VISIBLE);
            holder.tvCp.setVisibility(View.GONE);
            holder.tvJs.setVisibility(View.GONE);
            holder.imgPx.setVisibility(View.VISIBLE);
            holder.imgJs.setVisibility(View.GONE);
            holder.tvContentTime.setVisibility(View.GONE);
            holder.tvViewHt.setVisibility(View.VISIBLE);
            holder.tvApplyBzj.setVisibility(View.GONE);
            holder.tvOutPrice.setTextColor(Color.parseColor("#999999"));
            holder.rlCjj.setVisibility(View.VISIBLE);
            holder.tvFinishPrice.setText("￥" + resultBean.get(position).getChengjiao());
        } else if (resultBean.get(position).getOrder_status() == 2) {//js
            holder.tvJs.setVisibility(View.VISIBLE);
            holder.tvPx.setVisibility(View.GONE);
            holder.tvCp.setVisibility(View.GONE);
            holder.imgJs.setVisibility(View.VISIBLE);
            holder.imgPx.setVisibility(View.GONE);
            holder.tvContentTime.setVisibility(View.GONE);
            holder.tvApplyBzj.setVisibility(View.VISIBLE);
            holder.tvViewHt.setVisibility(View.GONE);
            holder.tvOutPrice.setTextColor(Color.parseColor("#999999"));
            holder.rlCjj.setVisibility(View.VISIBLE);
            holder.tvFinishPrice.setText("￥" + resultBean.get(position).getChengjiao());
        }

        // The image loads into a SimpleTarget instead of straight into the ImageView. This lets
        // adjustViewBounds be set when the bitmap arrives, so imgSp sizes itself to the bitmap's
        // aspect ratio. The holder's earlier load is cleared first and its bitmap, which Glide may
        // then reuse, taken off the view, so no picture of the row it showed before lands or stays
        // here.
        if (holder.target != null) Glide.clear(holder.target);
        holder.imgSp.setImageDrawable(null);
        holder.target = Glide.with(mContext)
                .load(resultBean.get(position).getOriginal_img())
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        holder.imgSp.setAdjustViewBounds(true);
                        holder.imgSp.setImageBitmap(bitmap);
                    }
                });
        // A lingxian of 1 shows imgCjState1 with "领先". Any other value, including 0, shows
        // imgCjState2 with "出局". Both branches hide the other image.
        if (resultBean.get(position).getLingxian() == 1) {
            holder.imgCjState1.setVisibility(View.VISIBLE);
            holder.imgCjState2.setVisibility(View.GONE);
            holder.tvCjState.setText("领先");
        } else {
            holder.imgCjState2.setVisibility(View.VISIBLE);
            holder.imgCjState1.setVisibility(View.GONE);
            holder.tvCjState.setText("出局");
        }

        holder.tvContent.setText(String.valueOf(resultBean.get(position).getGoods_name()));
        holder.tvOutPrice.setText("￥" + resultBean.get(position).getOrder_amount());
        holder.tvQpj.setText("起拍价：" + resultBean.get(position).getShop_price());
        holder.tvOpNumber.setText("出价" + String.valueOf(resultBean.get(position).getSales_sum()) + "次");
        // The start_time value is passed as a Long to DateUtils, and the date string it returns
        // becomes the row's time text.
        holder.tvTime.setText(DateUtils.getDateStringByTimeSTamp(Long.valueOf(resultBean.get(position).getStart_time())));
        // With no listener at bind time, no handlers are attached. A listener set later reaches a
        // row only when that row binds again.
        if (mOnItemClickLitener != null) {
            holder.tvView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the index captured at bind time, not the holder's current
                    // adapter position. The clicked view is passed along so the listener can tell
                    // which of the three views was tapped, together with the entry's goods_id.
                    mOnItemClickLitener.setOnItemClick(holder.tvView, position, resultBean.get(position).getGoods_id());

                }
            });
            holder.tvApplyBzj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.setOnItemClick(holder.tvApplyBzj, position, resultBean.get(position).getGoods_id());
                }
            });
            holder.tvViewHt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.setOnItemClick(holder.tvViewHt, position, resultBean.get(position).getGoods_id());
                }
            });
        }
    }

    /**
     * For every remembered holder, writes "距离结束：" plus getTime of the entry at the holder's stored
     * position. resultBean must still have an entry at each stored position.
     */
    public void notifyData() {
        for (int i = 0; i < myViewHolderList.size(); i++) {
            myViewHolderList.get(i).tvContentTime.setText("距离结束：" + resultBean.get(myViewHolderList.get(i).position).getTime());
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields 0 rows, and any other list yields its size.
        return resultBean != null && resultBean.size() > 0 ? resultBean.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_bzj)
        TextView tvBzj;
        @Bind(R.id.tv_cp)
        TextView tvCp;
        @Bind(R.id.tv_js)
        TextView tvJs;
        @Bind(R.id.tv_px)
        TextView tvPx;
        @Bind(R.id.img_sp)
        ImageView imgSp;
        @Bind(R.id.img_cj_state1)
        ImageView imgCjState1;
        @Bind(R.id.img_cj_state2)
        ImageView imgCjState2;
        @Bind(R.id.tv_cj_state)
        TextView tvCjState;
        @Bind(R.id.img_js)
        ImageView imgJs;
        @Bind(R.id.img_px)
        ImageView imgPx;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_content_time)
        TextView tvContentTime;
        @Bind(R.id.tv_out_price)
        TextView tvOutPrice;
        @Bind(R.id.tv_qpj)
        TextView tvQpj;
        @Bind(R.id.tv_op_number)
        TextView tvOpNumber;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_view)
        TextView tvView;
        @Bind(R.id.tv_apply_bzj)
        TextView tvApplyBzj;
        @Bind(R.id.tv_view_ht)
        TextView tvViewHt;
        @Bind(R.id.rl_cjj)
        RelativeLayout rlCjj;
        @Bind(R.id.tv_finish_price)
        TextView tvFinishPrice;
        /**
         * Glide's target from this holder's last bind. The next bind clears it so that an earlier
         * load cannot arrive late.
         */
        SimpleTarget<Bitmap> target;
        /**
         * The index last bound into this holder, read by notifyData. setDataPosition sets it on
         * every bind.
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

    /**
     * Affects only rows bound after this call.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
