/*
 * Finds each view that MyBeans needs by resource id in the given source, casts it to the type of
 * its field and stores it on the target. Clicks on the back image, the rules text and the withdraw
 * view all go to the target's single onViewClicked handler. ButterKnife.bind calls bind once the
 * layout is in place, and unbind clears the same six fields when ButterKnife.unbind runs.
 */
package com.raltenex.fq.activity.wode;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltenex.fq.R;

public class MyBeans$$ViewBinder<T extends MyBeans> implements ButterKnife.ViewBinder<T> {

	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with this description if the id is not in the inflated layout, so
		// every id bound here must exist in activity_mybeans.
		view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
		target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
		// The debouncing listener ignores taps that arrive in quick succession, so a burst of taps
		// gives one onViewClicked call.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_UseOfRules, "field 'tvUseOfRules' and method 'onViewClicked'");
		target.tvUseOfRules = finder.castView(view, R.id.tv_UseOfRules, "field 'tvUseOfRules'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// The count, tabs and pager are bound without listeners; MyBeans drives them directly.
		view = finder.findRequiredView(source, R.id.tv_beans_number, "field 'tvBeansNumber'");
		target.tvBeansNumber = finder.castView(view, R.id.tv_beans_number, "field 'tvBeansNumber'");
		view = finder.findRequiredView(source, R.id.beans_tabLayout, "field 'beansTabLayout'");
		target.beansTabLayout = finder.castView(view, R.id.beans_tabLayout, "field 'beansTabLayout'");
		view = finder.findRequiredView(source, R.id.beans_viewpager, "field 'viewPager'");
		target.viewPager = finder.castView(view, R.id.beans_viewpager, "field 'viewPager'");
		view = finder.findRequiredView(source, R.id.withdraw, "field 'withdraw' and method 'onViewClicked'");
		target.withdraw = finder.castView(view, R.id.withdraw, "field 'withdraw'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	/**
	 * Nulls every field that bind set, so the activity no longer holds views once it is unbound.
	 */
	@Override public void unbind(T target) {
		target.imgBack = null;
		target.tvUseOfRules = null;
		target.tvBeansNumber = null;
		target.beansTabLayout = null;
		target.viewPager = null;
		target.withdraw = null;
	}
}
