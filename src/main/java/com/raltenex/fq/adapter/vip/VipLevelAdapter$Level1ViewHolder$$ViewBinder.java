/*
 * Fills the four TextView fields of a Level1ViewHolder from the row's view, and empties them
 * again. bind runs once when VipLevelAdapter creates the holder. unbind drops the references so
 * the holder no longer holds the views.
 */
package com.raltenex.fq.adapter.vip;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltenex.fq.R;

public class VipLevelAdapter$Level1ViewHolder$$ViewBinder<T extends VipLevelAdapter.Level1ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only names the field in the error raised when the id is missing from source
    // or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.level_name, "field 'levelName'");
    target.levelName = finder.castView(view, R.id.level_name, "field 'levelName'");
    view = finder.findRequiredView(source, R.id.amount, "field 'amount'");
    target.amount = finder.castView(view, R.id.amount, "field 'amount'");
    view = finder.findRequiredView(source, R.id.describe, "field 'describe'");
    target.describe = finder.castView(view, R.id.describe, "field 'describe'");
    view = finder.findRequiredView(source, R.id.apply_now, "field 'applyNow'");
    target.applyNow = finder.castView(view, R.id.apply_now, "field 'applyNow'");
  }

  /**
   * Nulls every field that bind set, in the same set, so none is left pointing at an old view.
   */
  @Override public void unbind(T target) {
    target.levelName = null;
    target.amount = null;
    target.describe = null;
    target.applyNow = null;
  }
}
