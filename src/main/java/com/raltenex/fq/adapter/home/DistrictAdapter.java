/*
 * Lists districts in popwin_item1 rows and keeps a single selected district by flags on the
 * AreaBean objects themselves. A tap clears every flag through clearSelection, sets the tapped
 * one, asks RecyclerView to rebind all rows, and then reports the position, name and id through
 * OnItemClickLiteners. Each bind paints its row from that row's flag: red text and a visible
 * fjMore image for the selected district, dark text and a hidden image for the others.
 */
package com.raltenex.fq.adapter.home;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltenex.fq.R;
import com.raltenex.fq.bean.home.DistrictBean;
import com.raltenex.fq.network.OnItemClickLiteners;

import java.util.List;

/**
 *  商户区域适配器
 * */
public class DistrictAdapter extends RecyclerView.Adapter<DistrictAdapter.MyViewHolder> {

    /**
     * Each AreaBean's isSelected() flag marks the selected district; after a click, exactly one flag is
     * set.
     */
    List<DistrictBean.ResultBean.AreaBean> areaBean;

    public DistrictAdapter(List<DistrictBean.ResultBean.AreaBean> areaBean) {
        this.areaBean = areaBean;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final MyViewHolder holder = new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.popwin_item1,parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tvCategory.setText(areaBean.get(position).getName());


        //如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            // Taps are wired only when a callback is registered at bind time, so without one the
            // selection never changes.
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing comes before setting, so only the tapped flag stays true.
                    // notifyDataSetChanged runs before the callback, so every row repaints from
                    // that state. Example: with the second district selected, tapping the fourth
                    // clears both, sets the fourth, and the rebind moves the highlight.
                    clearSelection();
                    areaBean.get(position).setSelected(true);
                    notifyDataSetChanged();
                    mOnItemClickLitener.setOnItemClick(holder.itemView, position,areaBean.get(position).getName(),areaBean.get(position).getId());

                }
            });


        }

        // Both branches set the text colour and the visibility, so a recycled row never keeps the
        // highlight of the row it showed before.
        if (areaBean.get(position).isSelected()){
            holder.fjMore.setVisibility(View.VISIBLE);
            holder.tvCategory.setTextColor(Color.parseColor("#d30000"));
        }else {
            holder.tvCategory.setTextColor(Color.parseColor("#333333"));
            holder.fjMore.setVisibility(View.GONE);
        }
    }

    /**
     * Sets every flag to false but does not notify the adapter, so rows repaint only on a later
     * rebind, such as the one the click handler triggers.
     */
    public void clearSelection(){
        for (int i=0;i<areaBean.size();i++){
            areaBean.get(i).setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give 0 rows.
        return areaBean != null && areaBean.size() > 0 ? areaBean.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvCategory;
        private ImageView fjMore;
        private RelativeLayout item;
        public MyViewHolder(View itemView) {
            super(itemView);
            tvCategory =itemView.findViewById(R.id.tv_category);
            fjMore=itemView.findViewById(R.id.fj_more);
            item=itemView.findViewById(R.id.item);
        }
    }

    private OnItemClickLiteners mOnItemClickLitener;

    /**
     * Affects only rows bound afterwards, since click wiring, and with it the selection, happens
     * in onBindViewHolder.
     */
    public void setOnItemClickLitener(OnItemClickLiteners mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
