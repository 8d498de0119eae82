package com.raltenex.fq.activity.vip;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltenex.fq.R;

/**
 * Binds back, vipList and titleName. A click on back calls the no-argument onViewClicked, matching
 * its signature.
 */
public class VipList$$ViewBinder<T extends VipList> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // Repeat taps in quick succession are dropped, so a double tap finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.vip_list, "field 'vipList'");
    target.vipList = finder.castView(view, R.id.vip_list, "field 'vipList'");
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.vipList = null;
    target.titleName = null;
  }
}
