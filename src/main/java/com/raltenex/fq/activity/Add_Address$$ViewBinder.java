/*
 * Wires an Add_Address screen to its layout. bind finds each required view by id in the source and
 * casts it into the matching field of the target. It gives the back, position and saveAddress
 * views a click listener that passes the tapped view to the target's onViewClicked. unbind clears
 * the same seven fields. bind must run before any of these fields is read, and a missing id fails
 * inside findRequiredView with the quoted description.
 */
package com.raltenex.fq.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltenex.fq.R;

public class Add_Address$$ViewBinder<T extends com.raltenex.fq.activity.Add_Address> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, so a failed lookup reports
    // everything that needed this view.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener ignores repeated taps that arrive before the first one has been
    // handled, so one press reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.name1, "field 'name'");
    target.name = finder.castView(view, R.id.name1, "field 'name'");
    view = finder.findRequiredView(source, R.id.tel, "field 'tel'");
    target.tel = finder.castView(view, R.id.tel, "field 'tel'");
    view = finder.findRequiredView(source, R.id.position, "field 'position' and method 'onViewClicked'");
    target.position = finder.castView(view, R.id.position, "field 'position'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detailed, "field 'detailed'");
    target.detailed = finder.castView(view, R.id.detailed, "field 'detailed'");
    view = finder.findRequiredView(source, R.id.saveAddress, "field 'saveAddress' and method 'onViewClicked'");
    target.saveAddress = finder.castView(view, R.id.saveAddress, "field 'saveAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are set to null; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.titleName = null;
    target.name = null;
    target.tel = null;
    target.position = null;
    target.detailed = null;
    target.saveAddress = null;
  }
}
