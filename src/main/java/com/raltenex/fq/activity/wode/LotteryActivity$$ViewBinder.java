/*
 * Binds the views of a LotteryActivity layout into its fields and routes taps on the go button to
 * onViewClicked; unbind clears those same fields again.
 */
package com.raltenex.fq.activity.wode;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltenex.fq.R;
import com.raltenex.fq.utils.AutoPollRecyclerView;
import com.raltenex.fq.utils.LuckPanLayout;
import com.raltenex.fq.utils.RotatePan;

public class LotteryActivity$$ViewBinder<T extends LotteryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the layout lacks this id,
    // so a missing view shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.rotatePan, "field 'rotatePan'");
    target.rotatePan = finder.castView(view, R.id.rotatePan, "field 'rotatePan'");
    view = finder.findRequiredView(source, R.id.go, "field 'go' and method 'onViewClicked'");
    target.go = finder.castView(view, R.id.go, "field 'go'");
    // The debouncing listener ignores a second tap that arrives before the first has finished, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.luckpan_layout, "field 'luckpanLayout'");
    target.luckpanLayout = finder.castView(view, R.id.luckpan_layout, "field 'luckpanLayout'");
  }

  /**
   * Called through ButterKnife.unbind in onDestroy, so the activity stops holding views once the
   * screen is gone.
   */
  @Override public void unbind(T target) {
    target.recyclerview = null;
    target.rotatePan = null;
    target.go = null;
    target.luckpanLayout = null;
  }
}
