/*
 * Lists card records in item_card rows, showing a validity range and a price. The range is built
 * from the start and end times, each formatted by DateUtils.getDateSTamp, and the holder's fields
 * are bound through ButterKnife in its constructor.
 */
package com.raltenex.fq.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.raltenex.fq.R;
import com.raltenex.fq.bean.mine.CardBean;
import com.raltenex.fq.utils.DateUtils;

import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.MyViewHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    List<CardBean.ResultBean> listBean;

    public CardAdapter(Context context, List<CardBean.ResultBean> listBeen) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.listBean = listBeen;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = mLayoutInflater.inflate(R.layout.item_card, null, false);
        MyViewHolder holder = new MyViewHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Both times go through Long.valueOf and getDateSTamp; the text is the fixed prefix, the
        // start date, the separator and then the end date, in that order.
        holder.termValidity.setText("有效期：" + DateUtils.getDateSTamp(Long.valueOf(listBean.get(position).getStart_time())) + "～" + DateUtils.getDateSTamp(Long.valueOf(listBean.get(position).getEnd_time())));
        holder.detailsMoney.setText(listBean.get(position).getPrice());
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows, so binding never indexes into it.
        return listBean != null && listBean.size() > 0 ? listBean.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.term_validity)
        TextView termValidity;
        @Bind(R.id.details_money)
        TextView detailsMoney;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
