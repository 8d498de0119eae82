package com.raltenex.fq.adapter.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.raltenex.fq.R;
import com.raltenex.fq.bean.home.HomeBean;
import com.raltenex.fq.network.OnItemClickLitener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Package: com.raltenex.fq.adapter.home
 * 类描述：热拍人气
 **/

public class HotAuctionAdapter extends RecyclerView.Adapter<HotAuctionAdapter.MyViewHolder> {
    List<HomeBean.ResultBean.HotBean> hot;
    private Context mContext;
    /**
     * Each holder is added once, on its first bind, and is never removed. notifyData walks this
     * list to refresh the end-time text without rebinding.
     */
    public List<MyViewHolder> myViewHolderList = new ArrayList<>();
    public HotAuctionAdapter(Context mContext, List<HomeBean.ResultBean.HotBean> hot) {
        this.mContext = mContext;
        this.hot = hot;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView imagPic;
        private TextView tvTitle;
        private TextView tvState;
        private TextView tvState1;
        private TextView tvState2;
        private TextView tvEndTime;
        private TextView tvTimeStatus;
        private TextView tvStartPrice;
        private RelativeLayout item;
        private SimpleTarget<Bitmap> target;
        public MyViewHolder(View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.item);
            imagPic = itemView.findViewById(R.id.img_pic);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvState = itemView.findViewById(R.id.tv_state);
            tvState1 = itemView.findViewById(R.id.tv_state1);
            tvState2 = itemView.findViewById(R.id.tv_state2);
            tvEndTime = itemView.findViewById(R.id.tv_end_time);
            tvTimeStatus = itemView.findViewById(R.id.tv_time_status);
            tvStartPrice = itemView.findViewById(R.id.tv_start_price);

        }
        /**
         * Position from the most recent bind. notifyData reads it to find which item this holder
         * shows.
         */
        private int position;
        private void setDataPosition(int position){
            this.position=position;
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(
                mContext).inflate(R.layout.recyclerview_hot_auction, parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.setDataPosition(position);
        if(!myViewHolderList.contains(holder)){
            myViewHolderList.add(holder);
        }
        holder.tvTitle.setText(hot.get(position).getGoods_name());
        // Milliseconds are divided by 1000, so the start and end times are compared as seconds.
        long nowTime = new Date().getTime() / 1000;
        long startTime = hot.get(position).getStart_time();
        long endTime = hot.get(position).getEnd_time();
        String tip="";
        // Three states. Before start shows tvState1 with the "until start" prefix. Between start
        // and end shows tvState with the "until end" prefix. After end shows tvState2 with an
        // empty prefix; the other two labels are hidden, as a recycled row may show one. A time
        // equal to start counts as not started, and a time equal to end counts as ended: with
        // now=100, start=50 and end=100, the row shows ended.
        if (nowTime > startTime) {
            if (nowTime < endTime) {
                holder.tvState.setVisibility(View.VISIBLE);
                holder.tvState1.setVisibility(View.GONE);
                holder.tvState2.setVisibility(View.GONE);
                tip="距离结束：";
            } else {
                holder.tvState2.setVisibility(View.VISIBLE);
                holder.tvState.setVisibility(View.GONE);
                holder.tvState1.setVisibility(View.GONE);

            }
        } else {
            holder.tvState1.setVisibility(View.VISIBLE);
            holder.tvState.setVisibility(View.GONE);
            holder.tvState2.setVisibility(View.GONE);
            tip="距离开始：";


        }
        holder.tvTimeStatus.setText(tip);

        holder.tvStartPrice.setText(hot.get(position).getShop_price());
        // Loading into a bitmap target lets adjustViewBounds be set before the image arrives, so
        // the view's size follows the image's aspect ratio. The holder's earlier load is cleared
        // first and its bitmap, which Glide may then reuse, taken off the view, so no picture of
        // the row it showed before lands or stays here.
        if (holder.target != null) Glide.clear(holder.target);
        holder.imagPic.setImageDrawable(null);
        holder.target = Glide.with(mContext).load(hot.get(position).getOriginal_img()).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                holder.imagPic.setAdjustViewBounds(true);
                holder.imagPic.setImageBitmap(bitmap);
            }
        });

        if (mOnItemClickLitener != null) {
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.setOnItemClick(holder.itemView, position,hot.get(position).getGoods_id());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        return hot != null && hot.size() > 0 ? hot.size() : 0;
    }


    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Uses each holder's last bound position, so hot must still have an item at every such
     * position.
     */
    public void notifyData() {
        for (int i =0;i< myViewHolderList.size();i++){
            myViewHolderList.get(i).tvEndTime.setText(hot.get(myViewHolderList.get(i).position).getTime());
        }
    }

}
