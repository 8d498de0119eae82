/*
 * Binds VipDetails' six view fields, including the image carousel and the web view. Taps on the
 * back image and on the buy button both go to one onViewClicked, which tells them apart by view
 * id. unbind nulls every field, and VipDetails' network callback relies on this to notice that the
 * screen has closed.
 */
package com.raltenex.fq.activity.vip;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltenex.fq.R;
import com.jude.rollviewpager.RollPagerView;

public class VipDetails$$ViewBinder<T extends VipDetails> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup throws if its id is missing from the layout, naming the field in the
    // error text.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The carousel and web view are only stored here; VipDetails configures them after its details
    // request returns.
    view = finder.findRequiredView(source, R.id.rollPagerView, "field 'rollPagerView'");
    target.rollPagerView = finder.castView(view, R.id.rollPagerView, "field 'rollPagerView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_current_price, "field 'tvCurrentPrice'");
    target.tvCurrentPrice = finder.castView(view, R.id.tv_current_price, "field 'tvCurrentPrice'");
    view = finder.findRequiredView(source, R.id.shop_webView, "field 'shopWebView'");
    target.shopWebView = finder.castView(view, R.id.shop_webView, "field 'shopWebView'");
    view = finder.findRequiredView(source, R.id.lj_buy, "field 'ljBuy' and method 'onViewClicked'");
    target.ljBuy = finder.castView(view, R.id.lj_buy, "field 'ljBuy'");
    // Each button gets its own debounced listener, and both call the single handler with the
    // tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.imgBack = null;
    target.rollPagerView = null;
    target.tvTitle = null;
    target.tvCurrentPrice = null;
    target.shopWebView = null;
    target.ljBuy = null;
  }
}
