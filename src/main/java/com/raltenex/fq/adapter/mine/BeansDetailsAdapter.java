/*
 * Lists point-change records in item_details rows, each with a description, a formatted change
 * time and a signed amount. The sign of pay_points decides both the amount's text and its color.
 * Holders have their fields bound through ButterKnife in the constructor.
 */
package com.raltenex.fq.adapter.mine;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.raltenex.fq.R;
import com.raltenex.fq.bean.mine.BeansDetailsBean;
import com.raltenex.fq.utils.DateUtils;

import java.util.List;

public class BeansDetailsAdapter extends RecyclerView.Adapter<BeansDetailsAdapter.MyViewHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    List<BeansDetailsBean.ResultBean> listBeen;

    public BeansDetailsAdapter(Context context, List<BeansDetailsBean.ResultBean> listBeen) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.listBeen = listBeen;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = mLayoutInflater.inflate(R.layout.item_details, null, false);
        MyViewHolder holder = new MyViewHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.details.setText(listBeen.get(position).getDesc());
        // The change time is converted with Long.valueOf and then formatted by DateUtils.
        holder.detailsTime.setText(DateUtils.getDateStringByTimeSTamp(Long.valueOf(listBeen.get(position).getChange_time())));
        // Zero counts as a gain: 0 shows as "+0" in the first color, while -5 shows as "-5" in the
        // second.
        if (listBeen.get(position).getPay_points() >= 0) {
            holder.detailsMoney.setText("+" + String.valueOf(listBeen.get(position).getPay_points()));
            // The color is set on both branches, so a recycled holder never keeps the color of a
            // record it showed before.
            holder.detailsMoney.setTextColor(Color.parseColor("#d50000"));
        } else {
            // No prefix is added here, because String.valueOf already carries the minus sign.
            holder.detailsMoney.setText(String.valueOf(listBeen.get(position).getPay_points()));
            holder.detailsMoney.setTextColor(Color.parseColor("#1ca94d"));
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows.
        return listBeen != null && listBeen.size() > 0 ? listBeen.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.details)
        TextView details;
        @Bind(R.id.details_time)
        TextView detailsTime;
        @Bind(R.id.details_money)
        TextView detailsMoney;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
