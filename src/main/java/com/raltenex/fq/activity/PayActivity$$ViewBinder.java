/*
 * Wires PayActivity's annotated view fields to the inflated layout and sends the back and go-pay
 * clicks to its onViewClicked method. bind looks up each view by id, casts it to the field's type
 * and stores it on the target. unbind clears every one of those fields again, so bind must run
 * after the layout is set and unbind once the screen goes away.
 */
package com.raltenex.fq.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltenex.fq.R;

public class PayActivity$$ViewBinder<T extends com.raltenex.fq.activity.PayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in the layout, so a
    // renamed or removed view breaks binding at startup instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener drops clicks that arrive right after a previous one, so a double tap
    // does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.amount, "field 'amount'");
    target.amount = finder.castView(view, R.id.amount, "field 'amount'");
    view = finder.findRequiredView(source, R.id.go_pay, "field 'goPay' and method 'onViewClicked'");
    target.goPay = finder.castView(view, R.id.go_pay, "field 'goPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.tv_sf, "field 'tvSf'");
    target.tvSf = finder.castView(view, R.id.tv_sf, "field 'tvSf'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets PayActivity's network callback see that the screen is gone, because
    // it finds content null.
    target.back = null;
    target.titleName = null;
    target.recyclerview = null;
    target.amount = null;
    target.goPay = null;
    target.content = null;
    target.price = null;
    target.tvSf = null;
  }
}
