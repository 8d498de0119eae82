package com.raltenex.fq.adapter.vip;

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
import com.raltenex.fq.bean.vip.VipListBean;
import com.raltenex.fq.network.OnItemClickLitener;

import java.util.List;

/**
 * Lists VIP goods with a single row layout for every entry.
 */
public class VipListAdapter extends RecyclerView.Adapter<VipListAdapter.MyViewHolder> {
    private Context mContext;
    private OnItemClickLitener mOnItemClickLitener;
    public VipListAdapter(Context context, List<VipListBean.ResultBean> resultBeen) {
        this.mContext = context;
        this.resultBeen = resultBeen;
    }

    List<VipListBean.ResultBean> resultBeen;


    @Override
    public VipListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so layout params resolve.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.recyclerview_vip_list, parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final VipListAdapter.MyViewHolder holder, final int position) {
        holder.tvTitle.setText(resultBeen.get(position).getGoods_name());
        // The shop price is shown exactly as returned, with no currency sign added, unlike the
        // level amounts.
        holder.tvPrice.setText(resultBeen.get(position).getShop_price());
        // Loading into a SimpleTarget lets adjustViewBounds be set before the bitmap is shown, so
        // the picture keeps its aspect ratio. The holder's earlier load is cleared first and its
        // bitmap, which Glide may then reuse, taken off the view, so no picture of the row it
        // showed before lands or stays here.
        if (holder.target != null) Glide.clear(holder.target);
        holder.imagPic.setImageDrawable(null);
        holder.target = Glide.with(mContext).load(resultBeen.get(position).getOriginal_img()).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                holder.imagPic.setAdjustViewBounds(true);
                holder.imagPic.setImageBitmap(resource);
            }
        });
        if (mOnItemClickLitener != null) {
            // The whole row and the cart icon report through the same callback with the same goods
            // id. The view passed, itemView or imgBuycar, is what tells the receiver which one was
            // tapped.
            holder.item.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.setOnItemClick(holder.itemView, position,resultBeen.get(position).getGoods_id());
                }
            });
            holder.imgBuycar.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.setOnItemClick(holder.imgBuycar, position,resultBeen.get(position).getGoods_id());
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        int count = 0;
        // A null or empty list gives zero rows.
        if (resultBeen != null && resultBeen.size() > 0) {
            count = resultBeen.size();
        }
        return count;
    }

    /**
     * Views are looked up by id. The item view must be a RelativeLayout in recyclerview_vip_list,
     * or the assignment throws a ClassCastException when the holder is created.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        private ImageView imagPic;
        private TextView tvTitle;
        private TextView tvPrice;
        private ImageView imgBuycar;
        private RelativeLayout item;
        private SimpleTarget<Bitmap> target;
        public MyViewHolder(View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.item);
            imagPic = itemView.findViewById(R.id.img_pic);
            imgBuycar = itemView.findViewById(R.id.img_buycar);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvPrice = itemView.findViewById(R.id.tv_price);
        }
    }

    /**
     * Must be set before rows are bound for taps to be reported.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
