/*
 * Binds FragmentLucky's views to its fields by resource id and forwards clicks on three of them to
 * its onViewClicked handler. bind must run after the fragment's layout is inflated. unbind clears
 * the same ten fields, after which the fragment no longer holds these views.
 */
package com.raltenex.fq.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltenex.fq.R;

public class FragmentLucky$$ViewBinder<T extends FragmentLucky> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("ResourceType")
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source. The quoted description names the
    // field in that error, and castView uses it again if the view's type does not match.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    // The order of the three steps matters: the view is found, then stored in the field, then
    // given a listener. Each clickable view gets its own DebouncingOnClickListener, which drops
    // rapid repeated clicks before they reach onViewClicked.
    view = finder.findRequiredView(source, R.id.pretermit, "field 'pretermit' and method 'onViewClicked'");
    target.pretermit = finder.castView(view, R.id.pretermit, "field 'pretermit'");
    // All three listeners pass the clicked view itself, so onViewClicked tells them apart by
    // getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_population, "field 'tvPopulation'");
    target.tvPopulation = finder.castView(view, R.id.tv_population, "field 'tvPopulation'");
    view = finder.findRequiredView(source, R.id.img_population, "field 'imgPopulation'");
    target.imgPopulation = finder.castView(view, R.id.img_population, "field 'imgPopulation'");
    view = finder.findRequiredView(source, R.id.rl_population, "field 'rlPopulation' and method 'onViewClicked'");
    target.rlPopulation = finder.castView(view, R.id.rl_population, "field 'rlPopulation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.img_price, "field 'imgPrice'");
    target.imgPrice = finder.castView(view, R.id.img_price, "field 'imgPrice'");
    view = finder.findRequiredView(source, R.id.rl_price, "field 'rlPrice' and method 'onViewClicked'");
    target.rlPrice = finder.castView(view, R.id.rl_price, "field 'rlPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lucky_list, "field 'luckyList'");
    target.luckyList = finder.castView(view, R.id.lucky_list, "field 'luckyList'");
  }

  /**
   * Nulls every field that bind set. FragmentLucky calls this through ButterKnife.unbind in
   * onDestroyView, so any code running after that must tolerate null views.
   */
  @Override
  public void unbind(T target) {
    target.back = null;
    target.titleName = null;
    target.pretermit = null;
    target.tvPopulation = null;
    target.imgPopulation = null;
    target.rlPopulation = null;
    target.price = null;
    target.imgPrice = null;
    target.rlPrice = null;
    target.luckyList = null;
  }
}
