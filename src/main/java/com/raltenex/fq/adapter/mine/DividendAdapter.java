/*
 * Lists dividend records in item_details rows, reading the same BeansDetailsBean records that
 * BeansDetailsAdapter uses and showing a description, a formatted change time and an amount.
 * Unlike that adapter it does not branch on the sign: every amount gets a plus prefix and the same
 * color. Holders have their fields bound through ButterKnife in the constructor.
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

public class DividendAdapter extends RecyclerView.Adapter<DividendAdapter.MyViewHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Read by position on every bind; getItemCount treats null as an empty list.
     */
    List<BeansDetailsBean.ResultBean> listBean;

    public DividendAdapter(Context context, List<BeansDetailsBean.ResultBean> listBeen) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.listBean = listBeen;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = mLayoutInflater.inflate(R.layout.item_details, null, false);
        MyViewHolder holder = new MyViewHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.details.setText(listBean.get(position).getDesc());
        // The change time is converted with Long.valueOf and then formatted by DateUtils.
        holder.detailsTime.setText(DateUtils.getDateStringByTimeSTamp(Long.valueOf(listBean.get(position).getChange_time())));
        // The plus is prepended without checking the sign, so a value of 30 shows as "+30".
        holder.detailsMoney.setText("+" + String.valueOf(listBean.get(position).getPay_points()));
        // The color is reapplied on every bind, so each holder shows this one color whatever it
        // showed before.
        holder.detailsMoney.setTextColor(Color.parseColor("#d50000"));
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows.
        return listBean != null && listBean.size() > 0 ? listBean.size() : 0;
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
