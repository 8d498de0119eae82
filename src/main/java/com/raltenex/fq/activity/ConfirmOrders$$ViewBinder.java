/*
 * Binds the views of a ConfirmOrders screen to its fields and wires its clicks, using
 * ButterKnife's Finder. bind looks up each view ID in source, casts it into the matching field on
 * target, and for back, go_pay, address and select attaches a DebouncingOnClickListener that
 * forwards the click to target.onViewClicked, so all four taps share one handler that switches on
 * the view ID. unbind sets every bound field back to null and leaves the listeners in place.
 */
package com.raltenex.fq.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltenex.fq.R;

public class ConfirmOrders$$ViewBinder<T extends com.raltenex.fq.activity.ConfirmOrders> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the ID is absent from source, and the quoted description
        // names the field and method in that error; the same pattern repeats for each view below.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        // DebouncingOnClickListener drops a tap that follows another too quickly, so onViewClicked
        // sees one call for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
        target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
        // The field named name is bound to R.id.name1, not to an ID called name.
        view = finder.findRequiredView(source, R.id.name1, "field 'name'");
        target.name = finder.castView(view, R.id.name1, "field 'name'");
        view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
        target.phone = finder.castView(view, R.id.phone, "field 'phone'");
        view = finder.findRequiredView(source, R.id.address1, "field 'address1'");
        target.address1 = finder.castView(view, R.id.address1, "field 'address1'");
        view = finder.findRequiredView(source, R.id.img_pic, "field 'imgPic'");
        target.imgPic = finder.castView(view, R.id.img_pic, "field 'imgPic'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_start_price, "field 'tvStartPrice'");
        target.tvStartPrice = finder.castView(view, R.id.tv_start_price, "field 'tvStartPrice'");
        view = finder.findRequiredView(source, R.id.freight, "field 'freight'");
        target.freight = finder.castView(view, R.id.freight, "field 'freight'");
        view = finder.findRequiredView(source, R.id.money, "field 'money'");
        target.money = finder.castView(view, R.id.money, "field 'money'");
        // go_pay gets both a field and the shared click handler, which disables it while an order
        // is submitted.
        view = finder.findRequiredView(source, R.id.go_pay, "field 'goPay' and method 'onViewClicked'");
        target.goPay = finder.castView(view, R.id.go_pay, "field 'goPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // R.id.address is the layout the user taps to choose an address, while the text field
        // address1 shows the chosen address.
        view = finder.findRequiredView(source, R.id.address, "field 'address' and method 'onViewClicked'");
        target.address = finder.castView(view, R.id.address, "field 'address'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rl3 has no click handler; ConfirmOrders only changes its visibility.
        view = finder.findRequiredView(source, R.id.rl3, "field 'rl3'");
        target.rl3 = finder.castView(view, R.id.rl3, "field 'rl3'");
        view = finder.findRequiredView(source, R.id.select, "field 'select' and method 'onViewClicked'");
        target.select = finder.castView(view, R.id.select, "field 'select'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.beans_number, "field 'beansNumber'");
        target.beansNumber = finder.castView(view, R.id.beans_number, "field 'beansNumber'");
        view = finder.findRequiredView(source, R.id.img, "field 'img'");
        target.img = finder.castView(view, R.id.img, "field 'img'");
    }

    /**
     * Nulling the fields lets ConfirmOrders tell, through goPay being null, that the screen is
     * gone when a late network reply arrives.
     */
    @Override
    public void unbind(T target) {
        target.back = null;
        target.titleName = null;
        target.name = null;
        target.phone = null;
        target.address1 = null;
        target.imgPic = null;
        target.tvTitle = null;
        target.tvStartPrice = null;
        target.freight = null;
        target.money = null;
        target.goPay = null;
        target.address = null;
        target.rl3 = null;
        target.select = null;
        target.beansNumber = null;
        target.img = null;
    }
}
