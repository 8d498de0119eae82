/*
 * Connects the Register activity's fields and click handling to its inflated layout. bind looks up
 * each required view by id in source, casts it into the matching field on target, and gives the
 * six tappable views a listener that forwards to target.onViewClicked. unbind sets the same
 * thirteen fields back to null, so it is meant to follow a matching bind on the same target.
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

/**
 * Type parameter T lets one binder serve Register or any subclass of it, since every field and the
 * click method are reached through target.
 */
public class Register$$ViewBinder<T extends com.raltenex.fq.activity.user.Register> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is needed only long enough to cast
    // it and possibly attach a listener.
    View view;
    // findRequiredView fails with an error when the id is absent from source, and the quoted
    // description names the field (and method) in that error message.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
    // A debouncing listener collapses rapid repeated taps, so a double tap on send does not fire
    // two requests before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every tappable view forwards to the same single method, which tells them apart by view
        // id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_validate_code, "field 'etValidateCode'");
    target.etValidateCode = finder.castView(view, R.id.et_validate_code, "field 'etValidateCode'");
    view = finder.findRequiredView(source, R.id.et_recommend, "field 'etRecommend'");
    target.etRecommend = finder.castView(view, R.id.et_recommend, "field 'etRecommend'");
    view = finder.findRequiredView(source, R.id.img_recommend, "field 'imgRecommend' and method 'onViewClicked'");
    target.imgRecommend = finder.castView(view, R.id.img_recommend, "field 'imgRecommend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.et_authentication_code, "field 'etAuthenticationCode'");
    target.etAuthenticationCode = finder.castView(view, R.id.et_authentication_code, "field 'etAuthenticationCode'");
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
    target.login = finder.castView(view, R.id.login, "field 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // noSelected and selected get no listener; only their parent container select reacts to taps
    // and swaps which of the two is visible.
    view = finder.findRequiredView(source, R.id.no_selected, "field 'noSelected'");
    target.noSelected = finder.castView(view, R.id.no_selected, "field 'noSelected'");
    view = finder.findRequiredView(source, R.id.selected, "field 'selected'");
    target.selected = finder.castView(view, R.id.selected, "field 'selected'");
    view = finder.findRequiredView(source, R.id.select, "field 'select' and method 'onViewClicked'");
    target.select = finder.castView(view, R.id.select, "field 'select'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.agreements, "field 'agreements' and method 'onViewClicked'");
    target.agreements = finder.castView(view, R.id.agreements, "field 'agreements'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Dropping these references releases the views after the screen is destroyed; code that runs
    // later, such as a network callback, must expect these fields to be null.
    target.etPhone = null;
    target.tvSend = null;
    target.etValidateCode = null;
    target.etRecommend = null;
    target.imgRecommend = null;
    target.etPassword = null;
    target.etAuthenticationCode = null;
    target.tvRegister = null;
    target.login = null;
    target.noSelected = null;
    target.selected = null;
    target.select = null;
    target.agreements = null;
  }
}
