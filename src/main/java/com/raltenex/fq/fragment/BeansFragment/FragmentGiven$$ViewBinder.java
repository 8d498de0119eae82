/*
 * Connects the views of the FragmentGiven layout to its fields by finding each required id and
 * casting it to the field's type. It also gives the send and confirm buttons a click listener that
 * calls the fragment's onViewClicked. unbind later nulls the same six fields.
 */
package com.raltenex.fq.fragment.BeansFragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltenex.fq.R;

public class FragmentGiven$$ViewBinder<T extends com.raltenex.fq.fragment.BeansFragment.FragmentGiven> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber'");
    target.etPhoneNumber = finder.castView(view, R.id.et_phone_number, "field 'etPhoneNumber'");
    view = finder.findRequiredView(source, R.id.et_phone_code, "field 'etPhoneCode'");
    target.etPhoneCode = finder.castView(view, R.id.et_phone_code, "field 'etPhoneCode'");
    view = finder.findRequiredView(source, R.id.et_friend_phone, "field 'etFriendPhone'");
    target.etFriendPhone = finder.castView(view, R.id.et_friend_phone, "field 'etFriendPhone'");
    view = finder.findRequiredView(source, R.id.et_friend_beans, "field 'etFriendBeans'");
    target.etFriendBeans = finder.castView(view, R.id.et_friend_beans, "field 'etFriendBeans'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
    // The debouncing listener suppresses rapid repeated clicks before doClick passes the view on,
    // so one tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    // Confirm shares onViewClicked with send, and the method tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulling tvSend here is what lets the fragment's SMS callback detect, by a null check, that the
   * screen has gone.
   */
  @Override
  public void unbind(T target) {
    target.etPhoneNumber = null;
    target.etPhoneCode = null;
    target.etFriendPhone = null;
    target.etFriendBeans = null;
    target.tvSend = null;
    target.tvConfirm = null;
  }
}
