/*
 * Fills the logo ImageView and five TextView fields of a LevelViewHolder from its row view, and
 * empties them again. Each id is looked up as required and then cast to the field's type. bind
 * runs once when VipLevelAdapter's holder is created, so the recyclerview_vip_level layout must
 * contain all six ids. unbind clears the same six fields.
 */
package com.raltenex.fq.adapter.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltenex.fq.R;

public class VipLevelAdapter$LevelViewHolder$$ViewBinder<T extends VipLevelAdapter.LevelViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only labels the field in the error raised when the id is missing from source
    // or the view cannot be cast.
    view = finder.findRequiredView(source, R.id.level_logo, "field 'levelLogo'");
    target.levelLogo = finder.castView(view, R.id.level_logo, "field 'levelLogo'");
    view = finder.findRequiredView(source, R.id.level_name, "field 'levelName'");
    target.levelName = finder.castView(view, R.id.level_name, "field 'levelName'");
    view = finder.findRequiredView(source, R.id.amount, "field 'amount'");
    target.amount = finder.castView(view, R.id.amount, "field 'amount'");
    view = finder.findRequiredView(source, R.id.deadline, "field 'deadline'");
    target.deadline = finder.castView(view, R.id.deadline, "field 'deadline'");
    view = finder.findRequiredView(source, R.id.describe, "field 'describe'");
    target.describe = finder.castView(view, R.id.describe, "field 'describe'");
    view = finder.findRequiredView(source, R.id.buy_now, "field 'buyNow'");
    target.buyNow = finder.castView(view, R.id.buy_now, "field 'buyNow'");
  }

  /**
   * Clears all six fields set in bind, so the holder keeps no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.levelLogo = null;
    target.levelName = null;
    target.amount = null;
    target.deadline = null;
    target.describe = null;
    target.buyNow = null;
  }
}
