/*
 * Binds the dividend screen's list and refresh layout by id into the fragment's fields and clears
 * both on unbind. A lookup fails with the quoted description when the layout lacks either id.
 */
package com.raltenex.fq.fragment.Mine;

import android.view.View;

import butterknife.ButterKnife;

import com.raltenex.fq.R;

public class FragmentDividend$$ViewBinder<T extends com.raltenex.fq.fragment.Mine.FragmentDividend> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.details, "field 'details'");
    target.details = finder.castView(view, R.id.details, "field 'details'");
    view = finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.details = null;
    target.smartRefreshLayout = null;
  }
}
