/*
 * Binds MineBusiness's back button, title, list and refresh container to its fields by id, and
 * routes back taps to onViewClicked. unbind sets all four to null, and the reply handler in
 * MineBusiness.netWork tests basiness for null to tell that this has happened.
 */
package com.raltenex.fq.activity.wode;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltenex.fq.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineBusiness$$ViewBinder<T extends MineBusiness> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with this description, so the layout must contain
    // all four views.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener drops a second tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.basiness, "field 'basiness'");
    target.basiness = finder.castView(view, R.id.basiness, "field 'basiness'");
    view = finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.titleName = null;
    target.basiness = null;
    target.smartRefreshLayout = null;
  }
}
