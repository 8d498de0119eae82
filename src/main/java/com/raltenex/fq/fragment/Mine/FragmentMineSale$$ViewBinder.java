/*
 * Fills FragmentMineSale's smartRefreshLayout and details fields with the views found in source,
 * and nulls both fields in unbind.
 */
package com.raltenex.fq.fragment.Mine;

import android.view.View;

import butterknife.ButterKnife;

import com.raltenex.fq.R;

/**
 * Binds the refresh layout and the list of FragmentMineSale.
 */
public class FragmentMineSale$$ViewBinder<T extends FragmentMineSale> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted text names the field in that
    // error, so a layout without smartRefreshLayout or details fails at bind.
    view = finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.details, "field 'details'");
    target.details = finder.castView(view, R.id.details, "field 'details'");
  }

  @Override
  public void unbind(T target) {
    target.smartRefreshLayout = null;
    target.details = null;
  }
}
