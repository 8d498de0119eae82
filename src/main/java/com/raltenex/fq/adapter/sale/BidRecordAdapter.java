/*
 * Shows a list of bid records in a RecyclerView. Each row displays the mobile value, the formatted
 * add time and the order amount after a currency sign. The row at position 0 is styled as the
 * leading bid and every other row as out. The adapter stores the caller's list reference, so it
 * renders whatever that list holds when rows are bound.
 */
package com.raltenex.fq.adapter.sale;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.raltenex.fq.R;
import com.raltenex.fq.bean.sale.SaleDetailsBean;
import com.raltenex.fq.utils.DateUtils;

import java.util.List;

public class BidRecordAdapter extends RecyclerView.Adapter<BidRecordAdapter.MyViewHolder> {
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    List<SaleDetailsBean.ResultBean.OrderPaimaiListsBean> orderPaimaiListsBean;

    public BidRecordAdapter(Context mContext, List<SaleDetailsBean.ResultBean.OrderPaimaiListsBean> orderPaimaiListsBean){
        this.mContext=mContext;
        this.orderPaimaiListsBean=orderPaimaiListsBean;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the root element's layout_ attributes from the XML are
        // not applied to the row.
        View convertView = mLayoutInflater.inflate(R.layout.itme_record, null, false);
        MyViewHolder holder = new MyViewHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Only the first row gets the leading icon, status text and red amount colour; the other
        // rows get the layout's own, since a recycled holder may have shown the first row.
        if(position==0){
            holder.imgCjStatus.setImageResource(R.drawable.chujia1);
            holder.tvCjStatus.setText("领先");
            holder.cjMoney.setTextColor(Color.parseColor("#ee4545"));
        }else {
            holder.imgCjStatus.setImageResource(R.color.line);
            holder.tvCjStatus.setText("出局");
            holder.cjMoney.setTextColor(Color.parseColor("#333333"));
        }
        holder.mobile.setText(String.valueOf(orderPaimaiListsBean.get(position).getMobile()));
        // add_time goes through Long.valueOf to become the timestamp DateUtils formats into the
        // displayed time.
        holder.cjTime.setText(DateUtils.getDateStringByTimeSTamp(Long.valueOf(orderPaimaiListsBean.get(position).getAdd_time())));
        // The amount is shown exactly as the bean returns it, with only the currency sign in
        // front.
        holder.cjMoney.setText("￥"+orderPaimaiListsBean.get(position).getOrder_amount());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before any data exists.
        return orderPaimaiListsBean!=null&&orderPaimaiListsBean.size()>0?orderPaimaiListsBean.size():0;
    }


    /**
     * Holds the five views of one bid row; ButterKnife.bind in the constructor fills the annotated
     * fields from the item view through the matching view binder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.img_cj_status)
        ImageView imgCjStatus;
        @Bind(R.id.tv_cj_status)
        TextView tvCjStatus;
        @Bind(R.id.mobile)
        TextView  mobile;
        @Bind(R.id.cj_time)
        TextView cjTime;
        @Bind(R.id.cj_money)
        TextView cjMoney;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
    }
}
