/*
 * Lists goods in a RecyclerView: each row shows the name, price and image, a progress bar of the
 * people who have joined against the number needed, and a text giving how many are still missing.
 * A tap on the row and a tap on the enroll label both go to the same listener with the position
 * and goods id, told apart only by the view passed. The holder's views are filled through
 * ButterKnife, and the image goes through a Glide bitmap target kept on the holder so that a
 * recycled row can cancel its old load.
 */
package com.raltenex.fq.adapter.lucky;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.raltenex.fq.R;
import com.raltenex.fq.bean.lucky.LuckyListBean;
import com.raltenex.fq.network.OnItemClickLitener;

import java.util.List;

public class LuckyAdapter extends RecyclerView.Adapter<LuckyAdapter.MyViewHolder> {

    List<LuckyListBean.ResultBean.GoodsListBean> goodsListBean;
    private Context mContext;

    public LuckyAdapter(Context mContext, List<LuckyListBean.ResultBean.GoodsListBean> goodsListBean) {
        this.mContext = mContext;
        this.goodsListBean = goodsListBean;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.img_pic)
        ImageView imgPic;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.progressbar)
        ProgressBar progressbar;
        @Bind(R.id.population)
        TextView population;
        @Bind(R.id.enroll)
        TextView enroll;
        @Bind(R.id.item)
        RelativeLayout item;
        /**
         * Holds the holder's current Glide load, so the next bind can clear it before starting its
         * own.
         */
        SimpleTarget<Bitmap> target;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields through the matching ViewBinder; those fields stay null until
            // this runs.
            ButterKnife.bind(this,itemView);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(
                mContext).inflate(R.layout.recyclerview_lucky_list, parent,false));
        return holder;
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tvTitle.setText(goodsListBean.get(position).getGoods_name());
        // The price string is shown with a currency sign in front.
        holder.tvPrice.setText("￥"+goodsListBean.get(position).getShop_price());
        // Sets the ImageView's layout width to the bitmap's pixel width. adjustViewBounds then
        // lets the height follow the image's aspect ratio. The holder's earlier load is cleared
        // first and its bitmap, which Glide may then reuse, taken off the view, so no picture of
        // the row it showed before lands or stays here.
        if (holder.target != null) Glide.clear(holder.target);
        holder.imgPic.setImageDrawable(null);
        holder.target = Glide.with(mContext).load(goodsListBean.get(position).getOriginal_img()).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                int viewWidth = bitmap.getWidth();
                ViewGroup.LayoutParams layoutParams = holder.imgPic.getLayoutParams();
                layoutParams.width = viewWidth;
                holder.imgPic.setAdjustViewBounds(true);
                holder.imgPic.setImageBitmap(bitmap);
            }
        });
        // Max is set before progress because ProgressBar clamps progress to the current max; set
        // the other way round, a recycled bar with a smaller old max would cut the value. Example:
        // min 10 and num 7 give a bar at 7 of 10.
        holder.progressbar.setMax(goodsListBean.get(position).getZhuanpan_min());
        holder.progressbar.setProgress(goodsListBean.get(position).getZhuanpan_num());
        // The missing count is min minus num, so with min 10 and num 7 the text carries 3.
        holder.population.setText("差"+(goodsListBean.get(position).getZhuanpan_min()-goodsListBean.get(position).getZhuanpan_num())+"人开奖");

        if (mOnItemClickLitener != null) {
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.setOnItemClick(holder.itemView, position,goodsListBean.get(position).getGoods_id());
                }
            });
            // Uses the row's listener and the same goods id; the caller tells the two taps apart
            // by the view, enroll here instead of itemView.
            holder.enroll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.setOnItemClick(holder.enroll, position,goodsListBean.get(position).getGoods_id());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return goodsListBean != null && goodsListBean.size() > 0 ? goodsListBean.size() : 0;
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    Dialog mDialog;
}
