/*
 * Binds FragmentVip's buy button, level list and rl_fhq row to views found by id. Clicks on the
 * button and the row are routed to the fragment's single onViewClicked method, which tells them
 * apart by view id. unbind nulls the three fields but leaves the click listeners set on the views.
 */
package com.raltenex.fq.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltenex.fq.R;

public class FragmentVip$$ViewBinder<T extends FragmentVip> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.buy_now, "field 'buyNow' and method 'onViewClicked'");
    target.buyNow = finder.castView(view, R.id.buy_now, "field 'buyNow'");
    // The debouncing listener drops a click that comes right after one already being handled, so a
    // double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The level list gets no click listener here; its item clicks are set by the fragment once
    // data arrives.
    view = finder.findRequiredView(source, R.id.recyclerView_vip_level, "field 'recyclerViewVipLevel'");
    target.recyclerViewVipLevel = finder.castView(view, R.id.recyclerView_vip_level, "field 'recyclerViewVipLevel'");
    view = finder.findRequiredView(source, R.id.rl_fhq, "field 'rlFhq' and method 'onViewClicked'");
    target.rlFhq = finder.castView(view, R.id.rl_fhq, "field 'rlFhq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.buyNow = null;
    target.recyclerViewVipLevel = null;
    target.rlFhq = null;
  }
}
