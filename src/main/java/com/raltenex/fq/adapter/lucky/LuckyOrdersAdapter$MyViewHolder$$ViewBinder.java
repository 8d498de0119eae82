/*
 * Binds each view field of LuckyOrdersAdapter.MyViewHolder to its view in an item layout, and
 * clears those fields again, under the ButterKnife ViewBinder contract. bind looks up every id in
 * the source through the Finder, casts the view to the field's declared type and stores it on the
 * target. unbind sets the same seventeen fields back to null. ButterKnife.bind in the holder's
 * constructor reaches this binder, so the fields are filled as soon as a holder exists.
 */
package com.raltenex.fq.adapter.lucky;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltenex.fq.R;

/**
 * The binder is generic in T, so it serves MyViewHolder and any subclass of it. It reads and
 * writes the holder's package-private fields directly, which needs it to sit in the adapter's
 * package.
 */
public class LuckyOrdersAdapter$MyViewHolder$$ViewBinder<T extends LuckyOrdersAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local View is reused for every lookup. Each pair of lines first finds the view by
        // id, then casts it into the field. The quoted text names the field in the error raised
        // when a lookup or cast fails.
        View view;
        // findRequiredView never hands back null. A layout without tv_surplus_time stops binding
        // here with an error naming tvSurplusTime, so every id listed below must exist in the
        // inflated item layout.
        view = finder.findRequiredView(source, R.id.tv_surplus_time, "field 'tvSurplusTime'");
        target.tvSurplusTime = finder.castView(view, R.id.tv_surplus_time, "field 'tvSurplusTime'");
        view = finder.findRequiredView(source, R.id.count, "field 'count'");
        target.count = finder.castView(view, R.id.count, "field 'count'");
        view = finder.findRequiredView(source, R.id.tv_exempted, "field 'tvExempted'");
        target.tvExempted = finder.castView(view, R.id.tv_exempted, "field 'tvExempted'");
        view = finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'");
        target.tvProgress = finder.castView(view, R.id.tv_progress, "field 'tvProgress'");
        view = finder.findRequiredView(source, R.id.tv_cancelled, "field 'tvCancelled'");
        target.tvCancelled = finder.castView(view, R.id.tv_cancelled, "field 'tvCancelled'");
        view = finder.findRequiredView(source, R.id.tv_prize_awarded, "field 'tvPrizeAwarded'");
        target.tvPrizeAwarded = finder.castView(view, R.id.tv_prize_awarded, "field 'tvPrizeAwarded'");
        view = finder.findRequiredView(source, R.id.img_sp, "field 'imgSp'");
        target.imgSp = finder.castView(view, R.id.img_sp, "field 'imgSp'");
        view = finder.findRequiredView(source, R.id.img_winning, "field 'imgWinning'");
        target.imgWinning = finder.castView(view, R.id.img_winning, "field 'imgWinning'");
        view = finder.findRequiredView(source, R.id.img_cancelled, "field 'imgCancelled'");
        target.imgCancelled = finder.castView(view, R.id.img_cancelled, "field 'imgCancelled'");
        view = finder.findRequiredView(source, R.id.img_no_win, "field 'imgNoWin'");
        target.imgNoWin = finder.castView(view, R.id.img_no_win, "field 'imgNoWin'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        // progressbar is the only ProgressBar field, so castView must yield a ProgressBar here;
        // any other widget under this id fails the cast.
        view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
        target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
        view = finder.findRequiredView(source, R.id.population, "field 'population'");
        target.population = finder.castView(view, R.id.population, "field 'population'");
        view = finder.findRequiredView(source, R.id.tv_out_price, "field 'tvOutPrice'");
        target.tvOutPrice = finder.castView(view, R.id.tv_out_price, "field 'tvOutPrice'");
        view = finder.findRequiredView(source, R.id.tv_view, "field 'tvView'");
        target.tvView = finder.castView(view, R.id.tv_view, "field 'tvView'");
        view = finder.findRequiredView(source, R.id.tv_go_lottery, "field 'tvGoLottery'");
        target.tvGoLottery = finder.castView(view, R.id.tv_go_lottery, "field 'tvGoLottery'");
        view = finder.findRequiredView(source, R.id.tv_apply_refund, "field 'tvApplyRefund'");
        target.tvApplyRefund = finder.castView(view, R.id.tv_apply_refund, "field 'tvApplyRefund'");
    }

    /**
     * Clears the same fields that bind set, in the same order, so the holder no longer keeps its
     * views. A field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.tvSurplusTime = null;
        target.count = null;
        target.tvExempted = null;
        target.tvProgress = null;
        target.tvCancelled = null;
        target.tvPrizeAwarded = null;
        target.imgSp = null;
        target.imgWinning = null;
        target.imgCancelled = null;
        target.imgNoWin = null;
        target.tvContent = null;
        target.progressbar = null;
        target.population = null;
        target.tvOutPrice = null;
        target.tvView = null;
        target.tvGoLottery = null;
        target.tvApplyRefund = null;
    }
}
