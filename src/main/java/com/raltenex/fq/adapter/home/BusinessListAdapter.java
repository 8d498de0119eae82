/*
 * Lists merchants. Each row shows a title, an address and a logo loaded by Glide, and a tap
 * reports the row's position and getSid() through an optional OnItemClickLitener. RecyclerView
 * drives the adapter through getItemCount, onCreateViewHolder and onBindViewHolder, over a list
 * supplied at construction and kept by reference.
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
import com.raltenex.fq.bean.home.BusinessListBean;
import com.raltenex.fq.network.OnItemClickLitener;

import java.util.List;

/**
 *  商户列表适配器
 * */
public class BusinessListAdapter extends RecyclerView.Adapter<BusinessListAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Backing list; getItemCount returns 0 when it is null or empty, so no row is bound then.
     */
    List<BusinessListBean.ResultBean> resultListBean;

    public BusinessListAdapter(Context mContext,List<BusinessListBean.ResultBean> resultListBean) {
        this.mContext = mContext;
        this.resultListBean = resultListBean;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.recyclerview_seller,parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tvTitle.setText(resultListBean.get(position).getS_title());
        holder.tvAdress.setText(resultListBean.get(position).getDizhi());

        // Glide ties the request to the ImageView, so this load replaces a reused row's earlier
        // one. When loading fails, list_placeholder is shown instead.
        Glide.with(mContext)
                .load(resultListBean.get(position).getLogo())
                .error(R.drawable.list_placeholder)
                .into(holder.imagPic);

        //如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            // The listener sits on the item layout, while the callback receives itemView.
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports getSid() of the entry at the position captured in this bind, read
                    // when the click happens.
                    mOnItemClickLitener.setOnItemClick(holder.itemView, position,resultListBean.get(position).getSid());
                }
            });


        }


    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give 0 rows.
        return resultListBean != null && resultListBean.size() > 0 ? resultListBean.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout item;
        private ImageView imagPic;
        private TextView tvTitle,tvAdress;
        public MyViewHolder(View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.item);
            imagPic =itemView.findViewById(R.id.img_pic);
            tvTitle =itemView.findViewById(R.id.tv_title);
            tvAdress =itemView.findViewById(R.id.tv_adress);
        }
    }

    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Affects only rows bound after the call, because the listener is attached in
     * onBindViewHolder.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
