/*
 * Connects the business-details layout to a BusinessDetails instance. bind resolves six required
 * views by id into its fields. It gives the back and exchange views one debounced click listener
 * each, and both call the single onViewClicked(View), which tells them apart by the clicked view's
 * id. unbind nulls all six fields; BusinessDetails triggers it through ButterKnife.unbind in
 * onDestroy.
 */
package com.raltenex.fq.activity.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltenex.fq.R;
import com.jude.rollviewpager.RollPagerView;

public class BusinessDetails$$ViewBinder<T extends BusinessDetails> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rollPagerView, "field 'rollPagerView'");
    target.rollPagerView = finder.castView(view, R.id.rollPagerView, "field 'rollPagerView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_adress, "field 'tvAdress'");
    target.tvAdress = finder.castView(view, R.id.tv_adress, "field 'tvAdress'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view) {
          // The clicked view is passed through so onViewClicked can switch on its id.
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.lj_exchange, "field 'ljExchange' and method 'onViewClicked'");
    target.ljExchange = finder.castView(view, R.id.lj_exchange, "field 'ljExchange'");
    // Same handler as the back button; the lj_exchange id sends that call down the order branch
    // instead of finishing.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.webView, "field 'WebView'");
    // The field shares the name WebView with its type, so in BusinessDetails an expression such as
    // WebView.getSettings() resolves to this field, not the class.
    target.WebView = finder.castView(view, R.id.webView, "field 'WebView'");
  }

  @Override
  public void unbind(T target) {
    target.rollPagerView = null;
    target.tvTitle = null;
    target.tvAdress = null;
    target.back = null;
    target.ljExchange = null;
    target.WebView = null;
  }
}
