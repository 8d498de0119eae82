/*
 * Shows one category name per row from a list of CotegoryBean.ResultBean, and reports a tap to an
 * optional OnItemClickLitener together with that entry's id. The host passes the list in at
 * construction and may register a listener. RecyclerView then drives the adapter through
 * getItemCount, onCreateViewHolder and onBindViewHolder. Whether a row looks selected is read from
 * each bean's own flag and not stored here, so a changed flag shows only once that row is bound
 * again.
 */
package com.raltenex.fq.adapter.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltenex.fq.R;
import com.raltenex.fq.bean.home.CotegoryBean;
import com.raltenex.fq.network.OnItemClickLitener;

import java.util.List;

/**
 * 所有的商品分类适配器
 * */
public class AllCategoryAdapter extends RecyclerView.Adapter<AllCategoryAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Kept by reference, not copied, so each bind shows whatever the list holds at that moment.
     */
    List<CotegoryBean.ResultBean> resultBeen;

    public AllCategoryAdapter(Context mContext,List<CotegoryBean.ResultBean> resultBeen) {
        this.mContext = mContext;
        this.resultBeen = resultBeen;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.recyclerview_cotegory,parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tvTitle.setText(resultBeen.get(position).getName());
        // isSelected() picks bg5 or bg4 on every bind, so a recycled row never keeps the background of
        // the row it showed before.
        if (resultBeen.get(position).isSelected()){
            holder.tvTitle.setBackground(mContext.getResources().getDrawable(R.drawable.bg5));
        }else {
            holder.tvTitle.setBackground(mContext.getResources().getDrawable(R.drawable.bg4));
        }
        //如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            holder.tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when this row was bound and reads getId() of
                    // the entry at that position when the click happens.
                    mOnItemClickLitener.setOnItemClick(holder.itemView, position,resultBeen.get(position).getId());
                }
            });


        }


    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 rows, so no row is ever bound against them.
        return resultBeen != null && resultBeen.size() > 0 ? resultBeen.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        public MyViewHolder(View itemView) {
            super(itemView);
            tvTitle =itemView.findViewById(R.id.title);
        }
    }

    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Only rows bound after this call get a click listener, because onBindViewHolder is where the
     * listener is attached.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
