/*
 * Looks up each view that RedBagActivity needs by its layout id and stores it in the matching
 * field of the target. `unbind` sets the same seven fields back to null. RedBagActivity's
 * `onCreate` reaches `bind` through `ButterKnife.bind`, and its `onDestroy` reaches `unbind`
 * through `ButterKnife.unbind`.
 */
package com.raltenex.fq.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltenex.fq.R;
import com.raltenex.fq.utils.AutoPollRecyclerView;

public class RedBagActivity$$ViewBinder<T extends com.raltenex.fq.activity.RedBagActivity>  implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is missing, `findRequiredView` fails, and the quoted text names the field in that
    // error. `castView` then casts the view to the field's declared type, such as
    // `AutoPollRecyclerView` for `recyclerview`.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.main_linear_top, "field 'mTopLayout'");
    target.mTopLayout = finder.castView(view, R.id.main_linear_top, "field 'mTopLayout'");
    view = finder.findRequiredView(source, R.id.main_linear_bottom, "field 'mBottomLayout'");
    target.mBottomLayout = finder.castView(view, R.id.main_linear_bottom, "field 'mBottomLayout'");
    view = finder.findRequiredView(source, R.id.rll, "field 'mRl1'");
    target.mRl1 = finder.castView(view, R.id.rll, "field 'mRl1'");
    view = finder.findRequiredView(source, R.id.ll1, "field 'll1'");
    target.ll1 = finder.castView(view, R.id.ll1, "field 'll1'");
    view = finder.findRequiredView(source, R.id.ll2, "field 'll2'");
    target.ll2 = finder.castView(view, R.id.ll2, "field 'll2'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
  }

  /**
   * Clearing `mRl1` is what lets `MyHandler.handleMessage` spot a destroyed screen and drop shake
   * messages that arrive late.
   */
  @Override public void unbind(T target) {
    target.recyclerview = null;
    target.mTopLayout = null;
    target.mBottomLayout = null;
    target.mRl1 = null;
    target.ll1 = null;
    target.ll2 = null;
    target.number = null;
  }
}
