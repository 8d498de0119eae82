/*
 * Binds the views of an inflated home screen layout onto a FragmentHome's fields and sends taps on
 * seven of them to its onViewClicked method. bind looks up each view by id through the Finder,
 * casts it to the field's type and, for clickable views, attaches a DebouncingOnClickListener.
 * unbind clears every field that bind set, so the fragment no longer holds the view tree. bind has
 * to run before the fragment touches any of these fields, and unbind only after it stops using
 * them.
 */
package com.raltenex.fq.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltenex.fq.R;

/**
 * The type parameter ties the binder to FragmentHome or a subclass, so the assignments below
 * compile against its package-visible fields from this same package.
 */
public class FragmentHome$$ViewBinder<T extends FragmentHome> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures target, not view, so
    // reassigning view later does not change what an earlier listener calls.
    View view;
    // findRequiredView fails when the id is not found in source. The quoted text names the field
    // and the method that needed the view, for that failure's message.
    view = finder.findRequiredView(source, R.id.classification, "field 'classification' and method 'onViewClicked'");
    target.classification = finder.castView(view, R.id.classification, "field 'classification'");
    // The debouncing listener ignores further taps until the current one has been handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can switch on its id. Every listener in
        // this method forwards to that one handler.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The banner pager, the marquee and the four lists are bound without listeners. FragmentHome
    // sets their adapters and item click handling itself once data arrives.
    view = finder.findRequiredView(source, R.id.rollPagerView, "field 'rollPagerView'");
    target.rollPagerView = finder.castView(view, R.id.rollPagerView, "field 'rollPagerView'");
    view = finder.findRequiredView(source, R.id.marqueeView, "field 'marqueeView'");
    target.marqueeView = finder.castView(view, R.id.marqueeView, "field 'marqueeView'");
    view = finder.findRequiredView(source, R.id.recyclerView_category, "field 'recyclerViewCategory'");
    target.recyclerViewCategory = finder.castView(view, R.id.recyclerView_category, "field 'recyclerViewCategory'");
    view = finder.findRequiredView(source, R.id.recyclerView_seller, "field 'recyclerViewSeller'");
    target.recyclerViewSeller = finder.castView(view, R.id.recyclerView_seller, "field 'recyclerViewSeller'");
    view = finder.findRequiredView(source, R.id.recyclerView_hot_auction, "field 'recyclerViewHotAuction'");
    target.recyclerViewHotAuction = finder.castView(view, R.id.recyclerView_hot_auction, "field 'recyclerViewHotAuction'");
    view = finder.findRequiredView(source, R.id.recyclerView_auction_history, "field 'recyclerViewAuctionHistory'");
    target.recyclerViewAuctionHistory = finder.castView(view, R.id.recyclerView_auction_history, "field 'recyclerViewAuctionHistory'");
    view = finder.findRequiredView(source, R.id.img_selling, "field 'imgSelling' and method 'onViewClicked'");
    target.imgSelling = finder.castView(view, R.id.img_selling, "field 'imgSelling'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_shake_it, "field 'imgShakeIt' and method 'onViewClicked'");
    target.imgShakeIt = finder.castView(view, R.id.img_shake_it, "field 'imgShakeIt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.seller_more, "field 'sellerMore' and method 'onViewClicked'");
    target.sellerMore = finder.castView(view, R.id.seller_more, "field 'sellerMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hot_auction_more, "field 'hotAuctionMore' and method 'onViewClicked'");
    target.hotAuctionMore = finder.castView(view, R.id.hot_auction_more, "field 'hotAuctionMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.history_more, "field 'historyMore' and method 'onViewClicked'");
    target.historyMore = finder.castView(view, R.id.history_more, "field 'historyMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the same thirteen fields that bind set. The click listeners stay on the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.classification = null;
    target.search = null;
    target.rollPagerView = null;
    target.marqueeView = null;
    target.recyclerViewCategory = null;
    target.recyclerViewSeller = null;
    target.recyclerViewHotAuction = null;
    target.recyclerViewAuctionHistory = null;
    target.imgSelling = null;
    target.imgShakeIt = null;
    target.sellerMore = null;
    target.hotAuctionMore = null;
    target.historyMore = null;
  }
}
