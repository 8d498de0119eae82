/*
 * Lists auction records (HomeBean.ResultBean.PaimaiBean). Each row shows the goods name, the order
 * amount, the bid count as 出价：N次, and a picture loaded with Glide as a bitmap. The holder keeps
 * the Glide target of its latest load, so that onBindViewHolder can cancel it when the row is
 * reused for another record. Tapping the row's item layout reports the position and the goods id
 * to an optional OnItemClickLitener.
 */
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

import java.util.List;

/**
 *  竞拍记录适配器
 * */
public class AuctionHistoryAdapter extends RecyclerView.Adapter<AuctionHistoryAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Kept by reference; getItemCount reports 0 rows when it is null or empty.
     */
    List<HomeBean.ResultBean.PaimaiBean> paimai;

    public AuctionHistoryAdapter(Context mContext, List<HomeBean.ResultBean.PaimaiBean> paimai) {
        this.mContext = mContext;
        this.paimai = paimai;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.recyclerview_auction_history,parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tvTitle.setText(paimai.get(position).getGoods_name());
        holder.tvCurrentRate.setText(paimai.get(position).getOrder_amount());
        // Sales_sum is joined into the text, so a value of 12 shows as 出价：12次.
        holder.tvSalesSum.setText("出价："+paimai.get(position).getSales_sum()+"次");
        // The bitmap goes to a plain target and is set by hand. The holder's earlier load is
        // cleared first and its bitmap, which Glide may then reuse, taken off the view, so no
        // picture of the row it showed before lands or stays here.
        if (holder.target != null) Glide.clear(holder.target);
        holder.imagPic.setImageDrawable(null);
        holder.target = Glide.with(mContext)
                .load(paimai.get(position).getOriginal_img())
                .asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                holder.imagPic.setImageBitmap(bitmap);
            }
        });


        //如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            // The listener sits on the item layout, but the callback receives itemView.
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads getGoods_id() at click time, at the position that was captured in this
                    // bind.
                    mOnItemClickLitener.setOnItemClick(holder.itemView, position,paimai.get(position).getGoods_id());
                }
            });


        }


    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give 0 rows, so paimai.get is never reached for them.
        return paimai != null && paimai.size() > 0 ? paimai.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout item;
        private ImageView imagPic;
        private TextView tvTitle,tvCurrentRate,tvSalesSum;
        /**
         * Target of this holder's most recent Glide load. It is null until the first bind, and
         * onBindViewHolder clears it before it starts the next load.
         */
        private SimpleTarget<Bitmap> target;
        public MyViewHolder(View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.item);
            imagPic =itemView.findViewById(R.id.img_pic);
            tvTitle =itemView.findViewById(R.id.tv_title);
            tvCurrentRate =itemView.findViewById(R.id.tv_current_rate);
            tvSalesSum =itemView.findViewById(R.id.tv_cjcs);
        }
    }

    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Takes effect only for rows bound afterwards, since the click listener is attached during
     * onBindViewHolder.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
