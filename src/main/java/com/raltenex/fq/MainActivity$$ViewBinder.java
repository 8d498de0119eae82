/*
 * Looks up MainActivity's pager and tab strip in the source view and stores them on the activity.
 * unbind clears both fields again, so the two calls bracket the activity's use of these views.
 */
package com.raltenex.fq;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Binds MainActivity's pager and its tabs; neither gets a click listener.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.main_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.main_tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.main_tabLayout, "field 'tabLayout'");
  }

  @Override
  public void unbind(T target) {
    // Dropping both references means the activity no longer holds the layout's views once
    // onDestroy has unbound it.
    target.viewPager = null;
    target.tabLayout = null;
  }
}
