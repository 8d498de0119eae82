/*
 * Shows shops in a RecyclerView: each row binds the shop's title, address and logo from the list
 * held by the adapter, and a tap reports the row's position and the shop's user id to a listener.
 * The list is stored as passed, so changes to it show once the caller notifies the adapter. The
 * listener has to be set before rows are bound, since binding attaches a click handler only when
 * one exists.
 */
package com.raltenex.fq.adapter.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raltenex.fq.R;
import com.raltenex.fq.bean.home.HomeBean;
import com.raltenex.fq.network.OnItemClickLitener;

import java.util.List;

/**
 * Package: com.raltenex.fq.adapter.home
 * 类描述：店铺
 **/

public class SellerAdapter extends RecyclerView.Adapter<SellerAdapter.MyViewHolder> {
    List<HomeBean.ResultBean.ShopBean> seller;
    private Context mContext;

    public SellerAdapter(Context mContext,List<HomeBean.ResultBean.ShopBean> seller) {
        this.mContext = mContext;
        this.seller =seller;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private TextView tvAdress;
        private ImageView imagPic;
        private RelativeLayout item;

        public MyViewHolder(View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.item);
            imagPic = itemView.findViewById(R.id.img_pic);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvAdress = itemView.findViewById(R.id.tv_adress);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(
                mContext).inflate(R.layout.recyclerview_seller, parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tvTitle.setText(seller.get(position).getS_title());
        holder.tvAdress.setText(seller.get(position).getAddress());
        // Glide loads straight into the ImageView, which replaces any earlier request on a
        // recycled view; a failed load shows list_placeholder.
        Glide.with(mContext).load(seller.get(position).getLogo()).error(R.drawable.list_placeholder).into(holder.imagPic);

        if (mOnItemClickLitener != null) {
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the one captured at this bind, so the reported id is that of the
                    // item bound here.
                    mOnItemClickLitener.setOnItemClick(holder.itemView, position,seller.get(position).getUser_id());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving 0 rows instead of failing.
        return seller != null && seller.size() > 0 ? seller.size() : 0;
    }


    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

}
