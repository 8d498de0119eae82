/*
 * Wires an AddressManager screen to its layout. bind finds the back, title, list and add-address
 * views by id, casts each into the target's field, and routes taps on back and add_Address through
 * a debouncing listener to onViewClicked. unbind clears the four fields again and is meant to
 * follow bind.
 */
package com.raltenex.fq.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltenex.fq.R;

public class AddressManager$$ViewBinder<T extends com.raltenex.fq.activity.AddressManager> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
    // castView converts this view to the type of the addAddress field, which AddressManager
    // declares as a LinearLayout, so the view with this id in the layout must be of that type.
    view = finder.findRequiredView(source, R.id.add_Address, "field 'addAddress' and method 'onViewClicked'");
    target.addAddress = finder.castView(view, R.id.add_Address, "field 'addAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.titleName = null;
    target.recycleView = null;
    target.addAddress = null;
  }
}
