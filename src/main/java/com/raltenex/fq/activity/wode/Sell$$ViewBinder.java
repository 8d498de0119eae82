/*
 * Binds the views of the Sell form by resource id, casting each to the type of its field on the
 * target. Clicks on the back image and on the submit view both go to the target's onViewClicked.
 * ButterKnife.bind triggers bind after the layout is set, and unbind nulls the same six fields.
 */
package com.raltenex.fq.activity.wode;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltenex.fq.R;

public class Sell$$ViewBinder<T extends Sell> implements ButterKnife.ViewBinder<T> {

	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
		target.back = finder.castView(view, R.id.back, "field 'back'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber'");
		target.etPhoneNumber = finder.castView(view, R.id.et_phone_number, "field 'etPhoneNumber'");
		view = finder.findRequiredView(source, R.id.et_goods_name, "field 'etGoodsName'");
		target.etGoodsName = finder.castView(view, R.id.et_goods_name, "field 'etGoodsName'");
		view = finder.findRequiredView(source, R.id.et_define, "field 'etDefine'");
		target.etDefine = finder.castView(view, R.id.et_define, "field 'etDefine'");
		// castView casts to the field's declared type, which for tvSell is RelativeLayout, so the
		// layout's tv_sell view must be of that type.
		view = finder.findRequiredView(source, R.id.tv_sell, "field 'tvSell' and method 'onViewClicked'");
		target.tvSell = finder.castView(view, R.id.tv_sell, "field 'tvSell'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// Bound without a listener; Sell sets its text in onCreate.
		view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
		target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
	}

	/**
	 * Nulls each field set in bind, so no bound view is held after ButterKnife.unbind.
	 */
	@Override public void unbind(T target) {
		target.back = null;
		target.etPhoneNumber = null;
		target.etGoodsName = null;
		target.etDefine = null;
		target.tvSell = null;
		target.titleName = null;
	}
}
