/*
 * Binds the details, detailsTime and detailsMoney fields of a DividendAdapter.MyViewHolder to
 * views found by id in the item view, casting each to its field type. unbind nulls all three
 * fields, so the holder drops the views.
 */
package com.raltenex.fq.adapter.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltenex.fq.R;

public class DividendAdapter$MyViewHolder$$ViewBinder<T extends DividendAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required; the field name in the message identifies which id was absent.
        view = finder.findRequiredView(source, R.id.details, "field 'details'");
        target.details = finder.castView(view, R.id.details, "field 'details'");
        view = finder.findRequiredView(source, R.id.details_time, "field 'detailsTime'");
        target.detailsTime = finder.castView(view, R.id.details_time, "field 'detailsTime'");
        view = finder.findRequiredView(source, R.id.details_money, "field 'detailsMoney'");
        target.detailsMoney = finder.castView(view, R.id.details_money, "field 'detailsMoney'");
    }

    @Override public void unbind(T target) {
        target.details = null;
        target.detailsTime = null;
        target.detailsMoney = null;
    }
}
