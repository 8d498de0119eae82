/*
 * Lists auction items in a RecyclerView. For each row, onBindViewHolder compares the current time
 * with the item's start and end times to pick a state label, label colour and countdown prefix. It
 * also loads the item image with Glide and attaches a click handler. Every bound holder is kept in
 * myViewHolderList, so notifyData can rewrite the countdown text of all live rows from each item's
 * getTime value without rebinding them. The click listener must be set before rows are bound.
 */
package com.raltenex.fq.adapter.sale;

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
import com.raltenex.fq.bean.sale.SaleBean;
import com.raltenex.fq.network.OnItemClickLitener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SaleAdapter extends RecyclerView.Adapter<SaleAdapter.MyViewHolder> {

    private Context mContext;
    List<SaleBean.ResultBean> resultBeen;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Each holder that has ever been bound, added once and never removed; notifyData walks this
     * list.
     */
    public List<MyViewHolder> myViewHolderList = new ArrayList<MyViewHolder>();

    public SaleAdapter(Context mContext,List<SaleBean.ResultBean> resultBeen){
        this.mContext=mContext;
        this.resultBeen=resultBeen;
    }

    @Override
    public SaleAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final MyViewHolder holder = new MyViewHolder(LayoutInflater.from(
                mContext).inflate(R.layout.recyclerview_sale_list,parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Records the row index so notifyData can read this holder's current item later.
        holder.setDataPosition(position);
        if (!myViewHolderList.contains(holder)) {
            myViewHolderList.add(holder);
        }
        // Current time in whole seconds. Example: start 900, end 1100. At now 1000 the row is in
        // progress, at 1100 it has ended, and at 900 it is still about to start, because both
        // checks are strict.
        long nowTime=new Date().getTime() / 1000;
        long startTime=resultBeen.get(position).getStart_time();
        long endTime=resultBeen.get(position).getEnd_time();
        if(nowTime>startTime){
            if(nowTime<endTime){
                holder.saleState.setText("拍卖中");
                holder.saleState.setBackgroundColor(Color.parseColor("#ee4545"));
                // Only the running and upcoming branches set this prefix, which notifyData puts
                // before the countdown.
                holder.text="距离结束：";
            }else {
                holder.saleState.setText("已结束");
                holder.saleState.setBackgroundColor(Color.parseColor("#656565"));
            }

        }else {
            holder.saleState.setText("即将开始");
            holder.saleState.setBackgroundColor(Color.parseColor("#2fd03e"));
            holder.text="距离开始：";
        }

        holder.tvTitle.setText(resultBeen.get(position).getGoods_name());
        holder.tvPrice.setText(resultBeen.get(position).getShop_price());


        // The bitmap is set on the row when Glide delivers it. The holder's earlier load is cleared
        // first and its bitmap, which Glide may then reuse, taken off the view, so no picture of
        // the row it showed before lands or stays here.
        if (holder.target != null) Glide.clear(holder.target);
        holder.imgPic.setImageDrawable(null);
        holder.target = Glide.with(mContext)
                .load(resultBeen.get(position).getOriginal_img())
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        holder.imgPic.setImageBitmap(bitmap);
                    }
                });

        // The handler is attached only if a listener was set before this bind. It captures the
        // bind-time position and reports that row's goods id.
        if(mOnItemClickLitener!=null){
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.setOnItemClick(holder.itemView,position,resultBeen.get(position).getGoods_id());
                }
            });

        }
    }

    /**
     * Refreshes the countdown on every tracked holder. It joins the holder's prefix with getTime()
     * of the item at the holder's last bound position, then blanks texts that carry no remaining
     * time.
     */
    public void notifyData() {
        for (int i = 0; i < myViewHolderList.size(); i++) {
            myViewHolderList.get(i).saleTime.setText(myViewHolderList.get(i).text+resultBeen.get(myViewHolderList.get(i).position).getTime());
            String saleTime_Text =myViewHolderList.get(i).saleTime.getText().toString();
            // Example: an empty prefix plus a null time gives the text null, which is blanked.
            // Running, the prefix is five characters, so substring(5) turns the five-character
            // prefix followed by 0天0时0分0秒 into a bare 0天0时0分0秒, which is also blanked.
            if(saleTime_Text.equals("null")||saleTime_Text.equals("")||saleTime_Text.substring(5,saleTime_Text.length()).equals("0天0时0分0秒")||saleTime_Text.equals("0天0时0分0秒")){
                myViewHolderList.get(i).saleTime.setText("");
            }

        }
    }


    @Override
    public int getItemCount() {
        return resultBeen!=null&&resultBeen.size()>0?resultBeen.size():0;
    }

    /**
     * Holds one sale row's bound views along with per-row state: the pending image load, the data
     * position and the countdown prefix.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.img_pic)
        ImageView imgPic;
        @Bind(R.id.sale_state)
        TextView saleState;
        @Bind(R.id.sale_time)
        TextView saleTime;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.img_buycar)
        ImageView imgBuycar;
        @Bind(R.id.item)
        RelativeLayout item;
        /**
         * The Glide load started for this holder; the next bind clears it before starting a new
         * one.
         */
        SimpleTarget<Bitmap> target;
        private int position;
        /**
         * Countdown prefix of the row this holder was last bound to.
         */
        String text="";
        private void setDataPosition(int position) {
            this.position = position;
        }
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Takes effect only for rows bound after this call, because onBindViewHolder attaches click
     * handlers only when the listener is non-null.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
