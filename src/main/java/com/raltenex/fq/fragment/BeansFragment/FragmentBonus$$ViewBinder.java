/*
 * Binds FragmentBonus's list and refresh-layout fields to views found by id in the inflated
 * layout, and clears them again. A required lookup fails at once if either id is absent.
 */
package com.raltenex.fq.fragment.BeansFragment;

import android.view.View;

import butterknife.ButterKnife;

import com.raltenex.fq.R;

public class FragmentBonus$$ViewBinder<T extends FragmentBonus> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.details, "field 'details'");
    target.details = finder.castView(view, R.id.details, "field 'details'");
    view = finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
  }

  /**
   * Nulling details is the signal that FragmentBonus's pending callbacks use to skip view updates.
   */
  @Override public void unbind(T target) {
    target.details = null;
    target.smartRefreshLayout = null;
  }
}
