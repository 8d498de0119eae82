/*
 * Feeds a RecyclerView an effectively endless run of rows that cycle through a list of log
 * records, each row showing a mobile string, a goods name and a formatted time. getItemCount
 * reports Integer.MAX_VALUE, and onBindViewHolder maps every adapter position onto the list with
 * position modulo size, so the records repeat in order and scrolling never reaches an end.
 */
package com.raltenex.fq.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltenex.fq.R;
import com.raltenex.fq.bean.mine.RecordBean;
import com.raltenex.fq.utils.DateUtils;

import java.util.List;

public class AutoPollAdapter extends RecyclerView.Adapter<AutoPollAdapter.BaseViewHolder> {
    private final Context mContext;
    List<RecordBean.ResultBean.LogBean> logBean;


    public AutoPollAdapter(Context context, List<RecordBean.ResultBean.LogBean> logBean) {
        this.mContext = context;
        this.logBean = logBean;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the item root layout params from the
        // RecyclerView, while leaving the attaching to the RecyclerView itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_auto_poll1, parent, false);
        BaseViewHolder holder = new BaseViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // With a null or empty list nothing is set, so a recycled holder keeps its old text; the
        // guard also keeps the modulo below from dividing by zero.
        if (logBean != null && logBean.size() > 0) {
            // Position wraps onto the list: with 3 records, position 7 gives 7 % 3 = 1, the second
            // record.
            holder.mobile.setText(logBean.get(position % logBean.size()).getMobile());
            holder.goodsName.setText(logBean.get(position % logBean.size()).getGoods_name());
            holder.jiangTime.setText(DateUtils.getDateStringByTimeSTamp(Long.valueOf(logBean.get(position % logBean.size()).getJiang_time())));
        }
    }

    @Override
    public int getItemCount() {
        // The count does not depend on logBean, even when it is null or empty.
        return Integer.MAX_VALUE;
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {
        private TextView mobile;
        private TextView goodsName;
        private TextView jiangTime;

        public BaseViewHolder(View itemView) {
            super(itemView);
            mobile = itemView.findViewById(R.id.mobile);
            goodsName = itemView.findViewById(R.id.goods_name);
            jiangTime = itemView.findViewById(R.id.jiang_time);
        }
    }
}
