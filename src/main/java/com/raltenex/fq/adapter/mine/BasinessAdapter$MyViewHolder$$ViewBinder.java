/*
 * Wires the six view fields of a BasinessAdapter.MyViewHolder to views in its item layout, and
 * clears them again. bind is what ButterKnife.bind(this, itemView) in the holder's constructor
 * resolves to, with source being that item view; unbind reverses it.
 */
package com.raltenex.fq.adapter.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltenex.fq.R;

public class BasinessAdapter$MyViewHolder$$ViewBinder<T extends BasinessAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each field is looked up by its resource id and cast to the field's declared type; the
        // text names the field, so a missing id is reported against that field.
        view = finder.findRequiredView(source, R.id.date, "field 'date'");
        target.date = finder.castView(view, R.id.date, "field 'date'");
        view = finder.findRequiredView(source, R.id.img_sp, "field 'imgSp'");
        target.imgSp = finder.castView(view, R.id.img_sp, "field 'imgSp'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.tv_adress, "field 'tvAdress'");
        target.tvAdress = finder.castView(view, R.id.tv_adress, "field 'tvAdress'");
        view = finder.findRequiredView(source, R.id.tv_out_price, "field 'tvOutPrice'");
        target.tvOutPrice = finder.castView(view, R.id.tv_out_price, "field 'tvOutPrice'");
        view = finder.findRequiredView(source, R.id.item, "field 'item'");
        target.item = finder.castView(view, R.id.item, "field 'item'");
    }

    /**
     * Drops every view reference, so the holder no longer keeps the views after unbinding.
     */
    @Override public void unbind(T target) {
        target.date = null;
        target.imgSp = null;
        target.tvContent = null;
        target.tvAdress = null;
        target.tvOutPrice = null;
        target.item = null;
    }
}
