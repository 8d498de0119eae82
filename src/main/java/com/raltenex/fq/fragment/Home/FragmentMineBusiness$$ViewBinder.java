/*
 * Wires the business list screen's views into its fragment: bind fills the back button, title and
 * list fields by id and routes debounced back clicks to onViewClicked, and unbind sets those
 * fields back to null.
 */
package com.raltenex.fq.fragment.Home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltenex.fq.R;

public class FragmentMineBusiness$$ViewBinder<T extends com.raltenex.fq.fragment.Home.FragmentMineBusiness> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so the inflated
    // layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.business_list, "field 'businessList'");
    target.businessList = finder.castView(view, R.id.business_list, "field 'businessList'");
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.titleName = null;
    target.businessList = null;
  }
}
