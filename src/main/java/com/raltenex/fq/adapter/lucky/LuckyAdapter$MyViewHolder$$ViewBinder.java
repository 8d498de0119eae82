/*
 * Binds and releases the view fields of LuckyAdapter's row holder. bind looks up each view by id
 * in the source and casts it to the field's type; unbind sets the same seven fields back to null.
 */
package com.raltenex.fq.adapter.lucky;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltenex.fq.R;

@SuppressWarnings("unchecked")
public class LuckyAdapter$MyViewHolder$$ViewBinder<T extends LuckyAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws when the id is not found in the row, and the quoted field name
        // appears in that error, so a layout missing one of these ids fails when the holder is
        // created instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.img_pic, "field 'imgPic'");
        target.imgPic = finder.castView(view, R.id.img_pic, "field 'imgPic'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
        target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
        view = finder.findRequiredView(source, R.id.population, "field 'population'");
        target.population = finder.castView(view, R.id.population, "field 'population'");
        view = finder.findRequiredView(source, R.id.enroll, "field 'enroll'");
        target.enroll = finder.castView(view, R.id.enroll, "field 'enroll'");
        view = finder.findRequiredView(source, R.id.item, "field 'item'");
        target.item = finder.castView(view, R.id.item, "field 'item'");
    }

    @Override public void unbind(T target) {
        // Each field set in bind is cleared here, so the holder keeps no reference to its views
        // after unbind.
        target.imgPic = null;
        target.tvTitle = null;
        target.tvPrice = null;
        target.progressbar = null;
        target.population = null;
        target.enroll = null;
        target.item = null;
    }
}
