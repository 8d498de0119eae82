/*
 * Looks up each view of the FindPassword layout and stores it in the matching activity field. Taps
 * on the back icon, the send-code text and the submit view all go to the activity's single
 * onViewClicked, which tells them apart by view id. bind must run after the layout is inflated,
 * because every lookup is required. unbind clears each field again, which is how the activity's
 * SMS callback detects a closed screen by finding tvSend null.
 */
package com.raltenex.fq.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltenex.fq.R;

public class FindPassword$$ViewBinder<T extends FindPassword> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string appears only in the error raised when the id is missing from the
    // layout, so it names both the field and the handler that depend on that view.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // A debouncing listener filters taps that land in quick succession, so a fast double tap
    // reaches onViewClicked once instead of firing the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are only found and cast; castView reports the field name if
    // the view's class does not match the field's type.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword'");
    target.etNewPassword = finder.castView(view, R.id.et_new_password, "field 'etNewPassword'");
    view = finder.findRequiredView(source, R.id.et_new_password1, "field 'etNewPassword1'");
    target.etNewPassword1 = finder.castView(view, R.id.et_new_password1, "field 'etNewPassword1'");
    view = finder.findRequiredView(source, R.id.et_validate_code, "field 'etValidateCode'");
    target.etValidateCode = finder.castView(view, R.id.et_validate_code, "field 'etValidateCode'");
    view = finder.findRequiredView(source, R.id.lj_find, "field 'ljFind' and method 'onViewClicked'");
    target.ljFind = finder.castView(view, R.id.lj_find, "field 'ljFind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are reset; the listeners attached in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.titleName = null;
    target.etPhone = null;
    target.tvSend = null;
    target.etNewPassword = null;
    target.etNewPassword1 = null;
    target.etValidateCode = null;
    target.ljFind = null;
  }
}
