/*
 * Connects each view field of a SaleAdapter.MyViewHolder to the view in its row layout, and later
 * disconnects them. bind looks up each view by resource id in source, which is the row's item
 * view. It casts the view to the field's declared type and stores it in the holder. unbind sets
 * the same twenty-one fields back to null. The holder's constructor calls ButterKnife.bind, which
 * is what reaches this binder, so every field is filled before SaleAdapter.onBindViewHolder reads
 * it.
 */
package com.raltenex.fq.adapter.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltenex.fq.R;

/**
 * The bound on T lets this class assign MyViewHolder's package-private fields directly, because it
 * sits in the same package as SaleAdapter.
 */
public class SaleAdapter$MyViewHolder$$ViewBinder<T extends SaleAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_bzj, "field 'tvBzj'");
    target.tvBzj = finder.castView(view, R.id.tv_bzj, "field 'tvBzj'");
    view = finder.findRequiredView(source, R.id.tv_cp, "field 'tvCp'");
    target.tvCp = finder.castView(view, R.id.tv_cp, "field 'tvCp'");
    view = finder.findRequiredView(source, R.id.tv_js, "field 'tvJs'");
    target.tvJs = finder.castView(view, R.id.tv_js, "field 'tvJs'");
    view = finder.findRequiredView(source, R.id.tv_px, "field 'tvPx'");
    target.tvPx = finder.castView(view, R.id.tv_px, "field 'tvPx'");
    view = finder.findRequiredView(source, R.id.img_sp, "field 'imgSp'");
    target.imgSp = finder.castView(view, R.id.img_sp, "field 'imgSp'");
    view = finder.findRequiredView(source, R.id.img_cj_state1, "field 'imgCjState1'");
    target.imgCjState1 = finder.castView(view, R.id.img_cj_state1, "field 'imgCjState1'");
    view = finder.findRequiredView(source, R.id.img_cj_state2, "field 'imgCjState2'");
    target.imgCjState2 = finder.castView(view, R.id.img_cj_state2, "field 'imgCjState2'");
    view = finder.findRequiredView(source, R.id.tv_cj_state, "field 'tvCjState'");
    target.tvCjState = finder.castView(view, R.id.tv_cj_state, "field 'tvCjState'");
    view = finder.findRequiredView(source, R.id.img_js, "field 'imgJs'");
    target.imgJs = finder.castView(view, R.id.img_js, "field 'imgJs'");
    view = finder.findRequiredView(source, R.id.img_px, "field 'imgPx'");
    target.imgPx = finder.castView(view, R.id.img_px, "field 'imgPx'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_content_time, "field 'tvContentTime'");
    target.tvContentTime = finder.castView(view, R.id.tv_content_time, "field 'tvContentTime'");
    view = finder.findRequiredView(source, R.id.tv_out_price, "field 'tvOutPrice'");
    target.tvOutPrice = finder.castView(view, R.id.tv_out_price, "field 'tvOutPrice'");
    view = finder.findRequiredView(source, R.id.tv_qpj, "field 'tvQpj'");
    target.tvQpj = finder.castView(view, R.id.tv_qpj, "field 'tvQpj'");
    view = finder.findRequiredView(source, R.id.tv_op_number, "field 'tvOpNumber'");
    target.tvOpNumber = finder.castView(view, R.id.tv_op_number, "field 'tvOpNumber'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_view, "field 'tvView'");
    target.tvView = finder.castView(view, R.id.tv_view, "field 'tvView'");
    view = finder.findRequiredView(source, R.id.tv_apply_bzj, "field 'tvApplyBzj'");
    target.tvApplyBzj = finder.castView(view, R.id.tv_apply_bzj, "field 'tvApplyBzj'");
    view = finder.findRequiredView(source, R.id.tv_view_ht, "field 'tvViewHt'");
    target.tvViewHt = finder.castView(view, R.id.tv_view_ht, "field 'tvViewHt'");
    view = finder.findRequiredView(source, R.id.rl_cjj, "field 'rlCjj'");
    target.rlCjj = finder.castView(view, R.id.rl_cjj, "field 'rlCjj'");
    // This is the last field filled. Any field added to MyViewHolder with @Bind needs a lookup
    // here and a matching line in unbind.
    view = finder.findRequiredView(source, R.id.tv_finish_price, "field 'tvFinishPrice'");
    target.tvFinishPrice = finder.castView(view, R.id.tv_finish_price, "field 'tvFinishPrice'");
  }

  @Override
  public void unbind(T target) {
    target.tvBzj = null;
    target.tvCp = null;
    target.tvJs = null;
    target.tvPx = null;
    target.imgSp = null;
    target.imgCjState1 = null;
    target.imgCjState2 = null;
    target.tvCjState = null;
    target.imgJs = null;
    target.imgPx = null;
    target.tvContent = null;
    target.tvContentTime = null;
    target.tvOutPrice = null;
    target.tvQpj = null;
    target.tvOpNumber = null;
    target.tvTime = null;
    target.tvView = null;
    target.tvApplyBzj = null;
    target.tvViewHt = null;
    target.rlCjj = null;
    target.tvFinishPrice = null;
  }
}
