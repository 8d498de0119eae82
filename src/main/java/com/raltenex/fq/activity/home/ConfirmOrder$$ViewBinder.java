/*
 * Wires a ConfirmOrder screen to its layout. bind looks up eight views in the source by resource
 * id and casts each into the matching field on the target. It also attaches a click listener to
 * back, select and exchange, and each of these listeners passes the clicked view to onViewClicked.
 * unbind clears the same eight fields, so it belongs after bind, once the screen no longer uses
 * those views.
 */
package com.raltenex.fq.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltenex.fq.R;

public class ConfirmOrder$$ViewBinder<T extends ConfirmOrder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every view named here must exist; the description names both the field and the click method
    // that depend on that view.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener drops a tap that follows too quickly on an earlier one, so a fast
    // double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.business_name, "field 'businessName'");
    target.businessName = finder.castView(view, R.id.business_name, "field 'businessName'");
    view = finder.findRequiredView(source, R.id.et_beans, "field 'etBeans'");
    target.etBeans = finder.castView(view, R.id.et_beans, "field 'etBeans'");
    view = finder.findRequiredView(source, R.id.beans_number, "field 'beansNumber'");
    target.beansNumber = finder.castView(view, R.id.beans_number, "field 'beansNumber'");
    view = finder.findRequiredView(source, R.id.select, "field 'select' and method 'onViewClicked'");
    target.select = finder.castView(view, R.id.select, "field 'select'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.beans_number1, "field 'beansNumber1'");
    target.beansNumber1 = finder.castView(view, R.id.beans_number1, "field 'beansNumber1'");
    view = finder.findRequiredView(source, R.id.exchange, "field 'exchange' and method 'onViewClicked'");
    target.exchange = finder.castView(view, R.id.exchange, "field 'exchange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls each field that bind set, so the target stops holding the released views.
    target.back = null;
    target.titleName = null;
    target.businessName = null;
    target.etBeans = null;
    target.beansNumber = null;
    target.select = null;
    target.beansNumber1 = null;
    target.exchange = null;
  }
}
