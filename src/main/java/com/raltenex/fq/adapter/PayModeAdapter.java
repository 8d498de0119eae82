/*
 * Lists payment methods in a RecyclerView, showing each one's name, description and icon loaded by
 * Glide, plus a ticked or unticked image taken from the bean's selected flag. A row tap only
 * reports its position and payment code to the OnItemPay set through onSelectPayMode; the adapter
 * never changes the flags, so the listener has to update them and refresh the adapter for the tick
 * to move.
 */
package com.raltenex.fq.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raltenex.fq.R;
import com.raltenex.fq.bean.PayModeBean;
import com.raltenex.fq.network.OnItemPay;

import java.util.List;

public class PayModeAdapter extends RecyclerView.Adapter<PayModeAdapter.ViewHolder>{

    Context context;
    List<PayModeBean.ResultBean.PaymentBean> payment;

    /**
     * Stays null until onSelectPayMode is called, and the row click handler uses it without a
     * check, so it must be set before any row is tapped.
     */
    OnItemPay onItemPay;

    public void onSelectPayMode(OnItemPay onItemPay){
        this.onItemPay = onItemPay;
    }

    public PayModeAdapter(Context context, List<PayModeBean.ResultBean.PaymentBean> payment) {
        this.context = context;
        this.payment = payment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recyclerview_pay_mode,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.title.setText(payment.get(position).getName());
        holder.content.setText(payment.get(position).getDesc());
        Glide.with(context).load(payment.get(position).getIcon()).into(holder.imgPay);

        if(payment.get(position).isSelected()){
            holder.imgSelect.setImageResource(R.drawable.xuanzhong);
        }else{
            holder.imgSelect.setImageResource(R.drawable.weixuanzhong);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when the row was bound, not the holder's current
                // position.
                onItemPay.selectPayMode(position, payment.get(position).getCode());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give 0 rows.
        return (payment != null && payment.size()>0) ? payment.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView title, content;
        ImageView imgSelect, imgPay;
        public ViewHolder(View itemView) {
            super(itemView);
            imgSelect = itemView.findViewById(R.id.img_select);
            imgPay = itemView.findViewById(R.id.img_pay);
            title = itemView.findViewById(R.id.title);
            content = itemView.findViewById(R.id.content);
        }
    }
}
