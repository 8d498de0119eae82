/*
 * Connects LuckyDetails to its inflated layout: bind looks up each view by id through the
 * ButterKnife Finder, casts it to the field's type and stores it on the target, and unbind clears
 * those same fields. Only the back view gets a listener, which forwards clicks to the target's
 * onViewClicked. bind must run after the layout exists, and the fields are null again after
 * unbind.
 */
package com.raltenex.fq.activity.wode;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltenex.fq.R;

/**
 * Typed on T extends LuckyDetails so the same binder can fill a subclass; every field it assigns
 * must be visible within the package, which is why the activity's bound fields have no private
 * modifier.
 */
public class LuckyDetails$$ViewBinder<T extends LuckyDetails> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in layout order, reusing one local to hold each found view between lookup and
   * assignment; source is what the Finder searches. If an id is absent, findRequiredView fails
   * with the quoted description naming the field, so bind stops at the first missing view and
   * later fields stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method because this one view serves both.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener drops further clicks until the main thread has processed the one in
    // progress, so a quick double tap on back reaches onViewClicked, and thus finish, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, which onViewClicked switches on by id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.tv_surplus_time, "field 'tvSurplusTime'");
    target.tvSurplusTime = finder.castView(view, R.id.tv_surplus_time, "field 'tvSurplusTime'");
    view = finder.findRequiredView(source, R.id.tv_exempted, "field 'tvExempted'");
    target.tvExempted = finder.castView(view, R.id.tv_exempted, "field 'tvExempted'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'");
    target.tvProgress = finder.castView(view, R.id.tv_progress, "field 'tvProgress'");
    view = finder.findRequiredView(source, R.id.tv_cancelled, "field 'tvCancelled'");
    target.tvCancelled = finder.castView(view, R.id.tv_cancelled, "field 'tvCancelled'");
    view = finder.findRequiredView(source, R.id.rl1, "field 'rl1'");
    target.rl1 = finder.castView(view, R.id.rl1, "field 'rl1'");
    // The line views are declared as plain View, so no cast is needed and the found view is stored
    // directly; the same holds for line1 through line5.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.name1, "field 'name1'");
    target.name1 = finder.castView(view, R.id.name1, "field 'name1'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.address1, "field 'address1'");
    target.address1 = finder.castView(view, R.id.address1, "field 'address1'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.img_pic, "field 'imgPic'");
    target.imgPic = finder.castView(view, R.id.img_pic, "field 'imgPic'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    // castView checks the found view against the field's type, here ProgressBar, and fails with
    // the given description if the layout holds a different widget there.
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
    view = finder.findRequiredView(source, R.id.population, "field 'population'");
    target.population = finder.castView(view, R.id.population, "field 'population'");
    view = finder.findRequiredView(source, R.id.tv_out_price, "field 'tvOutPrice'");
    target.tvOutPrice = finder.castView(view, R.id.tv_out_price, "field 'tvOutPrice'");
    view = finder.findRequiredView(source, R.id.rl2, "field 'rl2'");
    target.rl2 = finder.castView(view, R.id.rl2, "field 'rl2'");
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.rl5, "field 'rl5'");
    target.rl5 = finder.castView(view, R.id.rl5, "field 'rl5'");
    view = finder.findRequiredView(source, R.id.line5, "field 'line5'");
    target.line5 = view;
    view = finder.findRequiredView(source, R.id.tv_ddbh, "field 'tvDdbh'");
    target.tvDdbh = finder.castView(view, R.id.tv_ddbh, "field 'tvDdbh'");
    view = finder.findRequiredView(source, R.id.tv_xdsj, "field 'tvXdsj'");
    target.tvXdsj = finder.castView(view, R.id.tv_xdsj, "field 'tvXdsj'");
    view = finder.findRequiredView(source, R.id.rl3, "field 'rl3'");
    target.rl3 = finder.castView(view, R.id.rl3, "field 'rl3'");
    view = finder.findRequiredView(source, R.id.line3, "field 'line3'");
    target.line3 = view;
    view = finder.findRequiredView(source, R.id.tv_zffs, "field 'tvZffs'");
    target.tvZffs = finder.castView(view, R.id.tv_zffs, "field 'tvZffs'");
    view = finder.findRequiredView(source, R.id.tv_psfs, "field 'tvPsfs'");
    target.tvPsfs = finder.castView(view, R.id.tv_psfs, "field 'tvPsfs'");
    view = finder.findRequiredView(source, R.id.tv_yf, "field 'tvYf'");
    target.tvYf = finder.castView(view, R.id.tv_yf, "field 'tvYf'");
    view = finder.findRequiredView(source, R.id.rl4, "field 'rl4'");
    target.rl4 = finder.castView(view, R.id.rl4, "field 'rl4'");
    view = finder.findRequiredView(source, R.id.line4, "field 'line4'");
    target.line4 = view;
    view = finder.findRequiredView(source, R.id.tv_prize_awarded, "field 'tvPrizeAwarded'");
    target.tvPrizeAwarded = finder.castView(view, R.id.tv_prize_awarded, "field 'tvPrizeAwarded'");
    view = finder.findRequiredView(source, R.id.img_winning, "field 'imgWinning'");
    target.imgWinning = finder.castView(view, R.id.img_winning, "field 'imgWinning'");
    view = finder.findRequiredView(source, R.id.img_cancelled, "field 'imgCancelled'");
    target.imgCancelled = finder.castView(view, R.id.img_cancelled, "field 'imgCancelled'");
    view = finder.findRequiredView(source, R.id.img_no_win, "field 'imgNoWin'");
    target.imgNoWin = finder.castView(view, R.id.img_no_win, "field 'imgNoWin'");
    // count is looked up last; being required like the rest, a layout without it makes bind fail
    // after every earlier field has already been assigned.
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = finder.castView(view, R.id.count, "field 'count'");
  }

  /**
   * Nulls each field bind assigned, in the same order, so the activity stops referencing its
   * views; any code reading these fields afterwards sees null.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.titleName = null;
    target.tvSurplusTime = null;
    target.tvExempted = null;
    target.tvProgress = null;
    target.tvCancelled = null;
    target.rl1 = null;
    target.line = null;
    target.img = null;
    target.name1 = null;
    target.phone = null;
    target.address1 = null;
    target.address = null;
    target.line1 = null;
    target.imgPic = null;
    target.tvContent = null;
    target.progressbar = null;
    target.population = null;
    target.tvOutPrice = null;
    target.rl2 = null;
    target.line2 = null;
    target.tv = null;
    target.rl5 = null;
    target.line5 = null;
    target.tvDdbh = null;
    target.tvXdsj = null;
    target.rl3 = null;
    target.line3 = null;
    target.tvZffs = null;
    target.tvPsfs = null;
    target.tvYf = null;
    target.rl4 = null;
    target.line4 = null;
    target.tvPrizeAwarded = null;
    target.imgWinning = null;
    target.imgCancelled = null;
    target.imgNoWin = null;
    target.count = null;
  }
}
