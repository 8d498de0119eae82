/*
 * Connects Login's fields to its layout's views and forwards taps on five of them to
 * Login.onViewClicked, which switches on the view id: agreements, tv_login, register,
 * find_password and select. The ImageViews noSelected and selected are bound but get no listener,
 * because the surrounding select layout takes the tap and onViewClicked swaps which image is
 * visible. unbind clears all nine fields.
 */
package com.raltenex.fq.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltenex.fq.R;

public class Login$$ViewBinder<T extends Login> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout lacking any of these ids makes bind throw rather than
    // leave a field null.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_miMa, "field 'etMiMa'");
    target.etMiMa = finder.castView(view, R.id.et_miMa, "field 'etMiMa'");
    view = finder.findRequiredView(source, R.id.agreements, "field 'agreements' and method 'onViewClicked'");
    target.agreements = finder.castView(view, R.id.agreements, "field 'agreements'");
    // Each clickable view gets its own debouncing listener, but all of them call the same handler,
    // so the id is the only thing that tells the actions apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register, "field 'register' and method 'onViewClicked'");
    target.register = finder.castView(view, R.id.register, "field 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field findPassword holds the LinearLayout tapped to open the recovery screen, not the
    // FindPassword activity itself.
    view = finder.findRequiredView(source, R.id.find_password, "field 'findPassword' and method 'onViewClicked'");
    target.findPassword = finder.castView(view, R.id.find_password, "field 'findPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.no_selected, "field 'noSelected'");
    target.noSelected = finder.castView(view, R.id.no_selected, "field 'noSelected'");
    view = finder.findRequiredView(source, R.id.selected, "field 'selected'");
    target.selected = finder.castView(view, R.id.selected, "field 'selected'");
    // The tap target is the select layout; the two images inside it are only shown or hidden by
    // the handler.
    view = finder.findRequiredView(source, R.id.select, "field 'select' and method 'onViewClicked'");
    target.select = finder.castView(view, R.id.select, "field 'select'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners set in bind remain on their views.
   */
  @Override public void unbind(T target) {
    target.etPhone = null;
    target.etMiMa = null;
    target.agreements = null;
    target.tvLogin = null;
    target.register = null;
    target.findPassword = null;
    target.noSelected = null;
    target.selected = null;
    target.select = null;
  }
}
