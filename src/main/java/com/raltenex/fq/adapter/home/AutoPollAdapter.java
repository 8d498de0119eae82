/*
 * Feeds an endlessly scrolling list of records. Each row shows a mobile value, a points count
 * followed by 消费豆, and an add time formatted by DateUtils. getItemCount claims Integer.MAX_VALUE
 * rows, and onBindViewHolder maps every position back into the record list with a modulo, so the
 * records repeat in order for as long as the list scrolls.
 */
package com.raltenex.fq.adapter.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltenex.fq.R;
import com.raltenex.fq.bean.home.RecordBean;
import com.raltenex.fq.utils.DateUtils;

import java.util.List;

public class AutoPollAdapter extends RecyclerView.Adapter<AutoPollAdapter.BaseViewHolder> {

    private final Context mContext;
    /**
     * Kept by reference; its size is read afresh on every bind, so the wrap-around follows the
     * current list length.
     */
    List<RecordBean.ResultBean> resultBean;
    public AutoPollAdapter(Context context, List<RecordBean.ResultBean> resultBean) {
        mContext = context;
       this.resultBean = resultBean;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_auto_poll, parent, false);
        BaseViewHolder holder = new BaseViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // With an empty list nothing is set, which avoids a modulo by zero; the row keeps whatever
        // text it showed before.
        if (resultBean.size()>0) {
            // The modulo maps any position into the list: with 3 records, position 7 gives 7 % 3 =
            // 1, which is the second record.
            holder.mobile.setText(resultBean.get(position % resultBean.size()).getMobile());
            holder.points.setText(resultBean.get(position % resultBean.size()).getPoints() + "消费豆");
            holder.add_time.setText(DateUtils.getDateStringByTimeSTamp(Long.valueOf(resultBean.get(position % resultBean.size()).getAdd_time())));
        }
    }

    @Override
    public int getItemCount() {
        // The count does not depend on the data, so the list has no reachable end while scrolling.
        return Integer.MAX_VALUE;
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {
        private TextView mobile,points,add_time;
        public BaseViewHolder(View itemView) {
            super(itemView);
            mobile=itemView.findViewById(R.id.mobile);
            points=itemView.findViewById(R.id.points);
            add_time=itemView.findViewById(R.id.add_time);
        }
    }
}
