/*
 * Fills a fixed list of six distance filter rows from the fj labels and reports a tapped row to a
 * listener as its position, its label and a constant 0. Row count, row text and click payload all
 * come from the same array index, so editing fj changes all three together. The listener must be
 * set before rows are bound, because onBindViewHolder attaches a click handler only when one is
 * present.
 */
package com.raltenex.fq.adapter.home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltenex.fq.R;
import com.raltenex.fq.network.OnItemClickLiteners;

/**
 * Package: com.raltenex.fq.adapter.home
 * 类描述：筛选条件
 **/

public class DistrictAdapter2 extends RecyclerView.Adapter<DistrictAdapter2.MyViewHolder> {
    /**
     * Index order is the order shown; position 1 yields the second label in both the row text and
     * the click callback.
     */
    String[] fj = {"附近(只能距离)", "1千米", "3千米", "5千米", "10千米", "全城"};
    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvCategory;
        private RelativeLayout item;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvCategory = itemView.findViewById(R.id.tv_category);
            item = itemView.findViewById(R.id.item);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(
                parent.getContext()).inflate(R.layout.popwin_item, parent,false));
         return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
          holder.tvCategory.setText(fj[position]);
        if (mOnItemClickLitener != null) {
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.setOnItemClick(holder.itemView, position, fj[position],0);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return fj.length;
    }


    private OnItemClickLiteners mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLiteners mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

}
