/*
 * Shows business records in a RecyclerView, one recyclerview_basiness row each, with a logo loaded
 * through Glide, an add time, a title, an address and a points price. A holder is created per row
 * view and its fields are bound through ButterKnife in its constructor; onBindViewHolder then
 * fills them from resultBean by position.
 */
package com.raltenex.fq.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.raltenex.fq.R;
import com.raltenex.fq.bean.mine.MineBusinessBean;
import com.raltenex.fq.utils.DateUtils;
import com.raltenex.fq.utils.GlideRoundTransform;

import java.util.List;

public class BasinessAdapter extends RecyclerView.Adapter<BasinessAdapter.MyViewHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Read by position on every bind; getItemCount treats null as an empty list.
     */
    List<MineBusinessBean.ResultBean> resultBean;

    public BasinessAdapter(Context context, List<MineBusinessBean.ResultBean> resultBean) {
        this.mContext = context;
        this.resultBean = resultBean;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = mLayoutInflater.inflate(R.layout.recyclerview_basiness, null, false);
        MyViewHolder holder = new MyViewHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Glide loads the logo into imgSp asynchronously, shows the list_placeholder drawable when
        // the load fails, and applies GlideRoundTransform with an argument of 30.
        Glide.with(mContext).load(resultBean.get(position).getLogo()).error(R.drawable.list_placeholder).transform(new GlideRoundTransform(mContext, 30)).into(holder.imgSp);
        // The add time is converted with Long.valueOf and then formatted by DateUtils before it is
        // shown.
        holder.date.setText(DateUtils.getDateStringByTimeSTamp(Long.valueOf(resultBean.get(position).getAdd_time())));
        holder.tvContent.setText(resultBean.get(position).getS_title());
        holder.tvAdress.setText(resultBean.get(position).getAddress());
        // The points value is joined with a fixed text suffix, so a value of 120 shows as 120
        // directly followed by that suffix.
        holder.tvOutPrice.setText(resultBean.get(position).getPay_points() + "消费豆");
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows, so onBindViewHolder is never reached with an unusable
        // list.
        return resultBean != null && resultBean.size() > 0 ? resultBean.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.date)
        TextView date;
        @Bind(R.id.img_sp)
        ImageView imgSp;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_adress)
        TextView tvAdress;
        @Bind(R.id.tv_out_price)
        TextView tvOutPrice;
        @Bind(R.id.item)
        RelativeLayout item;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
