/*
 * Lists DistrictBean1 entries by name in popwin_item rows, and reports a tapped row's position,
 * name and id through OnItemClickLiteners. Unlike DistrictAdapter, it keeps no selection, so rows
 * look the same whatever was tapped. It inflates with the parent's context and needs no Context of
 * its own.
 */
package com.raltenex.fq.adapter.home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltenex.fq.R;
import com.raltenex.fq.bean.home.DistrictBean1;
import com.raltenex.fq.network.OnItemClickLiteners;

import java.util.List;

public class DistrictAdapter1 extends RecyclerView.Adapter<DistrictAdapter1.MyViewHolder> {

    /**
     * Kept by reference; a null or empty list gives 0 rows.
     */
    List<DistrictBean1.ResultBean> resultBean;

    public DistrictAdapter1(List<DistrictBean1.ResultBean> resultBean) {
        this.resultBean = resultBean;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final MyViewHolder holder = new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.popwin_item,parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tvCategory.setText(resultBean.get(position).getName());


        //如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Name and id are read from the list when the tap happens, at the position
                    // captured when this row was bound.
                    mOnItemClickLitener.setOnItemClick(holder.itemView, position,resultBean.get(position).getName(),resultBean.get(position).getId());
                }
            });


        }


    }

    @Override
    public int getItemCount() {
        // Null and empty lists both return 0, so no row is bound.
        return resultBean != null && resultBean.size() > 0 ? resultBean.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvCategory;
        private RelativeLayout item;
        public MyViewHolder(View itemView) {
            super(itemView);
            tvCategory =itemView.findViewById(R.id.tv_category);
            item= itemView.findViewById(R.id.item);
        }
    }

    private OnItemClickLiteners mOnItemClickLitener;

    /**
     * Only rows bound after this call get a click listener, because the listener is attached in
     * onBindViewHolder.
     */
    public void setOnItemClickLitener(OnItemClickLiteners mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
