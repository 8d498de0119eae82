/*
 * Connects each view field of a LuckyDetails screen to its view in the layout, and routes clicks
 * to the screen's handler. bind takes the Finder and a source, looks up each required id, casts
 * the view to the field's type and assigns it to the target. Four of these views also get a click
 * listener that forwards the clicked view to target.onViewClicked. unbind later sets all fourteen
 * fields back to null.
 */
package com.raltenex.fq.activity.lucky;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltenex.fq.R;
import com.jude.rollviewpager.RollPagerView;

/**
 * The type bound on T lets bind write LuckyDetails's package-private fields directly, so those
 * fields must not become private.
 */
public class LuckyDetails$$ViewBinder<T extends LuckyDetails> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so a layout without any of these ids breaks binding.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs. The same handler
    // serves all four clickable views, so onViewClicked tells them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // castView casts to the field's declared type and fails, naming the field, if the view in the
    // layout is of another type.
    view = finder.findRequiredView(source, R.id.rollPagerView, "field 'rollPagerView'");
    target.rollPagerView = finder.castView(view, R.id.rollPagerView, "field 'rollPagerView'");
    view = finder.findRequiredView(source, R.id.lucky_time, "field 'luckyTime'");
    target.luckyTime = finder.castView(view, R.id.lucky_time, "field 'luckyTime'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_freight, "field 'tvFreight'");
    target.tvFreight = finder.castView(view, R.id.tv_freight, "field 'tvFreight'");
    // imgExemption is declared as a TextView in LuckyDetails, so the view with this id must be a
    // TextView despite the name.
    view = finder.findRequiredView(source, R.id.img_exemption, "field 'imgExemption'");
    target.imgExemption = finder.castView(view, R.id.img_exemption, "field 'imgExemption'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
    // The same view/field/listener pattern repeats for lj_enroll, shop_details and rule, each tied
    // to its own id.
    view = finder.findRequiredView(source, R.id.lj_enroll, "field 'ljEnroll' and method 'onViewClicked'");
    target.ljEnroll = finder.castView(view, R.id.lj_enroll, "field 'ljEnroll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_webView, "field 'goodsWebView'");
    target.goodsWebView = finder.castView(view, R.id.goods_webView, "field 'goodsWebView'");
    view = finder.findRequiredView(source, R.id.instructions, "field 'instructions'");
    target.instructions = finder.castView(view, R.id.instructions, "field 'instructions'");
    view = finder.findRequiredView(source, R.id.instructions1, "field 'instructions1'");
    target.instructions1 = finder.castView(view, R.id.instructions1, "field 'instructions1'");
    view = finder.findRequiredView(source, R.id.shop_details, "field 'shopDetails' and method 'onViewClicked'");
    target.shopDetails = finder.castView(view, R.id.shop_details, "field 'shopDetails'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rule, "field 'rule' and method 'onViewClicked'");
    target.rule = finder.castView(view, R.id.rule, "field 'rule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here. The click listeners set in bind stay on the
    // views.
    target.back = null;
    target.rollPagerView = null;
    target.luckyTime = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvFreight = null;
    target.imgExemption = null;
    target.progressbar = null;
    target.ljEnroll = null;
    target.goodsWebView = null;
    target.instructions = null;
    target.instructions1 = null;
    target.shopDetails = null;
    target.rule = null;
  }
}
