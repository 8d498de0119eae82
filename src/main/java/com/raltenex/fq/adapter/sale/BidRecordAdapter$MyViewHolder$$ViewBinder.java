/*
 * Connects a bid-record row holder to its views. bind looks up each of five views by resource id
 * through the finder and casts it into the matching holder field. unbind sets those same fields
 * back to null so the holder no longer refers to the row's views.
 */
package com.raltenex.fq.adapter.sale;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltenex.fq.R;

public class BidRecordAdapter$MyViewHolder$$ViewBinder<T extends BidRecordAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required, so a layout missing one of these ids makes binding fail; the
     * quoted field name identifies which one.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_cj_status, "field 'imgCjStatus'");
        target.imgCjStatus = finder.castView(view, R.id.img_cj_status, "field 'imgCjStatus'");
        view = finder.findRequiredView(source, R.id.tv_cj_status, "field 'tvCjStatus'");
        target.tvCjStatus = finder.castView(view, R.id.tv_cj_status, "field 'tvCjStatus'");
        view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
        target.mobile = finder.castView(view, R.id.mobile, "field 'mobile'");
        view = finder.findRequiredView(source, R.id.cj_time, "field 'cjTime'");
        target.cjTime = finder.castView(view, R.id.cj_time, "field 'cjTime'");
        view = finder.findRequiredView(source, R.id.cj_money, "field 'cjMoney'");
        target.cjMoney = finder.castView(view, R.id.cj_money, "field 'cjMoney'");
    }

    @Override public void unbind(T target) {
        target.imgCjStatus = null;
        target.tvCjStatus = null;
        target.mobile = null;
        target.cjTime = null;
        target.cjMoney = null;
    }
}
