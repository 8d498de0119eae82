/*
 * Connects FragmentIncome's RecyclerView and SmartRefreshLayout to their fields by required id and
 * cast. unbind nulls both fields, and FragmentIncome uses the null details field to ignore replies
 * that arrive after its view is gone.
 */
package com.raltenex.fq.fragment.BeansFragment;

import android.view.View;

import butterknife.ButterKnife;

import com.raltenex.fq.R;

public class FragmentIncome$$ViewBinder<T extends com.raltenex.fq.fragment.BeansFragment.FragmentIncome> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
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
