/*
 * Connects a sale-list row holder to its views. bind looks up seven views by resource id through
 * the finder and casts each one into the holder field of the same name. unbind nulls all seven
 * fields so the holder drops its references to the row's views.
 */
package com.raltenex.fq.adapter.sale;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltenex.fq.R;

public class SaleAdapter$MyViewHolder$$ViewBinder<T extends SaleAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required, so a layout lacking any of these ids makes binding fail, and the
     * quoted field name says which one.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_pic, "field 'imgPic'");
        target.imgPic = finder.castView(view, R.id.img_pic, "field 'imgPic'");
        view = finder.findRequiredView(source, R.id.sale_state, "field 'saleState'");
        target.saleState = finder.castView(view, R.id.sale_state, "field 'saleState'");
        view = finder.findRequiredView(source, R.id.sale_time, "field 'saleTime'");
        target.saleTime = finder.castView(view, R.id.sale_time, "field 'saleTime'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.img_buycar, "field 'imgBuycar'");
        target.imgBuycar = finder.castView(view, R.id.img_buycar, "field 'imgBuycar'");
        // The view with id item is cast to the field's RelativeLayout type, so that id must be on
        // a RelativeLayout in the row layout.
        view = finder.findRequiredView(source, R.id.item, "field 'item'");
        target.item = finder.castView(view, R.id.item, "field 'item'");
    }

    /**
     * Clears exactly the seven fields that bind assigns.
     */
    @Override public void unbind(T target) {
        target.imgPic = null;
        target.saleState = null;
        target.saleTime = null;
        target.tvTitle = null;
        target.tvPrice = null;
        target.imgBuycar = null;
        target.item = null;
    }
}
