/*
 * Wires the sale detail screen's views into SaleDetails: bind looks up each required view by its
 * layout id, casts it to the field's declared type and stores it on the target. It also attaches a
 * debounced click listener to nine of those views, each forwarding the tap to the target's single
 * onViewClicked handler. unbind later nulls every field that bind filled. bind has to run after
 * the layout is set, because each lookup expects the view to exist in it already.
 */
package com.raltenex.fq.activity.sale;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltenex.fq.R;
import com.jude.rollviewpager.RollPagerView;

/**
 * The type parameter lets one binder fill any SaleDetails subtype. The fields it writes are
 * package-private on SaleDetails, so this class has to stay in the same package to reach them.
 */
public class SaleDetails$$ViewBinder<T extends SaleDetails> implements ButterKnife.ViewBinder<T> {

  /**
   * Each step is a lookup followed by a cast. The description string passed to both calls is the
   * text ButterKnife puts in its error when the id is absent or the view has another type. A
   * renamed id or changed view class therefore fails here, at bind time, rather than later as a
   * null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener below captures target, not view, so
    // reassigning this local does not change which handler a listener calls.
    View view;
    view = finder.findRequiredView(source, R.id.rollPagerView, "field 'rollPagerView'");
    target.rollPagerView = finder.castView(view, R.id.rollPagerView, "field 'rollPagerView'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // on a wired view produces a single handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view itself, and onViewClicked tells the buttons apart
        // by view id. A new clickable view needs both a listener here and a case in that switch.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sale_state, "field 'saleState'");
    target.saleState = finder.castView(view, R.id.sale_state, "field 'saleState'");
    view = finder.findRequiredView(source, R.id.sale_time, "field 'saleTime'");
    target.saleTime = finder.castView(view, R.id.sale_time, "field 'saleTime'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_current_price, "field 'tvCurrentPrice'");
    target.tvCurrentPrice = finder.castView(view, R.id.tv_current_price, "field 'tvCurrentPrice'");
    view = finder.findRequiredView(source, R.id.tv_action_price, "field 'tvActionPrice'");
    target.tvActionPrice = finder.castView(view, R.id.tv_action_price, "field 'tvActionPrice'");
    view = finder.findRequiredView(source, R.id.tv_qpj, "field 'tvQpj'");
    target.tvQpj = finder.castView(view, R.id.tv_qpj, "field 'tvQpj'");
    view = finder.findRequiredView(source, R.id.tv_bzj, "field 'tvBzj'");
    target.tvBzj = finder.castView(view, R.id.tv_bzj, "field 'tvBzj'");
    view = finder.findRequiredView(source, R.id.tv_kpsj, "field 'tvKpsj'");
    target.tvKpsj = finder.castView(view, R.id.tv_kpsj, "field 'tvKpsj'");
    view = finder.findRequiredView(source, R.id.tv_jjfd, "field 'tvJjfd'");
    target.tvJjfd = finder.castView(view, R.id.tv_jjfd, "field 'tvJjfd'");
    view = finder.findRequiredView(source, R.id.tv_pmyj, "field 'tvPmyj'");
    target.tvPmyj = finder.castView(view, R.id.tv_pmyj, "field 'tvPmyj'");
    view = finder.findRequiredView(source, R.id.tv_jssj, "field 'tvJssj'");
    target.tvJssj = finder.castView(view, R.id.tv_jssj, "field 'tvJssj'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
    target.tvText = finder.castView(view, R.id.tv_text, "field 'tvText'");
    view = finder.findRequiredView(source, R.id.goods_webView, "field 'goodsWebView'");
    target.goodsWebView = finder.castView(view, R.id.goods_webView, "field 'goodsWebView'");
    view = finder.findRequiredView(source, R.id.reduce_recyclerview, "field 'reduceRecyclerView'");
    target.reduceRecyclerView = finder.castView(view, R.id.reduce_recyclerview, "field 'reduceRecyclerView'");
    // reduce, add and offer_price form the bid stepper. All three route to the same handler, which
    // reads and writes the salePrice text between taps.
    view = finder.findRequiredView(source, R.id.reduce, "field 'reduce' and method 'onViewClicked'");
    target.reduce = finder.castView(view, R.id.reduce, "field 'reduce'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sale_price, "field 'salePrice'");
    target.salePrice = finder.castView(view, R.id.sale_price, "field 'salePrice'");
    view = finder.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sales_details, "field 'salesDetails' and method 'onViewClicked'");
    target.salesDetails = finder.castView(view, R.id.sales_details, "field 'salesDetails'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bid_record, "field 'bidRecord' and method 'onViewClicked'");
    target.bidRecord = finder.castView(view, R.id.bid_record, "field 'bidRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.offer_price, "field 'offerPrice' and method 'onViewClicked'");
    target.offerPrice = finder.castView(view, R.id.offer_price, "field 'offerPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bottom is bound as a plain field with no listener; the screen only changes its visibility,
    // while bottom1 and bottom2 below are clickable.
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = finder.castView(view, R.id.bottom, "field 'bottom'");
    view = finder.findRequiredView(source, R.id.bottom1, "field 'bottom1' and method 'onViewClicked'");
    target.bottom1 = finder.castView(view, R.id.bottom1, "field 'bottom1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom2, "field 'bottom2' and method 'onViewClicked'");
    target.bottom2 = finder.castView(view, R.id.bottom2, "field 'bottom2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_out_price, "field 'tvOutPrice'");
    target.tvOutPrice = finder.castView(view, R.id.tv_out_price, "field 'tvOutPrice'");
    view = finder.findRequiredView(source, R.id.img_js, "field 'imgJs'");
    target.imgJs = finder.castView(view, R.id.img_js, "field 'imgJs'");
    // share is the last view bound; its handler builds a new share board on each tap.
    view = finder.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears all 28 fields set in bind, in the same order. The click listeners attached in bind are
   * not removed here.
   */
  @Override
  public void unbind(T target) {
    target.rollPagerView = null;
    target.imgBack = null;
    target.saleState = null;
    target.saleTime = null;
    target.tvTitle = null;
    target.tvCurrentPrice = null;
    target.tvActionPrice = null;
    target.tvQpj = null;
    target.tvBzj = null;
    target.tvKpsj = null;
    target.tvJjfd = null;
    target.tvPmyj = null;
    target.tvJssj = null;
    target.tvText = null;
    target.goodsWebView = null;
    target.reduceRecyclerView = null;
    target.reduce = null;
    target.salePrice = null;
    target.add = null;
    target.salesDetails = null;
    target.bidRecord = null;
    target.offerPrice = null;
    target.bottom = null;
    target.bottom1 = null;
    target.bottom2 = null;
    target.tvOutPrice = null;
    target.imgJs = null;
    target.share = null;
  }
}
