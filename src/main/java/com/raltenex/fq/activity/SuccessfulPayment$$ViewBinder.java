/*
 * Looks up SuccessfulPayment's text views by layout id and stores each in its field. It also sends
 * clicks on the `back_home` view to `onViewClicked`. `unbind` sets all seven fields back to null.
 * SuccessfulPayment calls `bind` from `onCreate` and `unbind` from `onDestroy` through
 * ButterKnife.
 */
package com.raltenex.fq.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltenex.fq.R;

public class SuccessfulPayment$$ViewBinder<T extends com.raltenex.fq.activity.SuccessfulPayment>  implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes `findRequiredView` fail, with the quoted text naming the field.
    // `castView` casts to the field's declared type.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.form, "field 'form'");
    target.form = finder.castView(view, R.id.form, "field 'form'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.pay_time, "field 'payTime'");
    target.payTime = finder.castView(view, R.id.pay_time, "field 'payTime'");
    view = finder.findRequiredView(source, R.id.back_home, "field 'backHome' and method 'onViewClicked'");
    target.backHome = finder.castView(view, R.id.back_home, "field 'backHome'");
    // ButterKnife's debouncing listener drops a tap that arrives while an earlier click is still
    // being dispatched, so a quick double tap reaches `onViewClicked` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.points, "field 'points'");
    target.points = finder.castView(view, R.id.points, "field 'points'");
  }

  /**
   * Only the fields are cleared; the click listener set in `bind` stays on the view.
   */
  @Override public void unbind(T target) {
    target.etPhone = null;
    target.name = null;
    target.form = null;
    target.money = null;
    target.payTime = null;
    target.backHome = null;
    target.points = null;
  }
}
